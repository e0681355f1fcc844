/*
 * Keeps the sync screen's title marks in step with the pager: page 0 calls changeToData, 1 calls
 * changeToMedia and any other position calls changeToBackup, each with a null view because no
 * title was tapped.
 */
package sync;

import androidx.viewpager.widget.ViewPager;

import com.elderex.days.sycn.sycnActivity;

/** Swiping the pager marks the page's title, as tapping a title does. */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final sycnActivity activity;

    public PageChangeListener(sycnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            activity.changeToData(null);
        } else if (position == 1) {
            activity.changeToMedia(null);
        } else {
            activity.changeToBackup(null);
        }
    }
}
