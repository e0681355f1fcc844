package app.aldenix;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.loader.MediaImageLoader;

/**
 * The media preview's picture loader, over Glide.
 */
public final class ImageLoaderEngine implements MediaImageLoader {
    private static final ImageLoaderEngine INSTANCE = new ImageLoaderEngine();

    public static ImageLoaderEngine getInstance() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
