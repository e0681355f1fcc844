/*
 * Shows four switches whose states are stored as booleans in the default MMKV store under
 * switch_day, switch_week, switch_month and switch_year, all defaulting to true. onCreate inflates
 * activity_diy_day, verifies 22 child views, wraps them with the root in a SwitchSettingsBinding,
 * restores the states and then wires the listeners. Three switches save their key and broadcast a
 * "MainActivity" intent with action 4, while secondSwitch goes to SwitchSettingListener. Each
 * change* method flips one switch, which triggers its listener. onConfigurationChanged shares the
 * static AppState.nightMode flag with ItemStyleActivity and recreates the activity on a mismatch.
 */
package com.elderex.days.setting.DIY;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import app.BaseActivity;
import app.callbacks2.SwitchSettingListener;

import binding.SwitchSettingsBinding;

import app.ui2.UiHelper;

import app.callbacks.CallbackAdapter;

import calendar.LunarCalendar;

import launcher.ActivityLauncher;

import state.AppState;

public class diyDayActivity extends BaseActivity {
    /**
     * Set only at the end of a successful onCreate. The change* methods and the switch lambdas
     * dereference it, so they must not run before then.
     */
    public SwitchSettingsBinding binding;
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Every instance wraps itself in a new ActivityLauncher during construction, before onCreate;
     * the launcher is not stored here.
     */
    public diyDayActivity() {
        new ActivityLauncher(this);
    }

    /**
     * Matches the View-argument handler signature and finishes the activity without setting a
     * result.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Runs in a fixed order: theme call, inflation, 22 null-checked lookups, binding, content
     * view, state restore, listeners, spring callback. A null at any lookup drops out of the
     * nested ifs to the throw; only full success reaches the return.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before inflation, so its effect on this activity is in place before any view is
        // created.
        LunarCalendar.applyTheme(this);
        // Inflated with no parent and not attached, so the root gets no parent layout params until
        // setContentView installs it.
        View view = getLayoutInflater().inflate(R.layout.activity_diy_day, null, false);
        // Bind the views by hand; a missing view aborts with its resource name
        int missingId = R.id.button_back;
        // missingId is updated just before each lookup, so after a null result it names the view
        // that failed. For example, if every view up to scrollView is found but springBackLayout
        // is null, the exception names springBackLayout. A view of an unexpected type fails its
        // cast with ClassCastException instead.
        ImageView buttonBack = (ImageView) UiHelper.findChildViewById(view, R.id.button_back);
        if (buttonBack != null) {
            missingId = R.id.divider11;
            View divider11 = UiHelper.findChildViewById(view, R.id.divider11);
            if (divider11 != null) {
                missingId = R.id.divider12;
                View divider12 = UiHelper.findChildViewById(view, R.id.divider12);
                if (divider12 != null) {
                    missingId = R.id.divider121;
                    View divider121 = UiHelper.findChildViewById(view, R.id.divider121);
                    if (divider121 != null) {
                        missingId = R.id.divider13;
                        View divider13 = UiHelper.findChildViewById(view, R.id.divider13);
                        if (divider13 != null) {
                            missingId = R.id.imageView61;
                            ImageView imageView61 = (ImageView) UiHelper.findChildViewById(view, R.id.imageView61);
                            if (imageView61 != null) {
                                missingId = R.id.imageView611;
                                ImageView imageView611 = (ImageView) UiHelper.findChildViewById(view, R.id.imageView611);
                                if (imageView611 != null) {
                                    missingId = R.id.imageView62;
                                    ImageView imageView62 = (ImageView) UiHelper.findChildViewById(view, R.id.imageView62);
                                    if (imageView62 != null) {
                                        missingId = R.id.imageView63;
                                        ImageView imageView63 = (ImageView) UiHelper.findChildViewById(view, R.id.imageView63);
                                        if (imageView63 != null) {
                                            missingId = R.id.scrollView;
                                            NestedScrollView scrollView = (NestedScrollView) UiHelper.findChildViewById(view,
                                                    R.id.scrollView);
                                            if (scrollView != null) {
                                                missingId = R.id.springBackLayout;
                                                SpringBackLayout springBackLayout = (SpringBackLayout) UiHelper.findChildViewById(view,
                                                        R.id.springBackLayout);
                                                if (springBackLayout != null) {
                                                    // The switches are looked up in the order day,
                                                    // month, week, year, and they are passed to the
                                                    // binding constructor in that same order.
                                                    missingId = R.id.switch_day;
                                                    SwitchCompat switchDay = (SwitchCompat) UiHelper.findChildViewById(view,
                                                            R.id.switch_day);
                                                    if (switchDay != null) {
                                                        missingId = R.id.switch_month;
                                                        SwitchCompat switchMonth = (SwitchCompat) UiHelper.findChildViewById(view,
                                                                R.id.switch_month);
                                                        if (switchMonth != null) {
                                                            missingId = R.id.switch_week;
                                                            SwitchCompat switchWeek = (SwitchCompat) UiHelper.findChildViewById(view,
                                                                    R.id.switch_week);
                                                            if (switchWeek != null) {
                                                                missingId = R.id.switch_year;
                                                                SwitchCompat switchYear = (SwitchCompat) UiHelper.findChildViewById(view,
                                                                        R.id.switch_year);
                                                                if (switchYear != null) {
                                                                    missingId = R.id.textView1;
                                                                    TextView textView1 = (TextView) UiHelper.findChildViewById(view,
                                                                            R.id.textView1);
                                                                    if (textView1 != null) {
                                                                        missingId = R.id.textView11;
                                                                        TextView textView11 = (TextView) UiHelper.findChildViewById(view,
                                                                                R.id.textView11);
                                                                        if (textView11 != null) {
                                                                            missingId = R.id.textView12;
                                                                            TextView textView12 = (TextView) UiHelper.findChildViewById(view,
                                                                                    R.id.textView12);
                                                                            if (textView12 != null) {
                                                                                missingId = R.id.textView41;
                                                                                TextView textView41 = (TextView) UiHelper.findChildViewById(view,
                                                                                        R.id.textView41);
                                                                                if (textView41 != null) {
                                                                                    missingId = R.id.title;
                                                                                    TextView title = (TextView) UiHelper.findChildViewById(view,
                                                                                            R.id.title);
                                                                                    if (title != null) {
                                                                                        missingId = R.id.topBar;
                                                                                        ConstraintLayout topBar = (ConstraintLayout) UiHelper.findChildViewById(view,
                                                                                                R.id.topBar);
                                                                                        if (topBar != null) {
                                                                                            missingId = R.id.view2;
                                                                                            View view2 = UiHelper.findChildViewById(view, R.id.view2);
                                                                                            if (view2 != null) {
                                                                                                // Any root other than a ConstraintLayout throws
                                                                                                // ClassCastException here, even though every child
                                                                                                // check has passed.
                                                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                                                // The root comes first, then the 22 found views in
                                                                                                // their lookup order.
                                                                                                binding = new SwitchSettingsBinding(root, buttonBack, divider11, divider12,
                                                                                                        divider121, divider13, imageView61, imageView611, imageView62,
                                                                                                        imageView63, scrollView, springBackLayout, switchDay, switchMonth,
                                                                                                        switchWeek, switchYear, textView1, textView11,
                                                                                                        textView12, textView41, title, topBar, view2);
                                                                                                // Only reached after every lookup succeeded, so a
                                                                                                // missing view aborts before any content is shown.
                                                                                                setContentView(root);

                                                                                                //初始化switch
                                                                                                binding.firstSwitch.setChecked(MMKV.defaultMMKV().decodeBool("switch_day", true));
                                                                                                // State is restored before any listener exists, so
                                                                                                // these setChecked calls neither save nor broadcast.
                                                                                                // All four keys default to true, so on a fresh
                                                                                                // install every switch starts checked.
                                                                                                binding.thirdSwitch.setChecked(MMKV.defaultMMKV().decodeBool("switch_week", true));
                                                                                                binding.secondSwitch.setChecked(MMKV.defaultMMKV().decodeBool("switch_month", true));
                                                                                                binding.fourthSwitch.setChecked(MMKV.defaultMMKV().decodeBool("switch_year", true));
                                                                                                //监听switch
                                                                                                binding.firstSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                                                                                                    // Uses the switch's own isChecked, which equals the
                                                                                                    // callback argument at this point. The save happens
                                                                                                    // before the broadcast, so a receiver that reads
                                                                                                    // switch_day on action 4 gets the new value.
                                                                                                    MMKV.defaultMMKV().encode("switch_day", binding.firstSwitch.isChecked());
                                                                                                    // Every inline listener here sends action 4 on a
                                                                                                    // "MainActivity" intent, so a receiver cannot tell
                                                                                                    // the day, week and year switches apart.
                                                                                                    sendBroadcast(new Intent("MainActivity").putExtra("action", 4));

                                                                                                });
                                                                                                binding.thirdSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                                                                                                    // Same save-then-broadcast order, under the key
                                                                                                    // switch_week.
                                                                                                    MMKV.defaultMMKV().encode("switch_week", binding.thirdSwitch.isChecked()
                                                                                                    );
                                                                                                    sendBroadcast(new Intent("MainActivity").putExtra("action", 4));

                                                                                                });
                                                                                                // secondSwitch alone has no inline lambda. A
                                                                                                // SwitchSettingListener built with this activity and
                                                                                                // 2 handles it, and switch_month, although read at
                                                                                                // startup, is never written by this class.
                                                                                                binding.secondSwitch.setOnCheckedChangeListener(new SwitchSettingListener(this, 2));
                                                                                                binding.fourthSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                                                                                                    // Saves switch_year, then broadcasts action 4 like
                                                                                                    // the other inline listeners.
                                                                                                    MMKV.defaultMMKV().encode("switch_year", binding.fourthSwitch.isChecked());
                                                                                                    sendBroadcast(new Intent("MainActivity").putExtra("action", 4));

                                                                                                });

                                                                                                // Installed only on the success path, after the
                                                                                                // switches are wired; CallbackAdapter receives this
                                                                                                // activity and 15.
                                                                                                binding.springBackLayout.setSpringListener(new CallbackAdapter(this, 15));
                                                                                                // Returns on success so the throw below runs only
                                                                                                // when a lookup has failed.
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
                    }
                }
            }
        }
        // getResourceName expands the id left in missingId into its full resource name, naming
        // exactly the view that was absent.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        // A NullPointerException with that message crashes the activity at creation, before any
        // partially bound screen is shown.
        throw new NullPointerException(message);
    }

    /**
     * Toggles firstSwitch, which the listener above saves as switch_day with action 4. setChecked
     * fires the listener only when the state actually changes, and flipping always changes it.
     */
    public void changeDivider(View view) {
        binding.firstSwitch.setChecked(!binding.firstSwitch.isChecked());
    }

    /**
     * Toggles thirdSwitch, so switch_week is saved and action 4 is sent.
     */
    public void changeTimePoint(View view) {
        binding.thirdSwitch.setChecked(!binding.thirdSwitch.isChecked());
    }

    /**
     * Toggles secondSwitch, whose change is handled by SwitchSettingListener rather than by a
     * lambda in this class.
     */
    public void changeFestivel(View view) {
        binding.secondSwitch.setChecked(!binding.secondSwitch.isChecked());
    }

    /**
     * Toggles fourthSwitch, so switch_year is saved and action 4 is sent.
     */
    public void changeDate(View view) {
        binding.fourthSwitch.setChecked(!binding.fourthSwitch.isChecked());
    }

    /**
     * ItemStyleActivity reads and writes the same static flag. Once either activity updates it,
     * the other sees no difference on its next configuration change and does not recreate.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Activity requires this super call and throws SuperNotCalledException without it.
        super.onConfigurationChanged(newConfig);
        // Rebuilds only when LunarCalendar.currentMode differs from the static
        // AppState.nightMode. Other configuration changes keep the screen as it is.
        if (AppState.nightMode != LunarCalendar.isNightMode(this)) {
            // The new mode is stored before recreate, so the next configuration change compares
            // against the mode now displayed.
            AppState.nightMode = LunarCalendar.isNightMode(this);
            recreate();
        }
    }
}
