/*
 * A ManagedSurface subclass that adds only fields: a Surface, a callback holder, a delegate
 * surface, a value and a released flag.
 */
package app.callbacks;

import android.view.Surface;

import camera.ManagedSurface;

public final class SurfaceDeferrable extends ManagedSurface {

    public Surface surface;
    public CallbackHolder callbackHolder;
    public ManagedSurface delegate;
    public Object value;
    public boolean released;

}
