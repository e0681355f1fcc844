/*
 * Handles a pick in the shortcut editor's album chooser by writing straight into the activity's
 * album, record and binding fields. It looks up the picked item's album row, updates both album
 * labels, and substitutes an unsaved default album when no row matches. It then moves the record
 * to the picked day and recomputes whether posting is allowed.
 */
package ui;

import com.elderex.days.database.album;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;

import org.litepal.LitePal;

import java.util.ArrayList;

import model.AlbumItem;

/**
 * The album picked for a record on the shortcut editor: the album is loaded by its createtime
 * (随心记录 when none matches), shown, and set on the record.
 */
public final class AlbumSelectListener implements com.elderex.days.dialog.OnChooseListener {
    public final AldeNixActivity_shortcut activity;
    public final ArrayList<AlbumItem> albums;

    public AlbumSelectListener(AldeNixActivity_shortcut activity, ArrayList<AlbumItem> albums) {
        this.activity = activity;
        this.albums = albums;
    }

    @Override
    public void onItemChosen(int position, String title) {
        long createTime = albums.get(position).createTime;
        activity.album = LitePal.where("createtime=?", String.valueOf(createTime)).findFirst(album.class);
        activity.binding.albumTitle.setText("夕拾本");
        activity.binding.albumValue.setText(albums.get(position).title);
        if (activity.album == null) {
            activity.album = new album();
            activity.album.setCreatetime(0L);
            activity.album.setName("随心记录");
        }
        // The record takes the list item's createTime even when the fallback album with createtime
        // 0 was built just above.
        activity.record.setDay(createTime);
        // && binds tighter than ||, so the button is enabled when the day changed and the text is
        // non-empty, or whenever items holds other than one entry; e.g. one item and empty text
        // gives false.
        activity.binding.postButton.setEnabled(activity.recordDay != activity.record.getDay()
                && !activity.binding.editText.getText().toString().isEmpty() || activity.items.size() != 1);
    }
}
