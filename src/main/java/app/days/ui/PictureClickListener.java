/*
 * Tap handler for one grid picture. It keeps the adapter, record and position it was created with,
 * and each click passes the adapter's activity, the record and that position to
 * galleryCircleActivity.openBrowse.
 */
package app.days.ui;

import android.view.View;

import com.elderex.days.database.record_;
import com.elderex.days.galleryCircle.galleryCircleActivity;

/** A picture of the gallery grid opens the browser at its position. */
public final class PictureClickListener implements View.OnClickListener {
    public final galleryCircleActivity.CircleAdapter adapter;
    public final record_ record;
    public final int position;

    public PictureClickListener(galleryCircleActivity.CircleAdapter adapter, record_ record, int position) {
        this.adapter = adapter;
        this.record = record;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed when the listener is created, so it goes stale if items move and
        // the listener is not made again.
        galleryCircleActivity.openBrowse(adapter.activity, record, position);
    }
}
