/*
 * render draws a view, scaled down, into a new ARGB_8888 bitmap and passes it to renderBlur.
 * renderBlur copies the pixels into an int array and runs three rounds of a horizontal box blur
 * followed by a vertical one, then writes the result back. getInstance creates the single instance
 * on first use.
 */
package app.blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.renderscript.RenderScript;
import android.view.View;

/**
 * Blurs bitmaps (a box blur run three times, close to a Gaussian) and renders views into blurred
 * bitmaps.
 */
public class BitmapRenderer {
    public static BitmapRenderer instance;
    public static RenderScript renderScript;

    public static BitmapRenderer getInstance() {
        if (instance == null) {
            instance = new BitmapRenderer();
        }
        return instance;
    }

    /** Draws the view scaled by scale and blurs the result by radius pixels. */
    public Bitmap render(View view, float radius, float scale) {
        // The size is clamped to at least one pixel, because createBitmap rejects zero. A 5 px
        // wide view at scale 0.1 gives 0, which becomes 1; a 300 px view gives 30.
        int width = Math.max(1, (int) (view.getWidth() * scale));
        int height = Math.max(1, (int) (view.getHeight() * scale));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(scale, scale);
        view.draw(canvas);
        // The radius is truncated: 2.7 blurs with 2, and anything below 1 leaves the bitmap
        // unblurred.
        return renderBlur(bitmap, (int) radius);
    }

    /** Blurs the mutable bitmap in place. */
    public Bitmap renderBlur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (radius < 1) return bitmap;
        int[] pixels = new int[w * h];
        int[] buffer = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            // Each pass reads pixels into buffer and then buffer back into pixels, so the finished
            // result always ends in pixels.
            boxBlur(pixels, buffer, w, h, radius, true);
            boxBlur(buffer, pixels, w, h, radius, false);
        }
        // setPixels needs a mutable bitmap; the one render creates with createBitmap is mutable.
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, green = 0, blue = 0, n = 0;
                // The window is clamped at the edges. With r = 2, i = 0 averages samples 0 to 2 (n
                // = 3), while an inner pixel averages 5.
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int c = in[horizontal ? line * w + k : k * w + line];
                    a += c >>> 24;
                    red += (c >> 16) & 0xFF;
                    green += (c >> 8) & 0xFF;
                    blue += c & 0xFF;
                    n++;
                }
                // Alpha is averaged like the colours. Integer division truncates, so averaging
                // channels of 10 and 11 gives 10.
                out[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (red / n) << 16 | (green / n) << 8 | (blue / n);
            }
        }
    }
}
