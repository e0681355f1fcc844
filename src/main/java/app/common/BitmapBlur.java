package app.common;

import android.graphics.Bitmap;

/**
 * First step of the background blur: a mutable copy of the picture scaled by scale (0.1 keeps a
 * tenth of each side), which the renderer then blurs in place.
 */
public class BitmapBlur {

    public static Bitmap blur(Bitmap source, float scale) {
        int width = Math.max(1, Math.round(source.getWidth() * scale));
        int height = Math.max(1, Math.round(source.getHeight() * scale));
        return Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
    }
}
