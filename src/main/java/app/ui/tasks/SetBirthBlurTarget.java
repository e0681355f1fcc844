/*
 * Glide target for the set-birth screen background. When the bitmap loads, it is blurred through
 * BitmapBlur with 0.1, and the result is passed to BitmapRenderer.renderBlur with 10. Only then is
 * the blurred bitmap, not the original, set on backgroundImage.
 */
package app.ui.tasks;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.elderex.days.timeLapses.SetBirthActivity;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.blur.BitmapRenderer;
import app.common.BitmapBlur;

public class SetBirthBlurTarget extends SimpleTarget<Bitmap> {

    public final SetBirthActivity activity;

    public SetBirthBlurTarget(SetBirthActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) resource;
        ImageView into = activity.binding.backgroundImage;
        Bitmap blur = BitmapBlur.blur(bitmap, 0.1F);
        BitmapRenderer.getInstance().renderBlur(blur, 10);
        into.setImageBitmap(blur);
    }
}
