/*
 * Shows a full-screen page whose root layout opens and closes with a circular reveal animation.
 * The animation uses the x, y, start_radius and end_radius extras of the launching intent. On
 * create it applies the theme, resets the stored vip_email flag, loads a remote background image
 * and schedules start-up work. The back view handler and the Back key both go through
 * exitWithAnimation, which calls finish only when the shrinking animation ends.
 */
package com.elderex.days.user;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.LinearInterpolator;

import app.BaseActivity;

import calendar.LunarCalendar;

import com.bumptech.glide.Glide;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import databinding.ActivityEmailBinding;

import launcher.ActivityLauncher;

import app.account.RevealAnimationRunnable;

import state.AppState;

import tasks.DelayedStart;

/** @noinspection deprecation*/
public class emailActivity extends BaseActivity {
    public ActivityEmailBinding binding;
    private final ActivityLauncher activityLauncher = new ActivityLauncher(this);
    public Handler handler = new Handler();


    public void back(View view) {
        exitWithAnimation();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // AppState.nightMode holds the last mode seen, so recreate runs only on a real change, and
        // the cache is updated first so the recreated activity finds a matching value.
        if (AppState.nightMode != LunarCalendar.isNightMode(this)) {
            AppState.nightMode = LunarCalendar.isNightMode(this);

            recreate();

        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consuming the key stops the default handling from finishing the activity before the
        // closing animation has run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitWithAnimation();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_transparent));
        LunarCalendar.applyTheme(this);
        binding = ActivityEmailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Written false on every create, so the flag is reset each time this screen opens.
        MMKV.defaultMMKV().encode("vip_email", false);


        Glide.with(this)
                .load("https://cdn.example/app/days/icons/idea_bg.png")

                .into(binding.background);

        // The start-up task runs 50 ms later on the main thread; the reveal is posted to
        // rootLayout so it runs once the view is attached.
        handler.postDelayed(new DelayedStart(this, 11), 50L);
        binding.rootLayout.post(new RevealAnimationRunnable(this));

    }

    public final void exitWithAnimation() {
        // The radii are passed in swapped order, so the circle shrinks from end_radius to
        // start_radius around (x, y). If the extras are missing, every value defaults to 0 and
        // nothing visible changes for 400 ms before the activity closes.
        Animator animator = ViewAnimationUtils.createCircularReveal(
                binding.rootLayout,
                getIntent().getIntExtra("x", 0),
                getIntent().getIntExtra("y", 0),
                getIntent().getIntExtra("end_radius", 0),
                getIntent().getIntExtra("start_radius", 0));
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(400L);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Hiding the layout keeps it from showing again uncropped between the end of the
                // animation and the moment finish takes effect.
                binding.rootLayout.setVisibility(View.INVISIBLE);
                finish();
            }
        });
        animator.start();
    }

}
