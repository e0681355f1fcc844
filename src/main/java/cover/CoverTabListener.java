/*
 * Tab listener that triggers loading in the fragment at the selected tab's index. The unselect and
 * reselect callbacks do nothing.
 */
package cover;


import com.google.android.material.tabs.TabLayout;
import com.elderex.days.daysCover.CoverDownloadActivity;

public class CoverTabListener implements TabLayout.OnTabSelectedListener {
    public final CoverDownloadActivity activity;

    public CoverTabListener(CoverDownloadActivity coverDownloadActivity) {
        this.activity = coverDownloadActivity;
    }

    /** Starts loading the selected tab's fragment. */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // This depends on activity.fragments following the tab order. A position past the end of
        // the list throws IndexOutOfBoundsException.
        this.activity.fragments.get(tab.getPosition()).startLoading();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab arg0) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab arg0) {
    }
}
