/* Stand-in for an internal class of the camera code bundled into the app (CameraX; not served by Maven Central): only the members the app's camera helpers in app.callbacks use. */
package app.callbacks;

import camera.TagSet;

/** What is known of a captured frame. */
public abstract class ImageMetadata {
    public abstract int getRotationDegrees();

    public abstract TagSet getTagBundle();

    public abstract long getTimestamp();
}
