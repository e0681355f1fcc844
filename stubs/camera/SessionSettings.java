/* Stand-in for an internal class of the camera code bundled into the app (CameraX; not served by Maven Central): only the members the app's camera helpers in app.callbacks use. */
package camera;

public class SessionSettings {
}
