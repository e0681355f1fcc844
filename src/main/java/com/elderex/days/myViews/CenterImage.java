/*
 * Draws the normal image, then draws the stored bitmap over its centre when showPlayIcon was given
 * a non-null bitmap and true. showPlayIcon stores both values and asks for a redraw.
 */
package com.elderex.days.myViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/** An image that can show a play icon drawn at its centre (for video thumbnails). */
public class CenterImage extends AppCompatImageView {
    private Bitmap playIcon;
    private boolean showIcon;

    public CenterImage(Context context) {
        super(context);
    }

    public CenterImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void showPlayIcon(Bitmap icon, boolean show) {
        playIcon = icon;
        showIcon = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showIcon && playIcon != null) {
            // Drawn after super so the icon sits on top; a 200 px wide view with a 48 px icon puts
            // its left edge at 76.
            canvas.drawBitmap(playIcon, (getWidth() - playIcon.getWidth()) / 2f, (getHeight() - playIcon.getHeight()) / 2f, null);
        }
    }
}
