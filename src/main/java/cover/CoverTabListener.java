package cover;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.elderex.days.daysCover.CoverDownloadActivity;
import com.elderex.daysasd.R;

public class CoverTabListener implements TabLayout.OnTabSelectedListener {
    public final CoverDownloadActivity activity;

    public CoverTabListener(CoverDownloadActivity coverDownloadActivity) {
        this.activity = coverDownloadActivity;
    }

    /**
     * Starts loading the selected tab's fragment. The delete menu item is visible only while the
     * first tab, index 0, is selected.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        this.activity.fragments.get(tab.getPosition()).startLoading();
        Toolbar menu = (Toolbar) this.activity.binding.toolbar;
        menu.getMenu().findItem(R.id.delete).setVisible(tab.getPosition() == 0);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab arg0) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab arg0) {
    }
}
