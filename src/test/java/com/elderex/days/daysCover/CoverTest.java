package com.elderex.days.daysCover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elderex.days.database.pic_cover;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import app.common.DialogHelper;
import app.listeners.ClickDispatcher;
import standin.StandInRule;

import com.google.android.material.tabs.TabLayout;

import org.junit.ClassRule;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CoverTest {
    @ClassRule
    public static final StandInRule SERVER = new StandInRule();

    /**
     * Polls up to 300 rounds of 30 ms, about 9 s, idling the main looper each round, and returns
     * quietly if done never holds.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static pic_cover saveCover(File dir, String name) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Three bytes are enough for a file that exists and can be deleted.
            out.write(new byte[]{1, 2, 3});
        }
        pic_cover cover = new pic_cover();
        cover.setLocalUrl(file.getAbsolutePath());
        cover.setUse_times(1);
        cover.save();
        return cover;
    }

    /** The local tab lists the stored covers after an add tile; deleting one drops its tile, file and row. */
    @Test
    public void localCoversAreListedAndDeleted() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        saveCover(dir, "a.png");
        pic_cover second = saveCover(dir, "b.png");
        CoverDownloadActivity activity = Robolectric.buildActivity(CoverDownloadActivity.class).setup().get();
        CoverDownloadFragment local = null;
        // fragments may still be null or empty at first; the first fragment is kept once it
        // appears and the loop waits, up to 200 rounds, for its adapter.
        for (int i = 0; i < 200 && (local == null || local.adapter == null); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
            if (activity.fragments != null && !activity.fragments.isEmpty()) {
                local = activity.fragments.get(0);
            }
        }
        assertNotNull(local.adapter);
        // Three entries are the two saved covers plus the add tile.
        assertEquals(3, local.covers.size());
        // The add tile sits at index 0 and carries use_times -10, unlike the saved covers' 1.
        assertEquals(-10, local.covers.get(0).getUse_times());

        // The delete callback is given a dialog that is actually showing, as a tap on a tile would
        // leave it.
        DialogHelper dialog = new DialogHelper();
        dialog.showConfirmDialog(activity, "提示", "是否删除", "删除", "取消", null);
        int index = 0;
        while (!second.getLocalUrl().equals(local.covers.get(index).getLocalUrl())) index++;
        // onConfirm is called directly, as pressing 删除 in the dialog would.
        new CoverDeleteCallback(local.adapter, dialog, index, local.covers.get(index)).onConfirm();

        assertEquals(2, local.covers.size());
        // heights must shrink with covers so each tile keeps its own height.
        assertEquals(local.covers.size(), local.heights.size());
        assertFalse(new File(second.getLocalUrl()).exists());
        assertNull(LitePal.where("localurl = ?", second.getLocalUrl()).findFirst(pic_cover.class));
    }

    /** Choosing a category tab loads its remote covers; tapping one downloads it and hands its file back with 10. */
    @Test
    public void remoteCoverIsDownloadedAndReturned() throws Exception {
        CoverDownloadActivity activity = Robolectric.buildActivity(CoverDownloadActivity.class).setup().get();
        // The remote fragment is the second one, so the wait is for more than one fragment.
        idleUntil(() -> activity.fragments.size() > 1);
        CoverDownloadFragment remote = activity.fragments.get(1);
        ((TabLayout) activity.binding.tabLayout).getTabAt(1).select();
        // Selecting tab 1 starts the remote load; the adapter appears once the covers have
        // arrived.
        idleUntil(() -> remote.adapter != null);
        pic_cover cover = remote.covers.get(0);

        // The click goes through ClickDispatcher with a null view, built with the first remote
        // cover and 3.
        new ClickDispatcher(remote.adapter, cover, 3).onClick(null);
        idleUntil(activity::isFinishing);

        // 10 is the result code the picker sets when it hands back a downloaded cover.
        assertEquals(10, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("path");
        assertTrue(new File(path).length() > 0);
        // The remote cover's getLocalUrl value is matched against the url column, and the stored
        // row's localUrl must be the returned path.
        assertEquals(path, LitePal.where("url = ?", cover.getLocalUrl()).findFirst(pic_cover.class).getLocalUrl());
    }
}
