/*
 * A settings screen with three animation toggles, stored in the default MMKV instance under the
 * keys reboundAnim, albumAmin and albumDrawer. onCreate inflates the layout and looks up each
 * required child view in a fixed order. If any view is missing, it throws a NullPointerException
 * naming the first one. When all are found, it wraps them in an AnimSettingBinding, shows it,
 * loads each switch from MMKV with its default, and only then attaches the change listeners. The
 * View-argument methods flip a switch programmatically, which runs the same listeners a tap would.
 * A day/night change that no longer matches AppState.nightMode recreates the screen.
 */
package com.elderex.days.setting;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.BaseActivity;
import app.ui.binding.AnimSettingBinding;
import app.callbacks2.SwitchCheckListener;
import app.callbacks2.SwitchSettingListener;

import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;


import calendar.LunarCalendar;

import launcher.ActivityLauncher;

import state.AppState;

import app.ui2.UiHelper;
import listeners.DrawerSwitchListener;

public class animSettingActivity extends BaseActivity {

    /**
     * Assigned in a static initializer rather than inline. It is therefore not a compile-time
     * constant, and other classes read the field at run time instead of inlining 0.
     */
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Set only at the end of a successful onCreate. The toggle methods dereference it, so they
     * must not run before then.
     */
    public AnimSettingBinding binding;

    /**
     * Builds an ActivityLauncher with this activity; no reference to it is kept here.
     */
    public animSettingActivity() {
        new ActivityLauncher(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before inflation so that the inflated views resolve their theme
        // attributes from it.
        LunarCalendar.applyTheme(this);
        // Inflated with no parent and without attaching; setContentView attaches the root later.
        View root = getLayoutInflater().inflate(R.layout.activity_anim_setting, null, false);
        // missingId always holds the id about to be looked up. When a lookup returns null, the
        // nesting stops and the message at the end names that view.
        int missingId = R.id.button_back;
        // Each result is cast to its expected widget type. A view of another class under the same
        // id fails with ClassCastException rather than the missing-view error.
        ImageView buttonBack = (ImageView) UiHelper.findChildViewById(root, R.id.button_back);
        if (buttonBack != null) {
            missingId = R.id.divider11;
            View divider11 = UiHelper.findChildViewById(root, R.id.divider11);
            if (divider11 != null) {
                missingId = R.id.divider12;
                View divider12 = UiHelper.findChildViewById(root, R.id.divider12);
                if (divider12 != null) {
                    missingId = R.id.divider13;
                    View divider13 = UiHelper.findChildViewById(root, R.id.divider13);
                    if (divider13 != null) {
                        missingId = R.id.imageView61;
                        ImageView imageView61 = (ImageView) UiHelper.findChildViewById(root, R.id.imageView61);
                        if (imageView61 != null) {
                            missingId = R.id.imageView62;
                            ImageView imageView62 = (ImageView) UiHelper.findChildViewById(root, R.id.imageView62);
                            if (imageView62 != null) {
                                missingId = R.id.imageView63;
                                ImageView imageView63 = (ImageView) UiHelper.findChildViewById(root, R.id.imageView63);
                                if (imageView63 != null) {
                                    missingId = R.id.scrollView;
                                    NestedScrollView scrollView = (NestedScrollView) UiHelper.findChildViewById(root, R.id.scrollView);
                                    if (scrollView != null) {
                                        missingId = R.id.springBackLayout;
                                        // Must be a SpringBackLayout, because the spring listener
                                        // is attached to it further down.
                                        SpringBackLayout springBackLayout = (SpringBackLayout) UiHelper.findChildViewById(root, R.id.springBackLayout);
                                        if (springBackLayout != null) {
                                            missingId = R.id.switch_album;
                                            SwitchCompat switchAlbum = (SwitchCompat) UiHelper.findChildViewById(root, R.id.switch_album);
                                            if (switchAlbum != null) {
                                                missingId = R.id.switch_drawer;
                                                SwitchCompat switchDrawer = (SwitchCompat) UiHelper.findChildViewById(root, R.id.switch_drawer);
                                                if (switchDrawer != null) {
                                                    missingId = R.id.switch_rebound;
                                                    SwitchCompat switchRebound = (SwitchCompat) UiHelper.findChildViewById(root, R.id.switch_rebound);
                                                    if (switchRebound != null) {
                                                        missingId = R.id.textView1;
                                                        TextView textView1 = (TextView) UiHelper.findChildViewById(root, R.id.textView1);
                                                        if (textView1 != null) {
                                                            missingId = R.id.textView2;
                                                            TextView textView2 = (TextView) UiHelper.findChildViewById(root, R.id.textView2);
                                                            if (textView2 != null) {
                                                                missingId = R.id.textView41;
                                                                TextView textView41 = (TextView) UiHelper.findChildViewById(root, R.id.textView41);
                                                                if (textView41 != null) {
                                                                    missingId = R.id.title;
                                                                    TextView title = (TextView) UiHelper.findChildViewById(root, R.id.title);
                                                                    if (title != null) {
                                                                        missingId = R.id.topBar;
                                                                        ConstraintLayout topBar = (ConstraintLayout) UiHelper.findChildViewById(root, R.id.topBar);
                                                                        if (topBar != null) {
                                                                            missingId = R.id.view2;
                                                                            View view2 = UiHelper.findChildViewById(root, R.id.view2);
                                                                            if (view2 != null) {
                                                                                // The layout's root element must be a
                                                                                // ConstraintLayout for this cast to succeed.
                                                                                ConstraintLayout rootLayout = (ConstraintLayout) root;
                                                                                // Arguments are passed in the binding constructor's
                                                                                // parameter order; swapping two views of the same
                                                                                // type would compile but wire them wrongly.
                                                                                binding = new AnimSettingBinding(rootLayout, buttonBack, divider11,
                                                                                        divider12, divider13, imageView61, imageView62, imageView63,
                                                                                        scrollView, springBackLayout, switchAlbum, switchDrawer, switchRebound,
                                                                                        textView1, textView2, textView41, title, topBar,
                                                                                        view2);
                                                                                setContentView(rootLayout);

                                                                                // Switch states are loaded before any listener is
                                                                                // attached, so restoring the saved values does not
                                                                                // trigger listener callbacks. Absent keys default to
                                                                                // true for rebound, false for album and true for
                                                                                // drawer.
                                                                                binding.switchRebound.setChecked(MMKV.defaultMMKV().decodeBool("reboundAnim",true));
                                                                                binding.switchAlbum.setChecked(MMKV.defaultMMKV().decodeBool("albumAmin",false));
                                                                                binding.switchDrawer.setChecked(MMKV.defaultMMKV().decodeBool("albumDrawer",true));
                                                                                // Listeners are attached only now, so only later
                                                                                // user changes or toggle-method calls reach them.
                                                                                binding.switchDrawer.setOnCheckedChangeListener(new DrawerSwitchListener(this, 1));
                                                                                binding.switchRebound.setOnCheckedChangeListener(new SwitchCheckListener(this, 3));
                                                                                binding.switchAlbum.setOnCheckedChangeListener(new SwitchSettingListener(this, 3));
                                                                                // Spring callbacks from the layout go to an
                                                                                // ActionDispatcher built with this activity and the
                                                                                // selector 19.
                                                                                binding.springBackLayout.setSpringListener(new ActionDispatcher(this, 19));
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives package:type/entry, for example com.elderex.daysasd:id/divider12
        // when that divider is the first missing view.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Click handler with a View argument; it simply finishes the activity.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Sets the opposite state. The checked-change listener then runs exactly as for a tap on the
     * switch.
     */
    public void changeRebound(View view) {
        binding.switchRebound.setChecked(!binding.switchRebound.isChecked());
    }

    public void changeAlbum(View view) {
        binding.switchAlbum.setChecked(!binding.switchAlbum.isChecked());
    }
    public void changeDrawer(View view) {
        binding.switchDrawer.setChecked(!binding.switchDrawer.isChecked());
    }

    /**
     * Android calls this only for configuration changes the activity handles itself instead of
     * being recreated.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The stored mode is updated before recreate(), so the next check compares against the
        // mode now in use and does not recreate again for the same state.
        if (AppState.nightMode != LunarCalendar.isNightMode(this)) {
            AppState.nightMode = LunarCalendar.isNightMode(this);
            recreate();
        }
    }
}
