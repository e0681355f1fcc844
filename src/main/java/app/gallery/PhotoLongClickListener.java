/*
 * Long-press handler for a circle-grid photo. Each press builds a new popup anchored on the
 * pressed view, shows share, and passes the choice to an ActionHandler made for this record and
 * position.
 */
package app.gallery;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.elderex.days.database.record_;
import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.elderex.daysasd.R;

/**
 * Long press on a photo of the circle grid: a popup menu (edit, share, delete) handled by
 * ActionHandler.
 */
public final class PhotoLongClickListener implements View.OnLongClickListener {
    public final galleryCircleActivity.CircleAdapter adapter;
    public final record_ record;
    public final int position;

    public PhotoLongClickListener(galleryCircleActivity.CircleAdapter adapter, record_ record, int position) {
        this.adapter = adapter;
        this.record = record;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        PopupMenu popup = new PopupMenu(adapter.activity, view);
        popup.inflate(R.menu.menu_popupmenu_gallery);
        // Share is turned on here, so it appears whatever visibility the menu resource gives it.
        popup.getMenu().findItem(R.id.share).setVisible(true);
        // A new handler is made for each press, with kind 0, so the record and position always
        // match the pressed photo.
        popup.setOnMenuItemClickListener(new ActionHandler(adapter, record, position, 0));
        popup.show();
        // Returning true consumes the long press, so no ordinary click fires for the same touch.
        return true;
    }
}
