/*
 * Lets the user pick a birth date on a screen styled from the launching intent. onCreate reads two
 * colors and a cover image (a string extra, or else an int resource extra) from the intent and
 * wires the set button and the date label to click listeners. showDatePicker opens a popup limited
 * to 1970 through the end of the current year. Its callback stores the pick in birthDate and
 * dateSelected and updates the labels. A night-mode change recreates the screen, and finish plays
 * a close animation when the stored setting allows it.
 */
package com.elderex.days.timeLapses;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elderex.days.application;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import app.BaseActivity;

import app.ui.binding.ActivitySetBirBinding;

import app.ui.tasks.SetBirthBlurTarget;

import app.callbacks2.ViewClickListener;

import app.days.ui.DispatchClickListener;

import state.AppState;

import app.picker.DatePickerOptions;

import app.picker.listener.DatePickerCallback;

import app.picker.view.DatePickerPopup;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.report.ThemeUtils;

import calendar.LunarCalendar;

import launcher.ActivityLauncher;

public class SetBirthActivity extends BaseActivity {
    public ActivitySetBirBinding binding;
    public Intent intent;
    /**
     * Both colors come from int extras and are 0 when the extra is absent; onCreate applies only
     * color, as the cover's background.
     */
    public int color, color2;
    public int primaryColor;

    public SetBirthActivity() {
        // created for its side effects only
        new ActivityLauncher(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LunarCalendar.applyTheme(this);
        // A transparent window background lets the content set the look instead of the theme's
        // default window color.
        getWindow().setBackgroundDrawableResource(R.drawable.bg_transparent);
        boolean darkMode = AppState.nightMode;

        binding = ActivitySetBirBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The night-mode check swaps the day clock for the night clock and its background image.
        if (LunarCalendar.isNightMode(this)) {
            binding.clockView.setVisibility(View.INVISIBLE);
            binding.clockViewNight.setVisibility(View.VISIBLE);
            binding.bgClock.setImageResource(R.drawable.clock_night);
        }
        binding.btnSetBir.setOnClickListener(new ViewClickListener(this, 17));
        binding.tvBirTime.setOnClickListener(new DispatchClickListener(this, 17));
        intent = getIntent();
        color = intent.getIntExtra("color", 0);
        color2 = intent.getIntExtra("color2", 0);
        primaryColor = ThemeUtils.resolveColor(this, R.attr.colorPrimary, Color.BLACK);
        binding.cover.setBackgroundColor(color);
        // A non-null "cover" string extra is loaded as is; otherwise the int "cover" extra is
        // loaded, defaulting to 0. The bitmap is capped at 500 px and cached as DATA when
        // application.app is true, or ALL otherwise.
        Glide.with(this).asBitmap().override(500).load(intent.getStringExtra("cover") == null ? intent.getIntExtra("cover", 0) : intent.getStringExtra("cover"))
                .diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL)
                .into(new SetBirthBlurTarget(this));

    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition must follow super.finish() to affect the exit. The
        // "activity_animal" flag defaults to true, so the close animation plays unless it was
        // stored as false.
        if (MMKV.defaultMMKV().decodeBool("activity_animal", true)) {
            overridePendingTransition(0, R.anim.activity_close_collection);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //判断夜间模式
        if (AppState.nightMode != LunarCalendar.isNightMode(this)) {
            AppState.nightMode = LunarCalendar.isNightMode(this);
            recreate();
        }
    }

    /**
     * These fields hold the latest pick: birthDate in yyyy-MM-dd form and dateSelected set true
     * once any date is chosen.
     */
    public String birthDate;
    public boolean dateSelected = false;
    public TypedValue typedValue = new TypedValue();

    public void showDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();

        // Calendar months are zero-based, so 0 is January and 11 is December. The range runs from
        // 1970-01-01 to December 31 of this year, and set() keeps the current time of day.
        minDate.set(1970, 0, 1);
        maxDate.set(selectedDate.get(Calendar.YEAR), 11, 31);
        this.getTheme().resolveAttribute(R.attr.backgroundColor, typedValue, true);

        DatePickerCallback callback = new DatePickerCallback() {
            @Override
            public void onDateSelected(Date date, View view) {
                dateSelected = true;

                Calendar birthday = Calendar.getInstance();
                birthday.setTime(date);

                binding.tvBirTime.setVisibility(View.VISIBLE);

                // The stored and shown forms differ: a pick of 7 March 1995 stores "1995-03-07"
                // but shows "1995.3.7", with no zero padding and MONTH plus 1 for the zero-based
                // month.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                birthDate = dateFormat.format(date);
                binding.tvBirTime.setText(birthday.get(Calendar.YEAR) + "." + (birthday.get(Calendar.MONTH) + 1) + "." + birthday.get(Calendar.DAY_OF_MONTH));
                binding.tvSelect.setText("下一步");

            }
        };
        // 创建选项实例
        DatePickerOptions options = new DatePickerOptions(2);
        options.context = this;
        options.callback = callback;
        options.cyclic = true;
        options.lunar = false;
        options.selectedColor = primaryColor;
        options.selectedTextColor = primaryColor;
        options.backgroundColor = ThemeUtils.resolveColor(this, R.attr.DialogBackgroundColor, Color.BLACK);
        options.titleColor = ThemeUtils.resolveColor(this, R.attr.DialogBackgroundColor, Color.BLACK);
        options.selectedDate = selectedDate;
        options.minDate = minDate;
        options.maxDate = maxDate;

        // 创建弹窗实例并显示
        DatePickerPopup pickerPopup = new DatePickerPopup(options);
        pickerPopup.show();
    }
}
