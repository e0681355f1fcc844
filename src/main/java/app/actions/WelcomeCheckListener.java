/*
 * Handles the confirm button of a welcome dialog, and the outcome depends on whether the agreement
 * checkbox is ticked. When it is ticked, the handler hides the tag's view, runs afterWelcome, and
 * posts a GoodJobRunnable on the main activity's handler after 300 ms. It then stores false under
 * "wellcome" in MMKV and dismisses the shared dialog. When it is not ticked, it shakes the given
 * view instead.
 */
package app.actions;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;

import com.elderex.days.main.MainActivity;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import app.album.GoodJobRunnable;

import ui.AgreementHolder;

public final class WelcomeCheckListener implements View.OnClickListener {
    public final Context MESSENGER;
    public final View COMPANY_INFO;
    /**
     * Declared as DialogStore.Tag but cast to AgreementHolder on a ticked click.
     */
    public final DialogStore.Tag UPGRADE_PACKAGE_LIST;
    /**
     * The tick state is read at click time, not at construction.
     */
    public final CheckBox WELCOME_ACTIVITY;

    public WelcomeCheckListener(CheckBox UPGRADE_PACKAGE_LIST1, DialogStore.Tag USER_INFO, Context order, View PENDING_ORDER) {
        this.WELCOME_ACTIVITY = UPGRADE_PACKAGE_LIST1;
        this.UPGRADE_PACKAGE_LIST = USER_INFO;
        this.MESSENGER = order;
        this.COMPANY_INFO = PENDING_ORDER;
    }

    @Override
    public final void onClick(View v) {
        CheckBox UPGRADE_PACKAGE_LIST = WELCOME_ACTIVITY;
        DialogStore.Tag USER_INFO = this.UPGRADE_PACKAGE_LIST;
        Context order = MESSENGER;
        View PENDING_ORDER = COMPANY_INFO;
        if (UPGRADE_PACKAGE_LIST.isChecked()) {
            // The tag must be an AgreementHolder whose activity is a MainActivity and whose view is a
            // View, or the casts throw.
            AgreementHolder tag = (AgreementHolder) USER_INFO;
            MainActivity mainActivity = tag.activity;
            View view = tag.view;
            view.setVisibility(View.GONE);
            mainActivity.afterWelcome();
            mainActivity.handler.postDelayed(new GoodJobRunnable(mainActivity,0), 300);
            // The key is spelled as shown and must match wherever it is read.
            MMKV.defaultMMKV().encode("wellcome", false);
            // DialogStore.dialog must be assigned before this click or the call throws
            // NullPointerException.
            DialogStore.dialog.dismiss();
        } else {
            // The shake animation is loaded from the stored context on each unticked click.
            Animation shake = AnimationUtils.loadAnimation(order, R.anim.shake);
            PENDING_ORDER.startAnimation(shake);
        }

    }
}
