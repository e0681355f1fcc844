package cover;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.elderex.days.daysCover.CoverDownloadActivity;
import com.elderex.daysasd.R;

public class CoverTabListener implements TabLayout.d {
    public final CoverDownloadActivity activity;

    public CoverTabListener(CoverDownloadActivity coverDownloadActivity) {
        this.activity = coverDownloadActivity;
    }

    /**
     * Starts loading the selected tab's fragment. The delete menu item is visible only while the
     * first tab, index 0, is selected.
     */
    @Override
    public void c(TabLayout.g_2 tab) {
        this.activity.fragments.get(tab.e).startLoading();
        Toolbar menu = (Toolbar) this.activity.binding.toolbar;
        menu.getMenu().findItem(R.id.delete).setVisible(tab.e == 0);
    }

    @Override
    public void a(TabLayout.g_2 arg0) {
    }

    @Override
    public void b(TabLayout.g_2 arg0) {
    }
}
