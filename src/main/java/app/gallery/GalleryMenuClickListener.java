package app.gallery;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.elderex.days.database.record_;
import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.elderex.daysasd.R;

import app.common.ShareHelper;

/**
 * Popup menu of a timeline record: share sends the record's pictures, edit and delete act on the
 * whole record as MenuActionListener's kind 0 does.
 */
public final class GalleryMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final galleryCircleActivity.TimelineAdapter adapter;
    public final record_ record;
    public final int position;
    public final int kind;

    public GalleryMenuClickListener(galleryCircleActivity.TimelineAdapter adapter, record_ record, int position, int kind) {
        this.adapter = adapter;
        this.record = record;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.share) {
            ShareHelper.sharePicture(adapter.activity, record.getPicture());
            return false;
        }
        return new MenuActionListener(adapter, record, position, kind).onMenuItemClick(item);
    }
}
