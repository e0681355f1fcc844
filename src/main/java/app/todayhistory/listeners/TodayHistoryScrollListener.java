/*
 * Fades in the history screen's title bar as the list scrolls down, keeping the running scroll
 * total on the activity.
 */
package app.todayhistory.listeners;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.todayHistory.todayHistoryActivity;

// 根据累计的垂直滚动距离调整顶部栏的透明度。
public class TodayHistoryScrollListener extends RecyclerView.OnScrollListener {
    public final todayHistoryActivity activity;
    public final int fadeDistance;

    public TodayHistoryScrollListener(todayHistoryActivity activity, int fadeDistance) {
        this.activity = activity;
        this.fadeDistance = fadeDistance;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        activity.scrolledDistance += dy;
        // Negative dy from scrolling up lowers the total again. With fadeDistance 200 and a total
        // of 50 the alpha is 0.25, and the float cast keeps that from becoming 0.
        activity.binding.titleBar.setAlpha(activity.scrolledDistance >= fadeDistance ? 1.0F : (float) activity.scrolledDistance / fadeDistance);
    }
}
