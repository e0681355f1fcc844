/*
 * Shows four on/off settings, each stored as a boolean in the default MMKV store. onCreate
 * inflates the layout, checks 22 child views, wraps them with the root in a SwitchSettingsBinding,
 * loads the switch states and only then attaches listeners, so the initial load writes nothing
 * back. Three switches save their key and broadcast a "MainActivity" intent with action 7; the
 * fourth is handed to SwitchSettingListener. The change* methods flip a switch, which fires its
 * listener. onConfigurationChanged compares the static AppState.nightMode flag, which
 * diyDayActivity also uses, with the current mode and recreates the activity when they differ.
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

import callbacks.SpringCallback;

import calendar.LunarCalendar;

import launcher.ActivityLauncher;

import state.AppState;

public class ItemStyleActivity extends BaseActivity {
    /**
     * Assigned only near the end of onCreate, once every lookup has succeeded. The change* methods
     * and the switch lambdas dereference it, so they depend on onCreate having completed without
     * throwing.
     */
    public SwitchSettingsBinding binding;
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Each new instance builds an ActivityLauncher around itself before any lifecycle call runs;
     * the launcher is not kept in a field of this class.
     */
    public ItemStyleActivity() {
        new ActivityLauncher(this);
    }

    /**
     * Takes a View so it fits the click-handler signature; it finishes the activity without
     * setting a result.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Builds the screen in a fixed order: theme call, inflation, view checks, binding, content
     * view, state load, listeners, spring callback. If any of the 22 lookups returns null, control
     * falls out of the nested ifs to the throw at the end and never reaches the return.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before inflation, so whatever it applies to this activity is already in place
        // when the views are created.
        LunarCalendar.applyTheme(this);
        // Inflated without a parent, so the root carries no parent layout params. It is later cast
        // to ConstraintLayout and passed to setContentView.
        View view = getLayoutInflater().inflate(R.layout.activity_item_style, null, false);
        // Bind the views by hand; a missing view aborts with its resource name
        int missingId = R.id.button_back;
        // Each step first sets missingId to the id it is about to look up, so a null result leaves
        // that id behind for the error message. For example, if button_back and divider11 are
        // found but divider12 is not, the message names divider12. A view of the wrong type fails
        // its cast with ClassCastException instead.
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
                                                    // The switches are looked up in the order date,
                                                    // divider, festival, time point, and they are passed
                                                    // to the binding constructor in that same order.
                                                    missingId = R.id.switch_date;
                                                    SwitchCompat switchDate = (SwitchCompat) UiHelper.findChildViewById(view,
                                                            R.id.switch_date);
                                                    if (switchDate != null) {
                                                        missingId = R.id.switch_divider;
                                                        SwitchCompat switchDivider = (SwitchCompat) UiHelper.findChildViewById(view,
                                                                R.id.switch_divider);
                                                        if (switchDivider != null) {
                                                            missingId = R.id.switch_festival;
                                                            SwitchCompat switchFestival = (SwitchCompat) UiHelper.findChildViewById(view,
                                                                    R.id.switch_festival);
                                                            if (switchFestival != null) {
                                                                missingId = R.id.switch_time_point;
                                                                SwitchCompat switchTimePoint = (SwitchCompat) UiHelper.findChildViewById(view,
                                                                        R.id.switch_time_point);
                                                                if (switchTimePoint != null) {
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
                                                                                                // Requires the inflated layout's root to be a
                                                                                                // ConstraintLayout; any other root type throws here
                                                                                                // even after every child view was found.
                                                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                                                // The root comes first, followed by the 22 found
                                                                                                // views in the order they were looked up.
                                                                                                binding = new SwitchSettingsBinding(root, buttonBack, divider11, divider12,
                                                                                                        divider121, divider13, imageView61, imageView611, imageView62,
                                                                                                        imageView63, scrollView, springBackLayout, switchDate, switchDivider,
                                                                                                        switchFestival, switchTimePoint, textView1, textView11,
                                                                                                        textView12, textView41, title, topBar, view2);
                                                                                                // Reached only after every lookup has succeeded, so
                                                                                                // a missing view throws before any content is set.
                                                                                                setContentView(root);

                                                                                                //初始化switch
                                                                                                binding.secondSwitch.setChecked(MMKV.defaultMMKV().decodeBool("showDivider", false));
                                                                                                // States are loaded before any listener is attached,
                                                                                                // so these setChecked calls store nothing and send
                                                                                                // no broadcast. When a key was never stored, the
                                                                                                // defaults apply: the divider starts off (false) and
                                                                                                // the other three start on (true).
                                                                                                binding.fourthSwitch.setChecked(MMKV.defaultMMKV().decodeBool("timeTitleShow", true));
                                                                                                binding.thirdSwitch.setChecked(MMKV.defaultMMKV().decodeBool("showFestival", true));
                                                                                                binding.firstSwitch.setChecked(MMKV.defaultMMKV().decodeBool("showDateTextView", true));
                                                                                                //监听switch
                                                                                                binding.secondSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                                                                                                    // Reads the switch itself rather than the isChecked
                                                                                                    // argument; both already hold the new state when the
                                                                                                    // callback runs. The value is written before the
                                                                                                    // broadcast, so a receiver that reads showDivider on
                                                                                                    // action 7 sees the new value.
                                                                                                    MMKV.defaultMMKV().encode("showDivider", binding.secondSwitch.isChecked());
                                                                                                    // The broadcast uses the action string
                                                                                                    // "MainActivity" with the extra "action" set to 7.
                                                                                                    // The divider, festival and date switches all send
                                                                                                    // the same code, so a receiver cannot tell which of
                                                                                                    // them changed.
                                                                                                    sendBroadcast(new Intent("MainActivity").putExtra("action", 7));

                                                                                                });
                                                                                                // This is the only switch without an inline lambda.
                                                                                                // Its changes go to a SwitchSettingListener built
                                                                                                // with this activity and 1, and this class itself
                                                                                                // never writes timeTitleShow.
                                                                                                binding.fourthSwitch.setOnCheckedChangeListener(new SwitchSettingListener(this, 1));
                                                                                                binding.thirdSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                                                                                                    // Same save-then-broadcast sequence as the divider
                                                                                                    // switch, under the key showFestival.
                                                                                                    MMKV.defaultMMKV().encode("showFestival", binding.thirdSwitch.isChecked());
                                                                                                    sendBroadcast(new Intent("MainActivity").putExtra("action", 7));

                                                                                                });
                                                                                                binding.firstSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                                                                                                    // Stored under showDateTextView, followed by the
                                                                                                    // same action 7 broadcast.
                                                                                                    MMKV.defaultMMKV().encode("showDateTextView", binding.firstSwitch.isChecked());
                                                                                                    sendBroadcast(new Intent("MainActivity").putExtra("action", 7));

                                                                                                });

                                                                                                // Attached only on the success path, after all
                                                                                                // switch wiring; SpringCallback receives this
                                                                                                // activity and 18.
                                                                                                binding.springBackLayout.setSpringListener(new SpringCallback(this, 18));
                                                                                                // Leaves onCreate on success; every path that fails
                                                                                                // a null check skips this and reaches the throw
                                                                                                // below.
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
        // missingId still holds the id whose lookup returned null, and getResourceName expands it
        // to its full resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        // Thrown as NullPointerException, so a layout that lacks any of the views crashes the
        // activity at creation rather than at first use.
        throw new NullPointerException(message);
    }

    /**
     * setChecked notifies the change listener whenever the state actually changes. Flipping the
     * switch here therefore saves showDivider and broadcasts action 7, just as tapping the switch
     * itself does.
     */
    public void changeDivider(View view) {
        binding.secondSwitch.setChecked(!binding.secondSwitch.isChecked());
    }

    /**
     * Flips fourthSwitch, so the change reaches SwitchSettingListener rather than an inline
     * lambda.
     */
    public void changeTimePoint(View view) {
        binding.fourthSwitch.setChecked(!binding.fourthSwitch.isChecked());
    }

    /**
     * Flips thirdSwitch, whose listener stores showFestival and broadcasts action 7.
     */
    public void changeFestivel(View view) {
        binding.thirdSwitch.setChecked(!binding.thirdSwitch.isChecked());
    }

    /**
     * Flips firstSwitch, whose listener stores showDateTextView and broadcasts action 7.
     */
    public void changeDate(View view) {
        binding.firstSwitch.setChecked(!binding.firstSwitch.isChecked());
    }

    /**
     * diyDayActivity reads and writes the same static flag. Whichever activity updates it first
     * hides the change from the other: the other then finds equal values and keeps its current
     * screen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The super call is required; Activity throws SuperNotCalledException when it is skipped.
        super.onConfigurationChanged(newConfig);
        // AppState.nightMode is a static field. The activity is rebuilt only when
        // LunarCalendar.currentMode differs from it, so configuration changes that keep the same
        // mode leave the screen alone.
        if (AppState.nightMode != LunarCalendar.isNightMode(this)) {
            // Stored before recreate, so later configuration changes compare against the mode now
            // in effect.
            AppState.nightMode = LunarCalendar.isNightMode(this);
            recreate();
        }
    }
}
