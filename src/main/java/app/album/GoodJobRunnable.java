/*
 * Runs one of three jobs on the main activity, chosen by mode. Mode 0 fades fadeInView from
 * transparent to opaque over 400 ms, with a FadeInListener attached. Mode 1 updates the list row
 * at index 1 after the notice state changes. Any other mode inflates the "good job" dialog, finds
 * each required child view in turn, tints and fills it, and sizes and positions its window. If any
 * required view is missing, it throws NullPointerException naming that view.
 */
package app.album;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.button.MaterialButton;
import com.elderex.days.main.MainActivity;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import java.util.Objects;

import app.common.PayDialog;
import app.common.PraiseDismissListener;
import app.common.ThemeColors;
import app.callbacks2.DialogClickListener;
import app.ui2.UiHelper;
import app.drawable.DrawableUtils;

public final class GoodJobRunnable implements Runnable {
    public final MainActivity activity;

    public GoodJobRunnable(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                MainActivity activity = this.activity;
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(activity.binding.fadeInView, "alpha", 0.0f, 1.0f);
                objectAnimator.setDuration(400L);
                objectAnimator.start();
                objectAnimator.addListener(new FadeInListener(activity));
                // Made visible right after the animation starts at alpha 0, so the view never
                // shows at full opacity before fading in.
                activity.binding.fadeInView.setVisibility(View.VISIBLE);
                return;
            }
            case 1: {
                MainActivity activity = this.activity;
                // With a notice present, row 1 is treated as the notice row and only rebound.
                if (activity.noticeItem != null) {
                    activity.dayAdapter.notifyItemChanged(1);
                } else if (activity.dayList.size() > 1 && activity.dayList.get(1).getItemType() == 4) {
                    activity.dayList.remove(1);
                    activity.dayAdapter.notifyItemRemoved(1);
                    // Rebinds the rows that shifted up. For example, with 5 rows left after
                    // removal this covers indices 1 to 4.
                    activity.dayAdapter.notifyItemRangeChanged(1, activity.dayList.size() - 1);
                }
                return;
            }
            default: {
                MainActivity activity = this.activity;
                int i = MainActivity.initFlag;
                Objects.requireNonNull(activity);
                final Dialog dialog = new AlertDialog.Builder(activity, R.style.Dialog).create();
                View inflate = activity.getLayoutInflater().inflate(R.layout.dialog_good_job, null, false);
                // i2 always holds the ID of the view being looked up next. When a lookup returns
                // null, the exception below names exactly that view; for example, a missing img
                // leaves i2 at R.id.img.
                int i2 = R.id.button_confirm;
                MaterialButton materialButton = (MaterialButton) UiHelper.findChildViewById(inflate, R.id.button_confirm);
                if (materialButton != null) {
                    i2 = R.id.cover;
                    View cover = UiHelper.findChildViewById(inflate, R.id.cover);
                    if (cover != null) {
                        i2 = R.id.imageView40;
                        ImageView imageView40 = (ImageView) UiHelper.findChildViewById(inflate, R.id.imageView40);
                        if (imageView40 != null) {
                            i2 = R.id.img;
                            ImageView img = (ImageView) UiHelper.findChildViewById(inflate, R.id.img);
                            if (img != null) {
                                i2 = R.id.layout_star;
                                ConstraintLayout layoutStar = (ConstraintLayout) UiHelper.findChildViewById(inflate, R.id.layout_star);
                                if (layoutStar != null) {
                                    i2 = R.id.new_layout;
                                    ConstraintLayout newLayout = (ConstraintLayout) UiHelper.findChildViewById(inflate, R.id.new_layout);
                                    if (newLayout != null) {
                                        i2 = R.id.textView62;
                                        TextView textView62 = (TextView) UiHelper.findChildViewById(inflate, R.id.textView62);
                                        if (textView62 != null) {
                                            i2 = R.id.textView68;
                                            TextView textView68 = (TextView) UiHelper.findChildViewById(inflate, R.id.textView68);
                                            if (textView68 != null) {
                                                i2 = R.id.view21;
                                                View view21 = UiHelper.findChildViewById(inflate, R.id.view21);
                                                if (view21 != null) {
                                                    // The inflated root itself becomes the dialog's
                                                    // content view.
                                                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                    // The header image path comes from MMKV, with the
                                                    // literal string "null" passed when none is stored.
                                                    // The image is cropped to a circle.
                                                    Glide.with(activity).load(MMKV.defaultMMKV().decodeString("header_img", "null")).apply(RequestOptions.circleCropTransform()).into(img);
                                                    Drawable drawable = activity.getDrawable(R.drawable.cricle_pay);
                                                    // Both the original drawable and the result of
                                                    // DrawableUtils.mutate get the same tint. view21
                                                    // uses the original and cover uses wrap.
                                                    Drawable wrap = DrawableUtils.mutate(drawable);
                                                    drawable.setTint(PayDialog.getIconColor());
                                                    wrap.setTint(PayDialog.getIconColor());
                                                    view21.setBackground(drawable);
                                                    cover.setBackground(wrap);
                                                    materialButton.setTextColor(PayDialog.getIconColor());
                                                    // All four color states get the same icon color, so
                                                    // the stroke does not change when pressed or
                                                    // disabled.
                                                    materialButton.setStrokeColor(ThemeColors.buildColorStateList(
                                                            PayDialog.getIconColor(),
                                                            PayDialog.getIconColor(),
                                                            PayDialog.getIconColor(),
                                                            PayDialog.getIconColor()
                                                    ));
                                                    // The confirm button's action is DialogClickListener
                                                    // with mode value 5, given this dialog and activity.
                                                    materialButton.setOnClickListener(new DialogClickListener(dialog, activity, 5));
                                                    dialog.setCanceledOnTouchOutside(true);
                                                    dialog.show();
                                                    // The dismiss listener is attached after show(), so
                                                    // it still fires on the later dismissal.
                                                    dialog.setOnDismissListener(PraiseDismissListener.INSTANCE);
                                                    Window window = dialog.getWindow();
                                                    window.setWindowAnimations(R.style.dialog_anim);
                                                    Window window12 = dialog.getWindow();
                                                    Objects.requireNonNull(window12);
                                                    WindowManager.LayoutParams attributes = window12.getAttributes();
                                                    Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                                                    // The width is 400 dp, but the full display width is
                                                    // used when 420 dp would not fit. For example, a
                                                    // 1080 px display at density 3 gives 420 dp = 1260
                                                    // px, which is more than 1080, so the width becomes
                                                    // 1080.
                                                    int dpToPx = UiHelper.dpToPx(activity, 400.0f);
                                                    if (UiHelper.dpToPx(activity, 420.0f) > defaultDisplay.getWidth()) {
                                                        dpToPx = defaultDisplay.getWidth();
                                                    }
                                                    attributes.width = dpToPx;
                                                    // The window spans the display height, offset down
                                                    // by 40% of it; for example, 2400 px gives y = 960.
                                                    attributes.height = defaultDisplay.getHeight();
                                                    window.setGravity(17);
                                                    attributes.y = (int) (defaultDisplay.getHeight() * 0.4d);
                                                    window.setAttributes(attributes);
                                                    // The content view is set on the window after
                                                    // show(), and it replaces whatever the AlertDialog
                                                    // laid out.
                                                    window.setContentView(constraintLayout);
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the lookups above returned null.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
            }
        }
    }

    public final int mode;
}
