/*
 * Keeps the preview controller given at construction; the static block creates a PointF without
 * storing it.
 */
package ui;

import android.graphics.PointF;

import app.callbacks.a1_2;

public class PreviewImplementation extends a1_2 {
    public final androidx.camera.view.b_2 mPreviewController;

    static {
        new PointF(2.0f, 2.0f);
    }

    public PreviewImplementation(androidx.camera.view.b_2 previewController) {
        this.mPreviewController = previewController;
    }
}
