package com.elderex.days.galleryCircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.elderex.days.database.album;
import com.elderex.days.database.record_;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.gallery.GalleryMenuListener;
import app.gallery.MonthPositionFinder;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import com.elderex.daysasd.R;
import state.AppState;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    private static album saveAlbum(String name, long createtime) {
        album a = new album();
        a.setName(name);
        a.setCreatetime(createtime);
        a.save();
        return a;
    }

    private static void saveRecord(long albumTime, String text, long time) {
        record_ r = new record_();
        r.setDay(albumTime);
        r.setText(text);
        r.setTime_record(time);
        r.setCreateTime(time);
        r.save();
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** An album's records are loaded in time order into the timeline, text records as text rows. */
    @Test
    public void albumShowsItsRecordsOnTheTimeline() throws Exception {
        album trip = saveAlbum("旅行", 1000L);
        saveRecord(1000L, "第一天", 1_700_000_000_000L);
        saveRecord(1000L, "第二天", 1_700_100_000_000L);
        saveRecord(2000L, "别的本子", 1_700_200_000_000L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), galleryCircleActivity.class).putExtra("day", trip);
        galleryCircleActivity activity = Robolectric.buildActivity(galleryCircleActivity.class, intent).setup().get();
        idleUntil(() -> activity.timelineAdapter != null);

        assertNotNull(activity.timelineAdapter);
        StringBuilder texts = new StringBuilder();
        for (record_ r : activity.records) {
            if (r.getType() == 5) {
                texts.append(r.getText()).append(';');
            }
        }
        assertTrue(texts.toString(), texts.toString().contains("第一天") && texts.toString().contains("第二天"));
        assertTrue(!texts.toString().contains("别的本子"));
    }

    /** Writing a record from the gallery saves its text in the album (job 16). */
    @Test
    public void newRecordIsSavedInTheAlbum() {
        MMKV.defaultMMKV().encode("tips_album_show", false);
        album trip = saveAlbum("旅行", 1000L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AldeNixActivity.class)
                .putExtra("day", trip).putExtra("fromDestop", false);
        AldeNixActivity activity = Robolectric.buildActivity(AldeNixActivity.class, intent).setup().get();

        ((EditText) activity.binding.editText).setText("今天去了海边");
        activity.post(activity.binding.postButton);

        List<record_> saved = LitePal.where("text = ?", "今天去了海边").find(record_.class);
        assertEquals(1, saved.size());
        assertEquals(1000L, saved.get(0).getDay());
        assertTrue(activity.isFinishing());
    }

    private static String writeFile(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file.getAbsolutePath();
    }

    /** The grid view is stored in MMKV, the month picker jumps to the month title, and one picture leaves its record. */
    @Test
    public void gridViewJumpsToAMonthAndDeletesOnePicture() throws Exception {
        album trip = saveAlbum("旅行", 1000L);
        String a = writeFile(new File(AppState.basePath + "旅行/a.jpg"));
        String b = writeFile(new File(AppState.basePath + "旅行/b.jpg"));
        record_ r = new record_();
        r.setDay(1000L);
        r.setTime_record(1_700_000_000_000L);
        r.setCreateTime(1_700_000_000_000L);
        r.setPicture(a + "分割线" + b);
        r.save();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), galleryCircleActivity.class).putExtra("day", trip);
        galleryCircleActivity activity = Robolectric.buildActivity(galleryCircleActivity.class, intent).setup().get();
        idleUntil(() -> activity.timelineAdapter != null);

        new GalleryMenuListener(activity).onMenuItemClick(new RoboMenuItem(R.id.viewType));
        idleUntil(() -> activity.circleAdapter != null);
        assertEquals(1, MMKV.defaultMMKV().decodeInt("viewtype_cricle", 0));
        assertEquals(a, activity.records.get(1).getPicture());

        java.util.Calendar month = java.util.Calendar.getInstance();
        month.setTimeInMillis(1_700_000_000_000L);
        new MonthPositionFinder(activity, month.get(java.util.Calendar.YEAR), month.get(java.util.Calendar.MONTH) + 1).run();
        assertEquals(1, activity.scrollTarget);

        galleryCircleActivity.confirmDelete(activity, activity.records.get(1));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        assertEquals(b, LitePal.find(record_.class, r.getId()).getPicture());
    }

    /** With the copy setting, the save button copies a picked photo into the album folder and leaves the original. */
    @Test
    public void saveCopiesPhotosIntoTheAlbumFolder() throws Exception {
        MMKV.defaultMMKV().encode("tips_album_show", false);
        MMKV.defaultMMKV().encode("smartManage", true);
        MMKV.defaultMMKV().encode("moveFile", false);
        album trip = saveAlbum("旅行", 1000L);
        File photo = new File(writeFile(new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/a.jpg")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AldeNixActivity.class)
                .putExtra("day", trip).putExtra("fromDestop", false);
        AldeNixActivity activity = Robolectric.buildActivity(AldeNixActivity.class, intent).setup().get();
        activity.pictures.add(new com.luck.picture.lib.entity.LocalMedia(photo.getAbsolutePath(), "image/jpeg", 0, 0));
        ((EditText) activity.binding.editText).setText("海边");

        activity.findViewById(R.id.button_post).performClick();
        idleUntil(activity::isFinishing);

        String copy = AppState.basePath + "旅行/a.jpg";
        assertEquals(copy, LitePal.where("day = ?", "1000").findFirst(record_.class).getPicture());
        assertTrue(new File(copy).exists());
        assertTrue(photo.exists());
    }
}
