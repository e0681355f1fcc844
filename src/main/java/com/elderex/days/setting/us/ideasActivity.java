/*
 * Shows a card over a transparent window. onCreate swaps the window background for a transparent
 * drawable, applies the theme, inflates the day card layout and loads a remote background image
 * into its bg view with Glide. back closes the page, and a night-mode change recreates it.
 */
package com.elderex.days.setting.us;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.bumptech.glide.Glide;
import com.elderex.daysasd.R;

import app.BaseActivity;
import app.ui.binding.DayCardBinding;

import calendar.LunarCalendar;
import state.AppState;

/**
 * 内容Activity！
 */

public class ideasActivity extends BaseActivity {


    public DayCardBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_transparent));

        LunarCalendar.applyTheme(this);
        binding = DayCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());  // 使用带参数的 setContentView

        // Glide loads the image asynchronously and ties the request to this activity's lifecycle,
        // so the load is dropped if the activity is destroyed first.
        Glide.with(this).load("https://www.appsite.example/app/days/icons/idea_bg.png").into(binding.bg);


    }

    private Handler handler = new Handler();

    public void back(View view) {
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppState.nightMode != LunarCalendar.isNightMode(this)) { // 更新了主题设置
            AppState.nightMode = LunarCalendar.isNightMode(this);
            recreate();
        }
    }
}
