/*
 * Manages a pattern lock stored as a string in the default MMKV instance under "unlock", where an
 * empty or absent value means no lock. onCreate binds the screen and, if a pattern exists,
 * switches it to the locked display. lock() is gated by UserVipUtils.isPlusActive(); it puts
 * GestureUnlock into set-up mode and stores the pattern reported by onGestureSet. closeLock()
 * removes the key. askPattern() is the checking side: for any activity, it shows a fullscreen
 * dialog that closes on a matching pattern and finishes that activity if cancelled.
 */
package com.elderex.days.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.gesturelock.GestureUnlock;
import com.google.android.material.button.MaterialButton;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import app.BaseActivity;
import app.account.UserVipUtils;
import app.common.PayDialog;
import app.common.ThemeColors;
import app.report.ThemeUtils;

import state.AppState;

import layouts.ProtectBinding;

import calendar.LunarCalendar;

import launcher.ActivityLauncher;

import gesture.GestureListener;

import app.ui2.UiHelper;

public class protectActivity extends BaseActivity {

    /**
     * Builds an ActivityLauncher with this activity; no reference to it is kept here.
     */
    public protectActivity() {
        new ActivityLauncher(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before inflation so that the views resolve attributes from it.
        LunarCalendar.applyTheme(this);
        View root = getLayoutInflater().inflate(R.layout.activity_protect, null, false);
        // missingId tracks the id currently being looked up, so the error at the end names the
        // first absent view.
        int missingId = R.id.button_back;
        ImageView buttonBack = (ImageView) UiHelper.findChildViewById(root, R.id.button_back);
        if (buttonBack != null) {
            missingId = R.id.button_close;
            MaterialButton buttonClose = (MaterialButton) UiHelper.findChildViewById(root, R.id.button_close);
            if (buttonClose != null) {
                missingId = R.id.button_lock;
                MaterialButton buttonLock = (MaterialButton) UiHelper.findChildViewById(root, R.id.button_lock);
                if (buttonLock != null) {
                    missingId = R.id.icon;
                    ImageView icon = (ImageView) UiHelper.findChildViewById(root, R.id.icon);
                    if (icon != null) {
                        missingId = R.id.info;
                        TextView info = (TextView) UiHelper.findChildViewById(root, R.id.info);
                        if (info != null) {
                            missingId = R.id.info2;
                            TextView info2 = (TextView) UiHelper.findChildViewById(root, R.id.info2);
                            if (info2 != null) {
                                missingId = R.id.linearLayout7;
                                LinearLayout linearLayout7 = (LinearLayout) UiHelper.findChildViewById(root, R.id.linearLayout7);
                                if (linearLayout7 != null) {
                                    missingId = R.id.myunlock;
                                    GestureUnlock myunlock = (GestureUnlock) UiHelper.findChildViewById(root, R.id.myunlock);
                                    if (myunlock != null) {
                                        missingId = R.id.textView74;
                                        TextView textView74 = (TextView) UiHelper.findChildViewById(root, R.id.textView74);
                                        if (textView74 != null) {
                                            // The binding takes the found views plus a trailing 1,
                                            // and its root becomes the content view.
                                            setContentView((ConstraintLayout) (binding = new ProtectBinding((ConstraintLayout) root,
                                                    buttonBack, buttonClose, buttonLock, icon, info, info2, linearLayout7, myunlock, textView74,
                                                    1)).root);
                                            // decodeString returns the default "" for an absent
                                            // key, so a missing key and an empty stored pattern
                                            // both leave the unlocked display.
                                            if (!MMKV.defaultMMKV().decodeString("unlock","").isEmpty()) {
                                                // Locked display: the gesture view becomes
                                                // INVISIBLE, so it keeps its space. The icon and
                                                // both info texts are shown, the info text and lock
                                                // button label are changed, and the close button
                                                // appears.
                                                binding.myunlock.setVisibility(View.INVISIBLE);
                                                binding.icon.setVisibility(View.VISIBLE);
                                                binding.info.setVisibility(View.VISIBLE);
                                                binding.info2.setVisibility(View.VISIBLE);
                                                ((TextView) binding.info).setText("已设置图案密码");
                                                ((MaterialButton) binding.lockButton).setText("重新绘制");
                                                binding.closeButton.setVisibility(View.VISIBLE);
                                                ((MaterialButton) binding.closeButton).setText("关闭密码锁");
                                            }
                                            // Read once per creation and kept in a field, because
                                            // onGestureSet in lock() reuses it to restore the lock
                                            // button.
                                            themeColor = PayDialog.getIconColor();
                                            ((MaterialButton) binding.closeButton).setTextColor(themeColor);
                                            ((MaterialButton) binding.closeButton).setStrokeColor(ThemeColors.buildColorStateList(themeColor, themeColor, themeColor, themeColor));
                                            ((MaterialButton) binding.lockButton).setBackgroundColor(themeColor);
                                            Drawable drawableBg = getDrawable(R.drawable.ic_setting_lock);
                                            // Tinted with the theme color before being set as the
                                            // icon.
                                            drawableBg.setTint(themeColor);
                                            ((ImageView) binding.icon).setImageDrawable(drawableBg);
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
        // Reached only when one of the nested lookups returned null.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    public void back(View view) {
        finish();
    }

    /**
     * At start, while a pattern is stored under "unlock", covers the screen with the pattern view;
     * only the stored pattern opens the app, and back leaves it.
     */
    public static void askPattern(Activity activity) {
        // Read once; the gesture listener below compares each drawn pattern with this captured
        // value.
        String pattern = MMKV.defaultMMKV().decodeString("unlock", "");
        // With no stored pattern, the method returns without showing anything and the activity
        // continues normally.
        if (pattern.isEmpty()) {
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Uses the theme's backgroundColor attribute, falling back to white when it cannot be
        // resolved.
        layout.setBackgroundColor(ThemeUtils.resolveColor(activity, R.attr.backgroundColor, Color.WHITE));
        TextView info = new TextView(activity);
        info.setText("请绘制图案密码");
        layout.addView(info);
        GestureUnlock unlock = new GestureUnlock(activity);
        unlock.setId(R.id.myunlock);
        int size = UiHelper.dpToPx(activity, 300);
        // The gesture view is a square of 300 dp on each side, converted to pixels for this
        // activity.
        layout.addView(unlock, new LinearLayout.LayoutParams(size, size));
        unlock.setIGestureListener(new GestureListener() {
            @Override
            public void onGestureInput(String inputPassword) {
            }

            @Override
            public void onGestureSet(String curInput) {
            }

            @Override
            public void onGestureChecked(String curInput) {
                // A match closes the dialog. A mismatch only replaces the prompt text and leaves
                // the dialog open for another try.
                if (curInput.equals(pattern)) {
                    dialog.dismiss();
                } else {
                    info.setText("图案密码错误，请重新绘制");
                }
            }
        });
        dialog.setContentView(layout);
        // A Dialog is cancelable by default, so the back key cancels it. That finishes the
        // activity behind it, which is the only way out besides the correct pattern.
        dialog.setOnCancelListener(d -> activity.finish());
        dialog.show();
    }
    /**
     * Filled in onCreate; onGestureSet restores the lock button background with it.
     */
    public int themeColor;
    /**
     * Set in onCreate. lock() and closeLock() dereference it, so they rely on onCreate having
     * succeeded.
     */
    public ProtectBinding binding;
    public void lock(View view) {
        // Without an active plus status, only the pay dialog opens and the screen is left as it
        // was.
        if (!UserVipUtils.isPlusActive()) {
            PayDialog.showPayDialog(this);
        }else{
            // Drawing mode: the gesture view is shown and the info views hidden. The close button
            // becomes GONE and the lock button is disabled and greyed with theme colors, so it
            // cannot be pressed again until a pattern is set.
            binding.myunlock.setVisibility(View.VISIBLE);
            binding.icon.setVisibility(View.INVISIBLE);
            binding.info.setVisibility(View.INVISIBLE);
            binding.info2.setVisibility(View.INVISIBLE);
            binding.closeButton.setVisibility(View.GONE);
            ((MaterialButton) binding.lockButton).setText("绘制中");
            ((MaterialButton) binding.lockButton).setEnabled(false);
            ((MaterialButton) binding.lockButton).setBackgroundColor(ThemeUtils.resolveColor(this,  R.attr.secondBackground,Color.BLACK));
            ((MaterialButton) binding.lockButton).setTextColor(ThemeUtils.resolveColor(this,  R.attr.sub_text_Color,Color.BLACK));
            ((GestureUnlock) binding.myunlock).setSetUp(true);
            ((GestureUnlock) binding.myunlock).setIGestureListener(new GestureListener() {
                @Override
                public void onGestureInput(String inputPassword) {

                }

                @Override
                public void onGestureSet(String curInput) {
                    ((MaterialButton) binding.lockButton).setEnabled(true);
                    ((MaterialButton) binding.lockButton).setBackgroundColor(themeColor);
                    ((MaterialButton) binding.lockButton).setTextColor(ThemeUtils.resolveColor(protectActivity.this,  R.attr.backgroundColor,Color.BLACK));
                    // Replaces any previously stored pattern; askPattern reads this value the next
                    // time it runs.
                    MMKV.defaultMMKV().encode("unlock",curInput);
                    Toast.makeText(protectActivity.this,"图案密码设置成功",Toast.LENGTH_SHORT).show();
                    // Returns to the same locked display that onCreate shows when a pattern
                    // already exists.
                    binding.myunlock.setVisibility(View.INVISIBLE);
                    binding.icon.setVisibility(View.VISIBLE);
                    binding.info.setVisibility(View.VISIBLE);
                    binding.info2.setVisibility(View.VISIBLE);
                    ((TextView) binding.info).setText("已设置图案密码");
                    ((MaterialButton) binding.lockButton).setText("重新绘制");
                    binding.closeButton.setVisibility(View.VISIBLE);
                    ((MaterialButton) binding.closeButton).setText("关闭密码锁");
                }

                @Override
                public void onGestureChecked(String curInput) {

                }
            });
        }

    }

    public void closeLock(View view) {
        ((TextView) binding.info).setText("未启用密码锁");
        // Without the key, askPattern reads "" and returns without a dialog.
        MMKV.defaultMMKV().remove("unlock").apply();
        // The close button is hidden and the lock button relabelled; the icon and the second info
        // text keep their current visibility.
        binding.closeButton.setVisibility(View.GONE);
        ((MaterialButton) binding.lockButton).setText("绘制图案");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // AppState.nightMode is updated first, so the recreated activity does not see a mismatch
        // for the same mode.
        if (AppState.nightMode != LunarCalendar.isNightMode(this)){
            AppState.nightMode= LunarCalendar.isNightMode(this);
            recreate();
        }
    }
}
