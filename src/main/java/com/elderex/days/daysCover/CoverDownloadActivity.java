/*
 * Hosts the screen for browsing and downloading cover pictures, with category tabs over a
 * ViewPager2. onCreate inflates and binds the layout by hand, then rebuilds the shared
 * UiHelper.items list from the cover records in the LitePal database whose local file still
 * exists. It then starts a CategoryLoader on this activity, wires the toolbar listeners and
 * obtains the download manager. CoverPagerAdapter serves its pages straight from the fragments
 * list by position.
 */
package com.elderex.days.daysCover;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ixuea.android.downloader.DownloadService;
import com.elderex.days.database.pic_cover;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import app.BaseActivity;
import app.ui.binding.CoverBinding;
import app.ui2.UiHelper;
import app.callbacks.MenuClickListener;
import app.callbacks2.ViewClickListener;
import state.AppState;
import cover.CategoryLoader;
import cover.CoverCategory;
import calendar.LunarCalendar;
import launcher.ActivityLauncher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class CoverDownloadActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * This is assigned at the end of onCreate and is null before that.
     */
    public com.ixuea.android.downloader.callback.DownloadManager downloadService;
    public Handler handler;
    public List<CoverDownloadFragment> fragments;

    public List<CoverCategory> categories;
    public CoverBinding binding;
    public ArrayList<String> filePaths;

    public CoverDownloadActivity() {
        new ActivityLauncher(this);
        // A Handler built with no argument is tied to the looper of the thread constructing the
        // activity.
        handler = new Handler();
        fragments = new ArrayList<>();
    }

    /**
     * The view argument is not read, which lets onBackPressed call this with null. finish() runs
     * first; when the activity_animal setting is on (off by default), the close transition is
     * replaced with activity_close_collection.
     */
    public void FinishActivity(View view) {
        finish();
        if (MMKV.defaultMMKV().decodeBool("activity_animal", false)) {
            overridePendingTransition(0, R.anim.activity_close_collection);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LunarCalendar.applyTheme(this);
        final View inflate = getLayoutInflater().inflate(R.layout.activity_cover_download, null, false);
        // i holds the id of the view being looked up, so the exception at the end names the first
        // view that was missing.
        int i = R.id.AppbarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) UiHelper.findChildViewById(inflate, R.id.AppbarLayout);
        if (appBarLayout != null) {
            i = R.id.coordinatorLayout;
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) UiHelper.findChildViewById(inflate, R.id.coordinatorLayout);
            if (coordinatorLayout != null) {
                i = R.id.tablayout;
                TabLayout tabLayout = (TabLayout) UiHelper.findChildViewById(inflate, R.id.tablayout);
                if (tabLayout != null) {
                    i = R.id.toolBar;
                    Toolbar toolbar = (Toolbar) UiHelper.findChildViewById(inflate, R.id.toolBar);
                    if (toolbar != null) {
                        i = R.id.viewpager;
                        ViewPager2 viewPager2 = (ViewPager2) UiHelper.findChildViewById(inflate, R.id.viewpager);
                        if (viewPager2 != null) {
                            // All five views were found, and the binding keeps them together with
                            // the root.
                            this.binding = new CoverBinding((ConstraintLayout) inflate, appBarLayout, coordinatorLayout, tabLayout, toolbar, viewPager2);
                            setContentView(this.binding.getRoot());
                            // The firstLoadCover flag is only cleared here; nothing else in this
                            // method reads it.
                            if (MMKV.defaultMMKV().decodeBool("firstLoadCover", true)) {
                                MMKV.defaultMMKV().encode("firstLoadCover", false);
                            }


                            //填充数据
                            UiHelper.items = new ArrayList<>();
                            // The cover folder is created, parents included, if it is absent.
                            if (!new File(AppState.coverDir).exists()) {
                                new File(AppState.coverDir).mkdirs();
                            }

                            // Only covers whose use_times is set are read, and those with a null
                            // local path are skipped entirely.
                            List<pic_cover> covers = LitePal.where("use_times is not null").find(pic_cover.class);
                            for (pic_cover cover : covers) {
                                if (cover.getLocalUrl() != null) {
                                    // A record whose file is gone keeps its database row but gets
                                    // an empty path. Because an empty path never exists as a file,
                                    // it stays out of the list on later loads too.
                                    if (!new File(cover.getLocalUrl()).exists()) {
                                        cover.setLocalUrl("");
                                        cover.update(cover.getId());
                                    } else {
                                        UiHelper.items.add(cover);
                                    }
                                }
                            }

                            //启动Loader
                            new CategoryLoader(this).start();

                            ((Toolbar) this.binding.toolbar).setNavigationOnClickListener(new app.callbacks2.ViewClickListener(this,4));
                            ((Toolbar) binding.toolbar).setOnMenuItemClickListener(new MenuClickListener(
                                    this, 9));
                            // The download manager is obtained with the application context rather
                            // than this activity.
                            this.downloadService = DownloadService.getDownloadManager(getApplicationContext());
                            return;
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null; the message gives the resource name of
        // id i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onBackPressed() {
        FinishActivity(null);
    }

    /**
     * Page n is fragments.get(n), and the page count is the list size, so the list has to hold
     * every page the pager may ask for.
     */
    public class CoverPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
        public CoverPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The activity is recreated only when night mode actually flipped. The new value is stored
        // first, so the next configuration change compares against it.
        if (AppState.nightMode != LunarCalendar.isNightMode(this)) {
            AppState.nightMode = LunarCalendar.isNightMode(this);
            recreate();
        }
    }
}
