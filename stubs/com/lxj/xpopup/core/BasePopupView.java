// Stand-in for XPopup's BasePopupView (com.lxj:xpopup is not served by Maven Central).
// The popup is a FrameLayout holding the layout of getImplLayoutId(); s() shows it in a Dialog,
// h() dismisses it. Short names are the ones the app calls: d = popup info, s() = show,
// h() = dismiss, p() = onCreate (once, after the layout is inflated), q() = onDismiss,
// g() = destroy hook the owner calls when it goes away.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {

    public PopupInfo d;
    public Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    public int getImplLayoutId() {
        return 0;
    }

    /** Largest height of the popup in px; 0 means no limit. */
    public int getMaxHeight() {
        return 0;
    }

    /** Gravity of the popup's window. */
    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    public void p() {
    }

    public void q() {
    }

    public void g() {
    }

    /** Shows the popup in a Dialog; the layout is inflated and p() runs on the first show. */
    public BasePopupView s() {
        if (d == null) {
            d = new PopupInfo();
        }
        if (!created) {
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            created = true;
            p();
        }
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            dialog.setOnDismissListener(di -> q());
        }
        dialog.setCancelable(d.dismissOnTouchOutside);
        dialog.setCanceledOnTouchOutside(d.dismissOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(getPopupGravity());
            window.setLayout(getPopupGravity() == Gravity.BOTTOM ? ViewGroup.LayoutParams.MATCH_PARENT
                    : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        return this;
    }

    public void h() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = getMaxHeight();
        if (max > 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || size > max) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
