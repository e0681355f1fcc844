/*
 * Adapts an android.media.Image plane to the ImageProxy.Plane interface by forwarding each getter
 * to the wrapped plane, so code written against ImageProxy can read the image's pixel data.
 */
package app.callbacks;

import android.media.Image;

import java.nio.ByteBuffer;

/**
 * A plane of an android.media.Image seen as an ImageProxy plane.
 */
public final class ImagePlane implements ImageProxy.Plane {
    public final Image.Plane plane;

    public ImagePlane(Image.Plane plane) {
        this.plane = plane;
    }

    @Override
    public ByteBuffer getBuffer() {
        return plane.getBuffer();
    }

    @Override
    public int getRowStride() {
        return plane.getRowStride();
    }

    @Override
    public int getPixelStride() {
        return plane.getPixelStride();
    }
}
