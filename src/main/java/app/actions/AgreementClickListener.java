/*
 * Handles clicks for an agreement screen, with the int given at construction choosing the action.
 * Mode 0 opens the browse activity with a fixed title and page address. Any other mode dismisses
 * the shared dialog in DialogStore and finishes the screen. The stored Context must be an Activity
 * wherever a cast to Activity runs.
 */
package app.actions;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elderex.days.browse.urlBrowseActivity;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import android.app.Activity;

public final class AgreementClickListener implements View.OnClickListener {
    /**
     * 0 opens the agreement page; every other value closes the dialog and the activity.
     */
    public final int AgreementClickListener;
    public final Context args;

    public AgreementClickListener(Context args, int AgreementClickListener) {
        this.AgreementClickListener = AgreementClickListener;
        this.args = args;
    }


    @Override
    public final void onClick(View v) {
        switch (this.AgreementClickListener) {
            case 0:
                Context context=args;
                Intent intent = new Intent(context, urlBrowseActivity.class);
                intent.putExtra("title", "用户条约");
                intent.putExtra("url", "https://www.app-vendor.example/app/user.html");
                context.startActivity(intent);
                // The open animation plays only while activity_animal is true, which is the
                // default. The cast requires this context to be an Activity.
                if (MMKV.defaultMMKV().decodeBool("activity_animal", true)) {
                    ((Activity) context).overridePendingTransition(R.anim.activity_open_collection, 0);
                }
                break;
            default:
                // DialogStore.dialog is static and must already be assigned, or this call throws
                // NullPointerException before finish runs.
                DialogStore.dialog.dismiss();
                ((Activity) args).finish();
                break;
        }
    }
}
