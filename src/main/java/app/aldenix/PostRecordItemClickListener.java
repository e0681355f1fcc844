package app.aldenix;

import android.view.View;

import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;
import com.luck.picture.lib.PictureSelector;

import java.util.ArrayList;

/**
 * A picture cell of the shortcut editor: kind 0 removes the picture, any other kind previews the
 * pictures at this one (the add cell at index 0 is left out of the preview).
 */
public final class PostRecordItemClickListener implements View.OnClickListener {
    public final AldeNixActivity_shortcut.PictureAdapter adapter;
    public final int position;
    public final int kind;

    public PostRecordItemClickListener(AldeNixActivity_shortcut.PictureAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AldeNixActivity_shortcut activity = adapter.outer;
        if (kind == 0) {
            activity.items.remove(position);
            activity.binding.postButton.setEnabled(activity.items.size() != 1 || !activity.binding.editText.getText().toString().isEmpty());
            adapter.notifyDataSetChanged();
        } else {
            ArrayList<com.luck.picture.lib.entity.LocalMedia> pictures = new ArrayList<>(activity.items);
            pictures.remove(0);
            PictureSelector selector = PictureSelector.create(activity);
            selector.config.D0 = false;
            selector.openExternalPreview(position - 1, pictures);
        }
    }
}
