package ui;

import android.view.PixelCopy;

import app.callbacks.x0_2;

public final class SurfaceCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public static final SurfaceCopyListener instance = new SurfaceCopyListener();

    @Override // android.view.PixelCopy.OnPixelCopyFinishedListener
    public final void onPixelCopyFinished(int copyResult) {
        if (copyResult == 0) {
            x0_2.a("SurfaceViewImpl", "PreviewView.SurfaceViewImplementation.getBitmap() succeeded");
            return;
        }
        x0_2.b("SurfaceViewImpl", "PreviewView.SurfaceViewImplementation.getBitmap() failed with error " + copyResult, null);
    }
}
