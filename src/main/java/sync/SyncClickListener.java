/*
 * Routes the scan and upload buttons by kind: 0 calls the activity's sycnMediaClick, and any other
 * kind calls the static requestUpload with the activity and the tapped view.
 */
package sync;

import android.view.View;

import com.elderex.days.sycn.sycnActivity;

/** Media page's scan button (0) and the data page's upload button (1). */
public final class SyncClickListener implements View.OnClickListener {
    public final sycnActivity activity;
    public final int kind;

    public SyncClickListener(sycnActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.sycnMediaClick(view);
        } else {
            sycnActivity.requestUpload(activity, view);
        }
    }
}
