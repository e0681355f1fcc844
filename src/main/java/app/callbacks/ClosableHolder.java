/*
 * Holds a closed flag, a count and an owner object next to the ImageSource open, close and release
 * entry points.
 */
package app.callbacks;

import java.util.concurrent.Executor;

import camera.ImageSource;

public class ClosableHolder implements ImageSource {

    public boolean closed;
    public int count;
    public Object owner;

    public void open(ImageSource.Listener p, Executor executor) {
        throw null;
    }


    @Override
    public void close() {
        throw null;
    }


    public void release() {
        throw null;
    }

}
