/*
 * Shows a static screen built from R.layout.activity_label. onCreate checks the required child
 * views in order and throws a NullPointerException naming the first one that is missing. When all
 * are found, it binds them into a DayItemBinding, shows its root and sets a background color from
 * PayDialog.getIconColor(). back() closes the screen, and a day/night mismatch with
 * AppState.nightMode recreates it.
 */
package com.elderex.days.setting;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.daysasd.R;

import app.BaseActivity;
import app.common.PayDialog;
import app.ui.binding.DayItemBinding;

import state.AppState;

import calendar.LunarCalendar;

import launcher.ActivityLauncher;

import app.ui2.UiHelper;

public class labActivity extends BaseActivity {
    public DayItemBinding binding;

    /**
     * Builds an ActivityLauncher with this activity; no reference to it is kept here.
     */
    public labActivity() {
        new ActivityLauncher(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before inflation so the inflated views pick up its attributes.
        LunarCalendar.applyTheme(this);
        View root = getLayoutInflater().inflate(R.layout.activity_label, null, false);
        // missingId tracks the id currently being looked up, so the failure message names the
        // first view that returned null.
        int missingId = R.id.button_back;
        ImageView buttonBack = (ImageView) UiHelper.findChildViewById(root, R.id.button_back);
        if (buttonBack != null) {
            missingId = R.id.imageView67;
            ImageView imageView67 = (ImageView) UiHelper.findChildViewById(root, R.id.imageView67);
            if (imageView67 != null) {
                missingId = R.id.imageView68;
                ImageView imageView68 = (ImageView) UiHelper.findChildViewById(root, R.id.imageView68);
                if (imageView68 != null) {
                    // The root is cast before the text views are checked. A root that is not a
                    // ConstraintLayout fails with ClassCastException before any of the later ids
                    // is looked up.
                    ConstraintLayout rootLayout = (ConstraintLayout) root;
                    missingId = R.id.textView63;
                    TextView textView63 = (TextView) UiHelper.findChildViewById(root, R.id.textView63);
                    if (textView63 != null) {
                        missingId = R.id.textView64;
                        TextView textView64 = (TextView) UiHelper.findChildViewById(root, R.id.textView64);
                        if (textView64 != null) {
                            missingId = R.id.textView65;
                            TextView textView65 = (TextView) UiHelper.findChildViewById(root, R.id.textView65);
                            if (textView65 != null) {
                                missingId = R.id.textView67;
                                TextView textView67 = (TextView) UiHelper.findChildViewById(root, R.id.textView67);
                                if (textView67 != null) {
                                    missingId = R.id.view34;
                                    View view34 = UiHelper.findChildViewById(root, R.id.view34);
                                    if (view34 != null) {
                                        missingId = R.id.view35;
                                        View view35 = UiHelper.findChildViewById(root, R.id.view35);
                                        if (view35 != null) {
                                            // rootLayout fills two argument positions, first and
                                            // again after imageView68. getRoot() supplies the view
                                            // that becomes the content.
                                            setContentView((binding = new DayItemBinding(rootLayout, buttonBack, imageView67,
                                                    imageView68, rootLayout, textView63, textView64, textView65, textView67,
                                                    view34, view35)).getRoot());
                                            // Runs after setContentView. The color is read each
                                            // time the screen is created, so a recreate picks up a
                                            // new value.
                                            binding.content.setBackgroundColor(PayDialog.getIconColor());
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
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    public void back(View view) {
        finish();
    }
    /**
     * Reached only for configuration changes this activity handles itself.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // AppState.nightMode is updated before recreate(), so the same mode does not trigger
        // another recreate.
        if (AppState.nightMode != LunarCalendar.isNightMode(this)){
            AppState.nightMode= LunarCalendar.isNightMode(this);
            recreate();
        }
    }
}
