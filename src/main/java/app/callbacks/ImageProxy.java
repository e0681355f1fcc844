package app.callbacks;

import java.nio.ByteBuffer;

/**
 * A camera frame as the camera library hands it over: format, size and its planes.
 */
public interface ImageProxy {
    int getFormat();

    int getWidth();

    int getHeight();

    Plane[] getPlanes();

    interface Plane {
        ByteBuffer getBuffer();

        int getRowStride();

        int getPixelStride();
    }
}
