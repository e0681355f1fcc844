/*
 * Logs the result of a PixelCopy request, as debug on success and as an error carrying the result
 * code otherwise; one shared instance is exposed.
 */
package ui;

import android.view.PixelCopy;

import app.callbacks.Logger2;

public final class SurfaceCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public static final SurfaceCopyListener instance = new SurfaceCopyListener();

    @Override // android.view.PixelCopy.OnPixelCopyFinishedListener
    public final void onPixelCopyFinished(int copyResult) {
        // Zero is PixelCopy.SUCCESS, and every other code is treated as a failure.
        if (copyResult == 0) {
            Logger2.debug("SurfaceViewImpl", "PreviewView.SurfaceViewImplementation.getBitmap() succeeded");
            return;
        }
        Logger2.error("SurfaceViewImpl", "PreviewView.SurfaceViewImplementation.getBitmap() failed with error " + copyResult, null);
    }
}
