/*
 * Part of the PictureSelector stand-in (com.luck.picture.lib is not served by Maven Central), under
 * the short names its callers use: the picker's grid of the open folder's media, four a row. d_3
 * holds the items shown (h() hands it out, k() its size, l() whether it is empty, e(list) shows
 * another list); a tap on a picture previews it, a tap on its mark takes it into the pick or out.
 */
package u8;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class f_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<LocalMedia> d_3 = new ArrayList<>();
    private final PictureSelectorActivity activity;

    public f_2(PictureSelectorActivity activity) {
        this.activity = activity;
    }

    public void e(List<LocalMedia> data) {
        d_3 = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public List<LocalMedia> h() {
        return d_3;
    }

    public int k() {
        return d_3.size();
    }

    public boolean l() {
        return d_3.isEmpty();
    }

    @Override
    public int getItemCount() {
        return d_3.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int side = parent.getResources().getDisplayMetrics().widthPixels / 4;
        FrameLayout cell = new FrameLayout(parent.getContext());
        cell.setLayoutParams(new RecyclerView.LayoutParams(side, side));
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(0xFFDDDDDD);
        cell.addView(image, new FrameLayout.LayoutParams(side, side));
        TextView mark = new TextView(parent.getContext());
        mark.setGravity(Gravity.CENTER);
        mark.setTextColor(0xFFFFFFFF);
        cell.addView(mark, new FrameLayout.LayoutParams(side / 3, side / 3, Gravity.TOP | Gravity.END));
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameLayout cell = (FrameLayout) holder.itemView;
        ImageView image = (ImageView) cell.getChildAt(0);
        TextView mark = (TextView) cell.getChildAt(1);
        LocalMedia media = d_3.get(position);
        if (PictureSelectionConfig.imageLoader != null) {
            PictureSelectionConfig.imageLoader.loadImage(cell.getContext(), media.path, image);
        }
        int number = activity.selected.indexOf(media) + 1;
        mark.setText(number > 0 ? String.valueOf(number) : "");
        mark.setBackgroundColor(number > 0 ? 0xFF2E7D32 : 0x88000000);
        image.setOnClickListener(v -> activity.preview(holder.getAbsoluteAdapterPosition()));
        mark.setOnClickListener(v -> {
            activity.toggle(media);
            notifyDataSetChanged();
        });
    }
}
