package gallery;

import com.elderex.days.database.record_;
import com.elderex.days.galleryCircle.browse.galleryPicturesBrowseActivity;

import java.util.ArrayList;

import app.callbacks.TaskRunnable2;
import app.preview.PreviewData;

import org.litepal.LitePal;

/**
 * Loads the list on a worker thread, then posts back to the activity's handler, so any view work
 * runs on the main thread.
 */
public class PictureListLoader extends Thread {
    public final galleryPicturesBrowseActivity activity;

    public PictureListLoader(galleryPicturesBrowseActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        super.run();
        activity.records=new ArrayList<>();
        // Copied into a new list so later removals leave PreviewData.records unchanged. position
        // must be a valid index here or get throws.
        activity.records.addAll(PreviewData.records);
        activity.currentRecordId=activity.records.get(activity.position).getId();
        activity.currentRecord=activity.records.get(activity.position);
        activity.record=LitePal.find(record_.class,activity.currentRecordId);
        activity.handler.post(new TaskRunnable2(this,  19));
    }
}
