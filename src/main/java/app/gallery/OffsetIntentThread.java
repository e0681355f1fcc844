/*
 * Worker thread that reads the activity's records, pictureRecords and viewType off the main
 * thread. It leaves the static PreviewData.records list holding exactly the activity's current
 * pictures.
 */
package app.gallery;

import android.content.Intent;

import com.elderex.days.galleryCircle.galleryCircleActivity;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.DelayedAction;
import app.preview.PreviewData;

/**
 * Fills the shared preview list, computes an "offset" extra from count and viewType, then hands
 * the intent to the main thread.
 */
public class OffsetIntentThread extends Thread {
    public static final int MODE_NONE = 0;
    public final galleryCircleActivity activity;
    public final int count;
    public final Intent intent;

    public OffsetIntentThread(galleryCircleActivity galleryCircleActivity, int count, Intent intent) {
        this.activity = galleryCircleActivity;
        this.count = count;
        this.intent = intent;
    }

    @Override
    public void run() {
        int offset;
        super.run();
        // An existing list is cleared and refilled rather than replaced, so anything holding that
        // instance sees the new contents; a new list is made only when it is null.
        List list = PreviewData.records;
        if (list != null) {
            list.clear();
        } else {
            PreviewData.records = new ArrayList();
        }
        PreviewData.records.addAll(activity.pictureRecords);
        if (activity.viewType == 0) {
            offset = 0;
            // Sums getNumber over the first count-1 records. Example: count 4 with numbers 2, 3
            // and 1 gives 6. For count 2 the offset stays 0.
            if (this.count != 2) {
                for (int index = 0; index < this.count - 1; index++) {
                    offset += activity.records.get(index).getNumber();
                }
            }
        } else if (activity.viewType == 1) {
            if (this.count != 2) {
                int headerCount = 0;
                for (int index = 0; index < this.count - 1; index++) {
                    if (activity.records.get(index).getType() == 8) {
                        headerCount++;
                    }
                }
                // Counts type-8 records among the first count-1. Example: count 5 with one of them
                // gives 5 - 1 - 1 = 3.
                offset = (this.count - headerCount) - 1;
            } else {
                offset = 0;
            }
        } else if (activity.viewType != 3 || this.count == 3) {
            offset = 0;
        } else {
            int headerCount = 0;
            // This loop checks count records (indices 0 to count-1), one more than the other
            // branches. Example: count 6 with two of types 8, 9 or 11 gives 3.
            for (int index = 0; index < this.count; index++) {
                if (activity.records.get(index).getType() == 9 ||
                        activity.records.get(index).getType() == 11 ||
                        activity.records.get(index).getType() == 8) {
                    headerCount++;
                }
            }
            offset = (this.count - headerCount) - 1;
        }
        this.intent.putExtra("offset", offset);

        // The intent is not started here; it goes to a DelayedAction posted on the activity
        // handler.
        activity.handler.post(new DelayedAction(this, this.intent, 17));
    }
}
