package com.elderex.days.festivals;

import com.tencent.mmkv.MMKV;

import org.litepal.LitePal;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.callbacks.TaskRunnable2;
import holiday.FestivalData;

/**
 * Builds the rows of festivalsActivity for the coming year from today: a header, a title per
 * month, then each festival or solar term kept by selectedType (0 both, 1 festivals, 2 solar
 * terms) with its days left, date and description. The year's dates are stored once per year
 * (MMKV "日历"+year).
 */
public class FestivalListTask extends Thread {
    public final festivalsActivity activity;

    public FestivalListTask(festivalsActivity activity) {
        this.activity = activity;
    }

    /** Stores last year's (its lunar year ends in this one), this year's and next year's festival dates unless they are stored already. */
    public static void ensureYears(int year) {
        for (int y = year - 1; y <= year + 1; y++) {
            if (!MMKV.defaultMMKV().containsKey("日历" + y)) {
                FestivalData.addYearFestivals(y);
                MMKV.defaultMMKV().encode("日历" + y, true);
            }
        }
    }

    @Override
    public void run() {
        Calendar today = (Calendar) activity.calendar.clone();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        ensureYears(today.get(Calendar.YEAR));
        long start = today.getTimeInMillis();
        Calendar end = (Calendar) today.clone();
        end.add(Calendar.YEAR, 1);
        List<festival> stored = LitePal.where("weigh >= ? and weigh < ?", String.valueOf(start), String.valueOf(end.getTimeInMillis())).order("weigh").find(festival.class);
        List<festival> rows = new ArrayList<>();
        festival header = new festival();
        header.setViewtype(1);
        rows.add(header);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年M月d日 EEEE", Locale.CHINA);
        festival title = null;
        for (festival item : stored) {
            if (!item.isEnabled() || (activity.selectedType == 1 && !item.isFestival()) || (activity.selectedType == 2 && item.isFestival())) {
                continue;
            }
            String month = item.getYear() + "年" + item.getMonth() + "月";
            if (title == null || !title.getName().equals(month)) {
                title = new festival(item.getYear(), item.getMonth(), 1, month, false, true);
                title.setViewtype(3);
                title.setShowBottomDivider(true);
                rows.add(title);
            }
            long days = Math.round((item.getWeigh() - start) / 86400000.0);
            item.setViewtype(2);
            item.setTime(days == 0 ? "今天" : "还有" + days + "天");
            item.setDate(dateFormat.format(item.getWeigh()));
            item.setContent(FestivalData.getDescription(item.getName()));
            item.setShowBottomDivider(true);
            rows.add(item);
        }
        activity.runOnUiThread(() -> {
            activity.festivals = rows;
            new TaskRunnable2(this, 18).run();
        });
    }
}
