/* Stand-in for CameraX's PreviewView surface provider (CameraX is not served by Maven Central, and the camera is the device's), under the name the app's ui.PreviewStreamStateUpdater imports: a surface request starts observing the camera's state and hands the texture implementation the listener that resets the stream state when the surface is released. */
package androidx.camera.view;

import android.util.Size;

import p.j_2;
import ui.PreviewStreamStateUpdater;

public class PreviewView$a {
    public final PreviewView this$0;

    public PreviewView$a(PreviewView previewView) {
        this.this$0 = previewView;
    }

    /** The camera asks for a surface of the given resolution to draw its preview into. */
    public void onSurfaceRequested(j_2 camera, Size resolution) {
        this$0.transform.resolution = resolution;
        this$0.a();
        a_2 observer = new a_2(this$0.streamState);
        this$0.h.set(observer);
        camera.g().addObserver(observer);
        this$0.implementation.l = new PreviewStreamStateUpdater(this, observer, camera);
    }
}
