package app.callbacks2;

import android.app.Dialog;
import android.view.View;

import com.elderex.days.main.MainActivity;

import app.util.market.MarketUtils;

/** Confirm button of the praise dialog: closes it and opens the app's page in the app store. */
public final class DialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final MainActivity activity;
    public final int kind;

    public DialogClickListener(Dialog dialog, MainActivity activity, int kind) {
        this.dialog = dialog;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        MarketUtils.openMarket(activity, activity.getPackageName(), "");
    }
}
