/*
 * Builds a fragment's cover list and picture heights off the main thread, then attaches the grid
 * through the fragment's handler. A remote category gets size covers whose paths are category.url
 * followed by 1 to size and ".jpeg", with createtime set to that number. The local category gets a
 * copy of UiHelper.items. Entries are shuffled, and the local list then gets an add-tile entry
 * (use_times -10) at the front.
 */
package com.elderex.days.daysCover;

import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.elderex.days.database.pic_cover;

import app.BaseActivity;
import app.ui2.UiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class CoverLoaderThread extends Thread {

    public final CoverDownloadFragment fragment;

    public CoverLoaderThread(CoverDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        super.run();
        fragment.covers = new ArrayList<>();
        DisplayMetrics dm = new DisplayMetrics();
        ((BaseActivity) fragment.getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        Point size = new Point();
        ((BaseActivity) fragment.getContext()).getWindowManager().getDefaultDisplay().getRealSize(size);
        // The base height is half the screen width less 20 dp, times 1.5. On a 1080 px screen
        // where 20 dp is 60 px, (1080 - 60) / 2 = 510, so baseHeight is 765.
        fragment.baseHeight = (int) (((size.x - UiHelper.dpToPx(fragment.getContext(), 20.0f)) / 2) * 1.5d);
        if (fragment.category.local != 1) {
            for (int i = 1; i < fragment.category.size + 1; i++) {
                pic_cover tempCover = new pic_cover();
                tempCover.setLocalUrl(fragment.category.url + i + ".jpeg");
                tempCover.setCreatetime(i);
                fragment.covers.add(tempCover);
            }
            Collections.shuffle(fragment.covers);
        } else {
            fragment.covers.addAll(UiHelper.items);
            Collections.shuffle(fragment.covers);
            pic_cover tempCover2 = new pic_cover();
            tempCover2.setUse_times(-10);
            fragment.covers.add(0, tempCover2);
        }
        for (int i2 = 0; i2 < fragment.covers.size(); i2++) {
            // Each height lies within 200 px of baseHeight, with a random sign. With baseHeight
            // 765, heights fall between 565 and 965. The add tile gets one height as well, which
            // keeps the two lists the same length.
            fragment.heights.add(Integer.valueOf((int) (fragment.baseHeight + ((new Random().nextInt(2) == 0 ? -1 : 1) * 200 * Math.random()))));
        }
        fragment.handler.post(() -> {
            // Two staggered columns of the covers; the spinner goes once the list is set.
            fragment.adapter = fragment.new CoverAdapter();
            fragment.binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            fragment.binding.recyclerView.setAdapter(fragment.adapter);
            fragment.binding.progressBar.setVisibility(View.GONE);
            fragment.loaded = true;
        });

    }
}
