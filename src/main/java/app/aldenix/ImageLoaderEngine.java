package app.aldenix;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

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

    /** A preview page: long pictures go to longImageView, others to imageView; page hears the end. */
    public void loadImage(Context context, String path, ImageView imageView, SubsamplingScaleImageView longImageView, j9.b_2 page) {
        Glide.with(context).asBitmap().load(path).into(new PreviewImageTarget(this, page, longImageView, imageView));
    }

    /** A folder's cover in the folder list, with rounded corners. */
    public void loadFolderImage(Context context, String path, ImageView imageView) {
        Glide.with(context).asBitmap().load(path).centerCrop().into(new ThumbnailTarget(this, imageView, context, imageView));
    }
}
