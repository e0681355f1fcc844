package com.elderex.days.festivals;

import android.graphics.Bitmap;

import androidx.viewpager2.widget.ViewPager2;

import app.callbacks.TaskRunnable;

/** Takes the picture of the shown festival card and hands it to the share step on the UI thread. */
public class FestivalLoadThread extends Thread {
    public final festivalDetailsActivity activity;

    public FestivalLoadThread(festivalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            ViewPager2 pager = activity.binding.cardPager;
            pager.setDrawingCacheEnabled(true);
            pager.buildDrawingCache();
            Bitmap bitmap = Bitmap.createBitmap(pager.getDrawingCache());
            new TaskRunnable(this, bitmap, 17).run();
        });
    }
}
