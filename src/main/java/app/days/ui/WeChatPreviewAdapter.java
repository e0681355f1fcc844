/*
 * Recycler adapter for the row of thumbnails in a WeChat-style media preview. It holds the media
 * list and the picker config, draws each thumbnail's dim overlay, border, edit badge and video
 * badge, and loads the image through the shared image loader. Each row's click goes to
 * MultiClickListener2 with kind 0 and this adapter, so the preview activity behind the listener
 * can move its pager.
 */
package app.days.ui;

import android.graphics.ColorFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.daysasd.R;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import app.aldenix.ImageLoaderEngine;
import app.picker.MimeTypes;
import utils.FileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WeChatPreviewAdapter extends RecyclerView.Adapter {


    /**
     * Read by the click handler. It must be set before clicks can have any effect, and it must
     * wrap a PreviewCallback.
     */
    public PreviewListener listener;
    public final PictureSelectionConfig config;

    /**
     * Replaced or filled from outside; the item count and every binding read this list directly.
     */
    public List<LocalMedia> items = new ArrayList<>();

    public WeChatPreviewAdapter(PictureSelectionConfig config) {
        this.config = config;
    }

    /**
     * 获取指定索引的item
     *
     * @param position 索引
     * @return 返回指定索引的item
     */
    public LocalMedia getItem(int position) {
        // Returns null only for an empty list; with items present, an out-of-range position still
        // throws IndexOutOfBoundsException.
        return items.size() > 0 ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PreviewViewHolder(FileUtils.inflate(parent, R.layout.picture_wechat_preview_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {

        final PreviewViewHolder holder = (PreviewViewHolder) holder1;

        final LocalMedia media = getItem(position);


        // Selected media get a half-white overlay and other media a transparent one, blended with
        // SRC_ATOP over the thumbnail.
        ColorFilter colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(holder.itemView.getContext(), media.selected ? R.color.picture_color_half_white : R.color.picture_color_transparent), BlendModeCompat.SRC_ATOP);

        //勾选本地媒体
        if (media.checked && media.selected) {
            holder.border.setVisibility(View.VISIBLE);
        } else {
            // Both branches give the same result: the border is visible exactly when the media is
            // checked. For example, checked and not selected still shows the border.
            holder.border.setVisibility(media.checked ? View.VISIBLE : View.GONE);
        }

        String path = media.path;
        // A cropped media item with a non-empty crop path shows its cropped file and the edit
        // badge; otherwise the original path is used and the badge is hidden.
        if (media.isCut() && !TextUtils.isEmpty(media.cutPath)) {
            path = media.cutPath;
            holder.editIcon.setVisibility(View.VISIBLE);
        } else {
            holder.editIcon.setVisibility(View.GONE);
        }
        holder.image.setColorFilter(colorFilter);
        // No image is loaded when the config or the static image loader is null, and the view then
        // keeps whatever it last showed.
        if (config != null) {
            //给缩略图填充数据
            if (PictureSelectionConfig.imageLoader != null) {

                ((ImageLoaderEngine) PictureSelectionConfig.imageLoader).loadImage(holder.itemView.getContext(), path, holder.image);
            }
        }
        //视频标识
        holder.playIcon.setVisibility(MimeTypes.isVideo(media.getMimeType()) ? View.VISIBLE : View.GONE);

        //进行勾选跳转
        holder.itemView.setOnClickListener(new MultiClickListener2(this, holder, position, 0));
    }


    /**
     * Caches the four child views of one thumbnail cell so binding does not look them up again.
     */
    public static class PreviewViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ImageView playIcon;

        //编辑
        public ImageView editIcon;

        //勾选
        public View border;

        public PreviewViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.ivImage);
            playIcon = (ImageView) itemView.findViewById(R.id.ivPlay);
            editIcon = (ImageView) itemView.findViewById(R.id.ivEditor);
            // The border is looked up as a plain View, since binding only changes its visibility.
            border = itemView.findViewById(R.id.viewBorder);
            o9.a_2 style = PictureSelectionConfig.p1;
            if (style != null) {
                Objects.requireNonNull(style);
            }
        }
    }

    public interface PreviewListener {
    }
}
