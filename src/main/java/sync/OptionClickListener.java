package sync;

import android.view.View;

import com.elderex.days.sycn.sycnActivity;

/** Data page's sync button (0): pull the cloud data; backup page's button (1): export the files. */
public final class OptionClickListener implements View.OnClickListener {
    public final sycnActivity activity;
    public final int kind;

    public OptionClickListener(sycnActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.sycn(view);
        } else {
            activity.uploadAllFile(view);
        }
    }
}
