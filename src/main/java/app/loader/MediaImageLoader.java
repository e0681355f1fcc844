package app.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads a picked picture into a view for the media preview.
 */
public interface MediaImageLoader {
    void loadImage(Context context, String path, ImageView imageView);
}
