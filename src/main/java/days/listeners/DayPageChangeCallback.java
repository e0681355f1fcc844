/*
 * The activity's position, day and hasPosition fields are written here on each page change and are
 * read by the other listeners, so the selected page and the activity's current day always move
 * together.
 */
package days.listeners;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.elderex.days.dayList.DayListActivity;

/**
 * ViewPager 页面切换回调，处理页面选中事件。
 * 重启计时器并切换计数视图，更新当前日子并刷新计数和颜色。
 */
public class DayPageChangeCallback extends ViewPager2.OnPageChangeCallback {

    public final DayListActivity activity;

    public DayPageChangeCallback(DayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With a timer present, restarting it and showing the *Normal views while hiding the plain
        // ones returns the counter to its starting display for the new page; with no timer the
        // views are left unchanged.
        if (activity.timer != null) {
            activity.timer.cancel();
            activity.timer.start();
            activity.binding.dayNormal.setVisibility(View.VISIBLE);
            activity.binding.hourNormal.setVisibility(View.VISIBLE);
            activity.binding.minNormal.setVisibility(View.VISIBLE);
            activity.binding.secondNormal.setVisibility(View.VISIBLE);
            activity.binding.day.setVisibility(View.INVISIBLE);
            activity.binding.hour.setVisibility(View.INVISIBLE);
            activity.binding.min.setVisibility(View.INVISIBLE);
            activity.binding.second.setVisibility(View.INVISIBLE);
        }

        activity.position = position;
        // An empty days list closes the activity instead of reading a page, so days.get is never
        // called on an empty list here.
        if (activity.days.isEmpty()) {
            activity.finish();
            return;
        }

        activity.day = activity.days.get(position);
        activity.updateCounter();
        activity.updateColor();

        // The first selection after hasPosition is cleared only sets it, so the initial page and a
        // refresh after action 6 play no haptic feedback, while later swipes do.
        if (activity.hasPosition) {
            activity.binding.second.performHapticFeedback(4, 2);
        } else {
            activity.hasPosition = true;
        }
    }
}
