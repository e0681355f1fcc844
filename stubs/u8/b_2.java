/*
 * Part of the PictureSelector stand-in (com.luck.picture.lib is not served by Maven Central), under
 * the short names its callers use: the rows of the folder list, a (the folders) and b (the choose
 * mode: 3, sound, has no pictures to show); a tap on a row hands its folder to onFolderClick.
 */
package u8;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureSelectionConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import app.aldenix.ImageLoaderEngine;

public class b_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<g9.b_2> a = new ArrayList<>();
    public int b;
    public final PictureSelectionConfig config;
    public Consumer<g9.b_2> onFolderClick;

    public b_2(PictureSelectionConfig config) {
        this.config = config;
    }

    @Override
    public int getItemCount() {
        return a.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int side = (int) (56 * parent.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side + side / 4));
        row.addView(new ImageView(parent.getContext()), new LinearLayout.LayoutParams(side, side));
        TextView name = new TextView(parent.getContext());
        name.setPadding(side / 4, 0, 0, 0);
        row.addView(name);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        g9.b_2 folder = a.get(position);
        ((TextView) row.getChildAt(1)).setText(folder.name + "(" + folder.data.size() + ")");
        if (b != 3 && !folder.data.isEmpty()) {
            ImageLoaderEngine.getInstance().loadFolderImage(row.getContext(), folder.data.get(0).path, (ImageView) row.getChildAt(0));
        }
        row.setOnClickListener(v -> {
            if (onFolderClick != null) {
                onFolderClick.accept(folder);
            }
        });
    }
}
