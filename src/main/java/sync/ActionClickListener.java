package sync;

import android.view.View;

import com.elderex.days.sycn.sycnActivity;

/** Help buttons of the media (0) and backup (1) pages: the usage help. */
public final class ActionClickListener implements View.OnClickListener {
    public final sycnActivity activity;
    public final int kind;

    public ActionClickListener(sycnActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.useHelp(view);
    }
}
