/*
 * Robolectric tests for three browsing screens: a web page screen fed by intent extras, a folder
 * chooser that returns a path as its activity result, and a picture pager built from records saved
 * with LitePal. The pager test fills the static PreviewData.records list with one page per picture
 * before building the activity. It then idles the main looper until the pager adapter exists,
 * because the pages are only in place after that work runs.
 */
package com.elderex.days.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.Button;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import java.io.File;
import java.util.ArrayList;

import android.os.Looper;
import androidx.appcompat.widget.Toolbar;

import com.elderex.days.database.record_;
import com.elderex.days.galleryCircle.browse.galleryPicturesBrowseActivity;
import com.elderex.daysasd.R;

import org.litepal.LitePal;
import com.tencent.mmkv.MMKV;
import org.robolectric.shadows.ShadowDialog;

import app.preview.PreviewData;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /** The web page screen loads the given address under the given title. */
    @Test
    public void urlBrowserLoadsThePage() {
        // The title and url extras are read in setup; the assertion reads the last URL given to
        // the shadowed WebView, so it passes only if the activity loads the url extra into its
        // webView field.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), urlBrowseActivity.class)
                .putExtra("title", "用户条约").putExtra("url", "https://www.app-vendor.example/app/user.html");
        urlBrowseActivity activity = Robolectric.buildActivity(urlBrowseActivity.class, intent).setup().get();
        assertEquals("https://www.app-vendor.example/app/user.html", shadowOf(activity.webView).getLastLoadedUrl());
    }

    /** The folder chooser opens a sub folder and hands back the shown folder's path. */
    @Test
    public void folderChooserReturnsTheOpenedFolder() {
        // The camera folder is created under the shadowed external storage so that DCIM exists for
        // the chooser to list; mkdirs builds both folder levels.
        File photos = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        photos.mkdirs();
        foldersChooseActivity activity = Robolectric.buildActivity(foldersChooseActivity.class).setup().get();
        // indexOf matches by File equality, which compares paths; if DCIM were not listed, indexOf
        // would return -1 and get would throw.
        activity.open(activity.folders.get(activity.folders.indexOf(new File(Environment.getExternalStorageDirectory(), "DCIM"))));
        ViewGroup layout = (ViewGroup) activity.findViewById(android.R.id.content);
        // The choose button is found by position, as the second child of the content view's first
        // child, so reordering that layout breaks this lookup.
        Button choose = (Button) ((ViewGroup) layout.getChildAt(0)).getChildAt(1);
        choose.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The returned path is DCIM itself, the folder open when choose was tapped, not the
        // storage root the chooser started in.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DCIM").getAbsolutePath(), shadowOf(activity).getResultIntent().getStringExtra("path"));
    }

    /**
     * Saves a record whose time_record and createTime both equal time; createTime is the value
     * later expected in the delete queue.
     */
    private static record_ saveRecord(long time, String pictures) {
        record_ record = new record_();
        record.setTime_record(time);
        record.setCreateTime(time);
        record.setPicture(pictures);
        record.save();
        return record;
    }

    /** The picture pager opens at the given page; deleting removes the record and every page of it and queues its cloud delete. */
    @Test
    public void picturePagerDeletesTheShownRecord() throws Exception {
        // This record holds two picture paths joined by 分割线, matching the two pages added for it
        // below; the other record holds one path.
        record_ two = saveRecord(1_700_000_000_000L, "/p/a.jpg分割线/p/b.jpg");
        record_ one = saveRecord(1_700_100_000_000L, "/p/c.jpg");
        PreviewData.records = new ArrayList<>();
        // Pages copy only the owner's id and time_record; the order two, two, one puts positions 0
        // and 1 on the first record and 2 on the second, so offset 1 opens the second page of the
        // first record.
        for (record_ owner : new record_[]{two, two, one}) {
            record_ page = new record_();
            page.setId(owner.getId());
            page.setTime_record(owner.getTime_record());
            PreviewData.records.add(page);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), galleryPicturesBrowseActivity.class).putExtra("offset", 1);
        galleryPicturesBrowseActivity activity = Robolectric.buildActivity(galleryPicturesBrowseActivity.class, intent).setup().get();
        // Polls up to 200 times, 30 ms apart (about 6 seconds), running the main looper each time,
        // until the activity has set pagerAdapter.
        for (int i = 0; i < 200 && activity.pagerAdapter == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(two.getId(), activity.currentRecord.getId());

        ((Toolbar) activity.binding.toolBar).getMenu().performIdentifierAction(R.id.delete, 0);
        // The delete menu item opens a confirm dialog; nothing is removed until its confirm button
        // is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();

        assertEquals(null, LitePal.find(record_.class, two.getId()));
        // The MMKV key deleteRecords is expected to hold the deleted record's createTime wrapped
        // in dashes, e.g. -1700000000000-.
        assertTrue(MMKV.defaultMMKV().decodeString("deleteRecords", "").contains("-" + two.getCreateTime() + "-"));
        // Both pages of the deleted record go, leaving the single page of the other record, which
        // becomes current.
        assertEquals(1, activity.pagerAdapter.getCount());
        assertEquals(one.getId(), activity.currentRecord.getId());
    }
}
