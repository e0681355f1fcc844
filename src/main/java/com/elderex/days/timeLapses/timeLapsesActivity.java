/*
 * Shows how much of a life has passed, using the "birthday" string stored in MMKV. onCreate takes
 * seconds elapsed since that date and divides them by the spans to the 85th and 100th birthdays,
 * then shows the results on a progress bar and two labels. Two colors from intent extras are
 * shifted in HSV to give a lighter start color and a deeper end color. Those colors tint the list
 * adapter, the floating button, the texts and the progress gradient. Background runnables are
 * started at the end of onCreate, and paused is set false on each resume and true on destroy.
 * addDayInLap appends chosen days to timePasses as extra rows.
 */
package com.elderex.days.timeLapses;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elderex.days.application;
import com.elderex.days.timeLapses.list.TimePass;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import app.BaseActivity;

import app.ui.binding.ActivityTimeLapsesBinding;

import app.ui.tasks.ActionRunnable;

import app.ui.tasks.TimeLapsesBlurTarget;

import app.ui.ChooseDayDialog;

import app.album.SettingsRunnable;

import app.common.DateUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.timepass.adapter.TimePassAdapter;

import app.report.ThemeUtils;

import androidx.core.content.ContextCompat;

import calendar.LunarCalendar;

import launcher.ActivityLauncher;

import state.AppState;

public class timeLapsesActivity extends BaseActivity {
    public static final int INITIAL_VALUE = 0;
    public Intent intent;
    public TimePassAdapter adapter;
    public ActivityTimeLapsesBinding binding;
    public List<TimePass> timePasses = new ArrayList<>();

    public long elapsedSeconds; //自生日以来过去的时间（s）
    public long totalSpan85; //从出生日期到生日85岁经过的总时间（s）
    public long totalSpan100; //从出生日期到生日百岁的总时间（s）
    public int startColor;
    public int endColor;

    public Handler handler = new Handler();


    public boolean paused; //中断标志位
    /**
     * Both values are fixed when the instance is built, for that month and year: a 31-day month
     * gives 2,678,400 s, and a 365-day year gives 31,536,000 s (31,622,400 in a leap year). Both
     * fit in an int.
     */
    public final int monthSeconds = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH) * 24 * 60 * 60; //一个月的总秒数
    public final int yearSeconds = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_YEAR) * 24 * 60 * 60; //一年的总秒数
    /**
     * Eight decimal places, so 20.5 prints as "20.50000000".
     */
    public DecimalFormat decimalFormat = new DecimalFormat("0.00000000");
    DecimalFormat decimalFormat2 = new DecimalFormat("0.000000");

    public timeLapsesActivity() {
        // created for its side effects only
        new ActivityLauncher(this);
        SimpleDateFormat dateFormat = DateUtils.isoDateFormat;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LunarCalendar.applyTheme(this);
        boolean darkMode = AppState.nightMode;
        binding = ActivityTimeLapsesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        intent = getIntent();
        int color = intent.getIntExtra("color", ThemeUtils.resolveColor(this, R.attr.colorPrimary, Color.BLACK));
        float[] hsv = new float[3];
        // 将RGB转换为HSV
        Color.colorToHSV(color, hsv);
        // The start color gets 0.10 less saturation and 0.10 more value. For example, s 0.80 and v
        // 0.70 become 0.70 and 0.80, a lighter shade. The end color below gets the opposite shift,
        // a deeper shade.
        hsv[1] = hsv[1] - 0.10f;
        hsv[2] = hsv[2] + 0.10f;
        // 将HSV转换回RGB
        int newColor = Color.HSVToColor(hsv);
        this.startColor = newColor;
        color = intent.getIntExtra("color2", ThemeUtils.resolveColor(this, R.attr.colorPrimary, Color.BLACK));
        hsv = new float[3];
        // 将RGB转换为HSV
        Color.colorToHSV(color, hsv);
        hsv[1] = hsv[1] + 0.10f;
        hsv[2] = hsv[2] - 0.10f;
        // 将HSV转换回RGB
        newColor = Color.HSVToColor(hsv);
        this.endColor = newColor;
        binding.cover.setBackgroundColor(startColor);
        Glide.with(this).asBitmap().override(500).load(intent.getStringExtra("cover") == null ? intent.getIntExtra("cover", 0) : intent.getStringExtra("cover"))
                .diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL)
                .into(new TimeLapsesBlurTarget(this));

        //设置适配器
        adapter = new TimePassAdapter(startColor, endColor);
        binding.rvTimeLapses.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.rvTimeLapses.setLayoutManager(layoutManager);

        int colorPrimaryDark = ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark);


        binding.fab.setBackgroundTintMode(PorterDuff.Mode.SRC_ATOP);
        // Every state set maps to endColor, and the last, empty set matches any state, so the
        // button is tinted endColor whatever its state.
        binding.fab.setBackgroundTintList(new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, //pressed
                new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, // focused
                new int[]{android.R.attr.state_enabled}, //normal
                new int[]{android.R.attr.state_focused}, // focused
                new int[]{android.R.attr.state_window_focused}, // window focused
                new int[]{}
        }, new int[]{
                endColor, endColor, endColor, endColor, endColor, endColor,
        }));


        binding.tvAge.setTextColor(endColor);
        binding.textView9.setTextColor(endColor);
        binding.textView10.setTextColor(endColor);
        binding.tvLifePass.setTextColor(endColor);
        binding.tvLifePassPer.setTextColor(endColor);
        // The gradient runs from endColor to startColor, the reverse of the adapter's order.
        binding.progressYear.setStartColor(endColor);

        binding.progressYear.setEndColor(startColor);
        // The value 20 stays shown only when the birthday fails to parse; otherwise the computed
        // percentage replaces it.
        binding.progressYear.setProgress(20);
        //百分比样式
        binding.tvLifePassPer.setCharacterLists("%");
        binding.tvAge.setCharacterLists("");

        // When the stored value does not parse as yyyy-MM-dd, parse throws ParseException. The
        // catch then skips all percentage updates and the SettingsRunnable thread, but the
        // ActionRunnable thread below still starts.
        String birthdayStr = MMKV.defaultMMKV().decodeString("birthday", "");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date birthdayDate;
        try {
            birthdayDate = sdf.parse(birthdayStr);
            String[] birStatus = birthdayStr.split("-");
            // The 85th and 100th birthday strings are built by adding to the year text and keeping
            // month and day as stored: "1990-05-17" gives "2075-05-17" and "2090-05-17".
            int bir85 = Integer.parseInt(birStatus[0]) + 85;
            String ddl85 = bir85 + "-" + birStatus[1] + "-" + birStatus[2];
            String ddl100 = Integer.parseInt(birStatus[0]) + 100 + "-" + birStatus[1] + "-" + birStatus[2];
            totalSpan85 = DateUtils.secondsBetween(birthdayStr, ddl85);
            totalSpan100 = DateUtils.secondsBetween(birthdayStr, ddl100);
            long b = birthdayDate.getTime();
            long currentTime = System.currentTimeMillis();
            // Both times are cut to whole seconds before subtracting, so elapsedSeconds counts
            // seconds since midnight of the birth date.
            elapsedSeconds = currentTime / 1000 - b / 1000;
            float percentage = 0;

            //生命百分比
            percentage = ((float) elapsedSeconds / totalSpan85) * 100;
            binding.progressYear.setEndProgress(100);
            binding.progressYear.setProgress(percentage);
            binding.tvLifePassPer.setText(decimalFormat.format(percentage) + "%");
            float percentage2 = 0;
            //生命百分比（小数）
            percentage2 = ((float) elapsedSeconds / totalSpan100) * 100;
            binding.tvAge.setText(decimalFormat.format(percentage2));


            new Thread(new SettingsRunnable(this, 19)).start();
        } catch (ParseException e) {
            e.printStackTrace();
        }


        new Thread(new ActionRunnable(this, 0)).start();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // paused turns true once the activity is destroyed and false again on every resume.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }


    //点击添加按钮
    public void addDayInLap(View view) {
        ChooseDayDialog chooser = new ChooseDayDialog(this, false);
        // The chosen day joins the list as its own row: its span from start to target (at least 1 s) and the time passed, full once reached.
        chooser.callback = chosen -> {
            chosen.initTimes();
            // The span is in whole seconds: a target 90,000 ms after the start gives 90, and a
            // target at or before the start is raised to 1.
            TimePass pass = new TimePass(chosen.getTitle(), Math.max(1, (chosen.getTargetDay_long() - chosen.getStartTime()) / 1000));
            pass.setPassSecond((int) Math.min(pass.getSum(), (System.currentTimeMillis() - chosen.getStartTime()) / 1000));
            timePasses.add(pass);
            // The row index is size minus 1 because the new pass was just appended at the end of
            // timePasses.
            adapter.notifyItemInserted(timePasses.size() - 1);
            chooser.dialog.dismiss();
        };
        chooser.showDialog();
        // Closing the chooser leaves this screen open.
        chooser.dialog.setOnDismissListener(null);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //判断夜间模式
        if (AppState.nightMode != LunarCalendar.isNightMode(this)) {
            // The cached mode is updated before recreate(), so the rebuilt activity finds both
            // values equal and does not recreate again.
            AppState.nightMode = LunarCalendar.isNightMode(this);

            recreate();
        }
    }

}
