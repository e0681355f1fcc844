/*
 * Backs a ViewPager that previews selected media, one page per LocalMedia in items.
 * instantiateItem reuses or inflates a page view cached by position and can resize it from the
 * media's dimensions. It then picks the file path to show and chooses between a zoomable PhotoView
 * and a subsampling view for long images, before loading the picture through the global loader in
 * PictureSelectionConfig. Clicks are routed out: the play button goes to MultiClickListener kind 0
 * for video preview, and the long-image view goes to DispatchClickListener kind 0, which reaches
 * the preview callback.
 */
package app.days.ui;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.elderex.daysasd.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.callbacks.CallbackAdapter;
import utils.FileUtils;
import app.loader.MediaImageLoader;
import app.longimage.ImageScaleState;
import app.longimage.ImageUriSource;
import com.luck.picture.lib.entity.LocalMedia;
import androidx.viewpager.widget.PagerAdapter;
import app.picker.MimeTypes;
import com.luck.picture.lib.config.PictureSelectionConfig;
import app.aldenix.ImageLoaderEngine;
import app.callbacks2.MediaUtils;
import display.ScreenUtils;

import org.jetbrains.annotations.NotNull;

public class PicturePreviewAdapter extends PagerAdapter {

    public final List<LocalMedia> items = new ArrayList<>();
    /**
     * Page views cached by position so instantiateItem can reuse them; destroyItem trims the cache
     * only once it holds more than 20 entries.
     */
    public final SparseArray<View> views = new SparseArray<>();
    public final PictureSelectionConfig config;
    public final PreviewCallback callback;
    /**
     * Screen size is read once at construction, so a later change in screen size is not picked up
     * by the auto-scaling below.
     */
    public final int screenWidth;
    public final int screenHeight;

    public PicturePreviewAdapter(Context context, PictureSelectionConfig config, PreviewCallback callback) {
        this.config = config;
        this.callback = callback;
        this.screenWidth = ScreenUtils.getScreenWidth(context);
        this.screenHeight = ScreenUtils.getScreenHeight(context);
    }

    @Override
    public boolean isViewFromObject(@NotNull View view, @NotNull Object object) {
        return view == object;
    }

    public LocalMedia getItem(int index) {
        // Returns null for an empty list or an index at or past the end; a negative index still
        // reaches items.get and throws.
        return getSize() > 0 && index < getSize() ? items.get(index) : null;
    }

    public int getSize() {
        return items.size();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so every notifyDataSetChanged drops and re-creates all
        // pages, which picks up changes to items.
        return -2;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The view leaves the container every time, but its cache entry is dropped only when more
        // than 20 are cached; below that it is reused when the page comes back.
        if (views.size() > 20) {
            views.remove(position);
        }
    }

    @NotNull
    @Override
    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        View itemView = views.get(position);
        if (itemView == null) {
            itemView = FileUtils.inflate(container,
                    R.layout.picture_image_preview,
                    container,
                    false);
            views.put(position, itemView);
        }

        PhotoView imageView = itemView.findViewById(R.id.preview_image);
        SubsamplingScaleImageView longImageView = itemView.findViewById(R.id.longImg);
        ImageView playButton = itemView.findViewById(R.id.iv_play);
        LocalMedia media = getItem(position);
        // Width is the shorter side and height the longer one. Example: 1000x3000 media on a
        // 1080x2340 screen gives ceil(3000*1080/1000)=3240, which is not below the screen height,
        // so the image becomes 1080 wide and 3240 tall; a result under screenHeight has
        // screenHeight added. A zero side skips resizing.
        if (config.autoScalePreview) {
            float width =Math.min(media.width, media.height);
            float height =  Math.max(media.height, media.width);
            if (width > 0 && height > 0) {
                int layoutHeight = (int) Math.ceil(height * screenWidth / width);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                params.width = screenWidth;
                params.height = layoutHeight < screenHeight ? layoutHeight + screenHeight  : layoutHeight;
                params.gravity = Gravity.CENTER;
            }
        }
        // Compressed file wins, then the cropped one, else the original path
        String resolvedPath;
        if (media.isCut()
                && !media.isCompressed()) {
            resolvedPath = media.cutPath;
        } else if (media.isCompressed()
                || (media.isCut()
                && media.isCompressed())) {
            resolvedPath = media.compressPath;
        } else {
            resolvedPath = media.path;
        }
        String mimeType = media.getMimeType();
        boolean gif = MimeTypes.isGif(mimeType);
        // The play button shows only for video MIME types and opens the video preview with the
        // resolved path.
        playButton.setVisibility(
                MimeTypes.isVideo(mimeType) ? View.VISIBLE : View.GONE);
        playButton.setOnClickListener(new MultiClickListener(media, resolvedPath, container, 0));
        boolean longImage = MediaUtils.isLongImage(media);
        // A long image that is not a GIF is shown in the subsampling view and everything else in
        // the PhotoView; the two visibilities are always opposite.
        imageView.setVisibility(longImage && !gif
                ? View.GONE
                : View.VISIBLE);
        imageView.setOnViewTapListener(new CallbackAdapter(this, 5));
        longImageView.setVisibility(longImage && !gif
                ? View.VISIBLE
                : View.GONE);
        longImageView.setOnClickListener(new DispatchClickListener(this, 0));

        MediaImageLoader imageLoader = PictureSelectionConfig.imageLoader;
        // With no global loader set, no image is loaded but the page is still added. Long images
        // are decoded by the subsampling view from a content Uri used as given or from a file Uri
        // built from the path; other images go to the loader, which must be an ImageLoaderEngine,
        // with the PhotoView as target.
        if (imageLoader != null) {
            if (longImage) {
                Uri imageUri = MimeTypes.isContentUri(resolvedPath)
                        ? Uri.parse(resolvedPath)
                        : Uri.fromFile(new File(resolvedPath));
                longImageView.setQuickScaleEnabled(true);
                longImageView.setZoomEnabled(true);
                longImageView.setDoubleTapZoomDuration(100);
                longImageView.setMinimumScaleType(2);
                longImageView.setDoubleTapZoomDpi(2);
                Objects.requireNonNull(imageUri, "Uri must not be null");
                longImageView.C(new ImageUriSource(imageUri),
                        null,
                        new ImageScaleState(0.0F, new PointF(0.0F, 0.0F), 0));
            } else {
                Context context = itemView.getContext();
                ((ImageLoaderEngine) imageLoader).loadImage(context,
                        resolvedPath,
                        imageView);
            }
        }
        // Index 0 puts the page at the bottom of the container's children; the view itself is
        // returned as the page key, matching the identity check in isViewFromObject.
        container.addView(itemView, 0);
        return itemView;
    }

    /**
     * Declares no methods; DispatchClickListener kind 0 casts a non-null callback to
     * PicturePreviewActivity, so a callback passed here must be one for that click to work.
     */
    public interface PreviewCallback {
    }
}
