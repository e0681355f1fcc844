/*
 * Runs two date calculators on one screen. refreshTargetDate adds or subtracts days from
 * startCalendar, depending on isAfter, to fill targetCalendar and the result text. refreshDuration
 * shows the number of days between durationStartCalendar and durationEndCalendar. Each picker or
 * input callback updates the shared fields and then calls the matching refresh method, which
 * rewrites all of its views from those fields.
 */
package com.elderex.days.dateCounter;

import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.BaseActivity;

import calendar.LunarCalendar;

import callbacks.ActivityCallbacks;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.elderex.days.dialog.bottomItemChooseDialog;

import app.common.DateUtils;
import app.common.DialogHelper;

import state.AppState;

import databinding.ActivityDateCounterBinding;

import java.util.ArrayList;
import java.util.Calendar;

import model.AlbumItem;

public class dateCounterActivity extends BaseActivity {


    /**
     * Read by refreshTargetDate and changed by the start picker. targetCalendar is recomputed from
     * it and is never edited directly.
     */
    public Calendar startCalendar = Calendar.getInstance();

    public Calendar targetCalendar = Calendar.getInstance();


    public Calendar durationStartCalendar = Calendar.getInstance();
    public Calendar durationEndCalendar = Calendar.getInstance();
    /**
     * Together with isAfter, this makes the screen open at 30 days after the start date.
     */
    public int days = 30;
    public boolean isAfter = true;
    public ActivityDateCounterBinding binding;



    /**
     * Lists the "before" choice first and the "after" choice second, both labelled with the
     * current days. The chosen item goes to the ActivityCallbacks built with this activity and 8.
     */
    public void changeDateWay(View view) {
        ArrayList<AlbumItem> albumItems = new ArrayList<>();
        AlbumItem albumItem = new AlbumItem();
        albumItem.title = "在" + days + "天之前";
        albumItems.add(albumItem);

        AlbumItem albumItem2 = new AlbumItem();
        albumItem2.title = "在" + days + "天之后";
        albumItems.add(albumItem2);

        BasePopupView albumItemBottomListPopupView = new bottomItemChooseDialog(this, new ActivityCallbacks(this,8),albumItems);
        albumItemBottomListPopupView.d=new PopupInfo();
        albumItemBottomListPopupView.s();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LunarCalendar.applyTheme(this);
        // The binding must exist before the refresh calls below, because they write into its
        // views.
        binding = ActivityDateCounterBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        refreshTargetDate();

        // Moves the end one year ahead and then to February 1 of that year, keeping the time of
        // day. The duration therefore opens as the span from now to February 1 of the next
        // calendar year.
        durationEndCalendar.add(Calendar.YEAR, 1);
        durationEndCalendar.set(durationEndCalendar.get(Calendar.YEAR),Calendar.FEBRUARY,1);
        refreshDuration();


    }

    public void back(View view) {
        finish();
    }
    /**
     * Copies the text that refreshTargetDate last wrote, not a freshly computed value.
     */
    public void copyDate(View view) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        //创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("目标日期", binding.dateResult.getText().toString());
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        Toast.makeText(this, "已把目标日期复制到剪切板", Toast.LENGTH_SHORT).show();
    }

    public void copyDur(View view) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        //创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("目标日期", binding.resultDur.getText().toString());
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        Toast.makeText(this, "已把日期间隔复制到剪切板", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recreates the activity only when the night mode differs from AppState. The new mode is
        // recorded first, so the next check compares against it.
        if(AppState.nightMode !=LunarCalendar.isNightMode(this)){
            AppState.nightMode =LunarCalendar.isNightMode(this);
            recreate();
        }
    }

    public final void refreshTargetDate(){
        binding.dateStart.setText(DateUtils.format(startCalendar.getTimeInMillis(), DateUtils.chineseDateFormat));
        binding.dateDays.setText(days +"天");
        if(isAfter){
            binding.dateCountWay.setText("在"+days+"天之后");
        } else {
            binding.dateCountWay.setText("在"+days+"天之前");
        }
        // Copying from startCalendar on every call stops offsets from building up across
        // refreshes. add carries across month and year ends; for example, a start 20 days before
        // year end plus 30 days lands 10 days into the next year.
        targetCalendar.setTimeInMillis(startCalendar.getTimeInMillis());
        targetCalendar.add(Calendar.DAY_OF_YEAR, isAfter ? days : -days);
        binding.dateResult.setText(DateUtils.format(targetCalendar.getTimeInMillis(), DateUtils.chineseDateFormat));
    }

    public void setDateDays(View view) {

        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.showInputDialog(this,"距离天数", days + "", "请输入天数", "确定", "取消", null, "与原来的天数相同", 2, new DialogHelper.InputCallback() {
            @Override
            public void onInput(String input) {
                // The dialog closes before parsing, so it is dismissed even when the input is
                // rejected.
                dialogHelper.dialog.dismiss();
                // Empty, non-numeric or out-of-range input keeps the current days. A negative value
                // reverses the direction set by isAfter.
                try {
                    days = Integer.parseInt(input);
                } catch (NumberFormatException e) {
                    return;
                }
                refreshTargetDate();
            }

            @Override
            public void cancel() {
                dialogHelper.dialog.dismiss();
            }
        });
    }

    /**
     * The picker's zero-based month matches Calendar.MONTH and is set directly. Only year, month
     * and day change, so the time of day is kept.
     */
    public void setDateStart(View view) {
        DatePickerDialog startDatePickerDialog = new DatePickerDialog(this, (view1, year, month, dayOfMonth) -> {
            startCalendar.set(Calendar.YEAR, year);
            startCalendar.set(Calendar.MONTH, month);
            startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            refreshTargetDate();
        }, startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH));
        startDatePickerDialog.show();
    }

    public void setDurEnd(View view) {
        DatePickerDialog startDatePickerDialog = new DatePickerDialog(this,(view1, year, month, dayOfMonth) -> {
            durationEndCalendar.set(Calendar.YEAR, year);
            durationEndCalendar.set(Calendar.MONTH, month);
            durationEndCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            refreshDuration();
        }, durationEndCalendar.get(Calendar.YEAR), durationEndCalendar.get(Calendar.MONTH), durationEndCalendar.get(Calendar.DAY_OF_MONTH));
        startDatePickerDialog.show();
    }

    public void setDurStart(View view) {
        DatePickerDialog startDatePickerDialog = new DatePickerDialog(this, (view1, year, month, dayOfMonth) -> {
            durationStartCalendar.set(Calendar.YEAR, year);
            durationStartCalendar.set(Calendar.MONTH, month);
            durationStartCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            refreshDuration();
        }, durationStartCalendar.get(Calendar.YEAR), durationStartCalendar.get(Calendar.MONTH), durationStartCalendar.get(Calendar.DAY_OF_MONTH));
        startDatePickerDialog.show();
    }
    /**
     * The span is end minus start in milliseconds, passed to DateUtils.toDays, and an end before
     * the start gives a negative difference. Both duration calendars keep the time of day from
     * when they were created, so the difference stays close to a whole number of days.
     */
    public final void refreshDuration(){
        binding.durStart.setText(DateUtils.format(durationStartCalendar.getTimeInMillis(), DateUtils.chineseDateFormat));
        binding.durEnd.setText(DateUtils.format(durationEndCalendar.getTimeInMillis(), DateUtils.chineseDateFormat));
        binding.resultDur.setText(DateUtils.toDays(durationEndCalendar.getTimeInMillis() - durationStartCalendar.getTimeInMillis()) +"天");
    }

}
