/* Stand-in for CameraX's metering point factory base (CameraX is not served by Maven Central, and the camera is the device's): the class the app's ui.PreviewImplementation extends; it calls no member of it. */
package app.callbacks;

public class a1_2 {
}
