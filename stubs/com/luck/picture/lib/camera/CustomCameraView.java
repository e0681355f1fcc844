/*
 * Stand-in for PictureSelector's camera view (com.luck.picture.lib, not served by Maven Central;
 * the camera itself is the device's): only the capture-error callback its callers name, c_2.a.
 */
package com.luck.picture.lib.camera;

import android.content.Context;
import android.widget.FrameLayout;

public class CustomCameraView extends FrameLayout {
    /** Told that a capture failed. */
    public interface c_2 {
        void a(Exception error);
    }

    public CustomCameraView(Context context) {
        super(context);
    }
}
