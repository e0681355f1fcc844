/*
 * Posted work for the membership screen. Each kind casts target to its own callback type and reads
 * that callback's activity, so target must match kind; any other kind does nothing.
 */
package app.helpers;

import android.widget.Toast;

import com.elderex.days.user.memberActivity;

/**
 * Membership screen updates on the main thread: 12 the prices arrived (target a PriceCallback),
 * 14 the order was paid (target a PayCallback).
 */
public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public IndexedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 12:
                memberActivity.updatePrices(((memberActivity.PriceCallback) target).activity);
                return;
            case 14: {
                memberActivity activity = ((memberActivity.PayCallback) target).activity;
                // The inner progress dialog may be null, so it is dismissed only when it exists.
                if (activity.progressDialog.progressDialog != null) {
                    activity.progressDialog.progressDialog.dismiss();
                }
                // The user info is refreshed before the success toast, so the screen already shows
                // the new membership.
                activity.updateUserInfo();
                Toast.makeText(activity, "开通会员成功", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
