/*
 * Opens textBrowseActivity for one record_ from the gallery grid. The record itself goes in the
 * "record" extra, and the launch goes through the activity's resultLauncher so that the result
 * reaches a GallerySpringBackListener.
 */
package app.callbacks2;

import android.content.Intent;
import android.view.View;

import com.elderex.days.database.record_;
import com.elderex.days.galleryCircle.browse.textBrowseActivity;
import com.elderex.days.galleryCircle.galleryCircleActivity;

import app.gallery.GallerySpringBackListener;

/** The text of a grid day row opens the text viewer for it. */
public final class TextClickListener implements View.OnClickListener {
    public final galleryCircleActivity.GridAdapter adapter;
    public final record_ record;

    public TextClickListener(galleryCircleActivity.GridAdapter adapter, record_ record) {
        this.adapter = adapter;
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        galleryCircleActivity activity = adapter.activity;
        Intent intent = new Intent(activity, textBrowseActivity.class);
        // This putExtra overload needs record_ to be Serializable or Parcelable.
        intent.putExtra("record", record);
        activity.resultLauncher.launch(intent, new GallerySpringBackListener(activity));
    }
}
