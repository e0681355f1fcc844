/*
 * Robolectric tests for an album's gallery and for the record editor that writes into albums.
 * Records are tied to an album by their day field, which holds the album's create time, so the
 * helpers save both directly to LitePal before the activities read them. Gallery tests wait on the
 * background load through timelineAdapter or circleAdapter, switch views through
 * GalleryMenuListener and delete pictures through confirmDelete and its dialog. Editor tests
 * usually open the editor with the Intent the gallery's add button starts and then check saved
 * records, copied files, the storage tip bar, the album chooser and the picture grid. MMKV values
 * written by one step are read back by later screens in the same test.
 */
package com.elderex.days.galleryCircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;

import app.aldenix.DragItemCallback;
import app.ui2.UiHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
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

    /**
     * day holds the album's create time, which is what ties a record to an album, for example
     * 1000L for the album saved with 1000L.
     */
    private static void saveRecord(long albumTime, String text, long time) {
        record_ r = new record_();
        r.setDay(albumTime);
        r.setText(text);
        r.setTime_record(time);
        r.setCreateTime(time);
        r.save();
    }

    /**
     * Polls up to 200 rounds of 30 ms, about 6 s, idling the main looper each round, and returns
     * quietly if done never holds.
     */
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
        // This record belongs to an album with create time 2000 and must not appear in 旅行's
        // timeline.
        saveRecord(2000L, "别的本子", 1_700_200_000_000L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), galleryCircleActivity.class).putExtra("day", trip);
        galleryCircleActivity activity = Robolectric.buildActivity(galleryCircleActivity.class, intent).setup().get();
        idleUntil(() -> activity.timelineAdapter != null);

        assertNotNull(activity.timelineAdapter);
        StringBuilder texts = new StringBuilder();
        for (record_ r : activity.records) {
            // Type 5 marks the text rows, the only rows whose text is collected here.
            if (r.getType() == 5) {
                texts.append(r.getText()).append(';');
            }
        }
        assertTrue(texts.toString(), texts.toString().contains("第一天") && texts.toString().contains("第二天"));
        assertTrue(!texts.toString().contains("别的本子"));
    }

    /** A reload leaves the shown rows alone until the new list is handed over with its adapter. */
    @Test
    public void reloadKeepsTheShownRowsUntilTheNewListIsHandedOver() throws Exception {
        album trip = saveAlbum("旅行", 1000L);
        saveRecord(1000L, "第一天", 1_700_000_000_000L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), galleryCircleActivity.class).putExtra("day", trip);
        galleryCircleActivity activity = Robolectric.buildActivity(galleryCircleActivity.class, intent).setup().get();
        idleUntil(() -> activity.timelineAdapter != null);
        galleryCircleActivity.TimelineAdapter shown = activity.timelineAdapter;
        int rows = shown.getItemCount();

        saveRecord(1000L, "第二天", 1_700_100_000_000L);
        // loadRecords starts a reload in the background while the old adapter stays on screen.
        activity.loadRecords();
        // The loop sleeps while the main looper has nothing queued and does not run what arrives,
        // so the reload's hand-over stays pending for the check below.
        for (int i = 0; i < 200 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(30);
        }
        // The shown adapter still has its old row count, since the new list has not been handed
        // over yet.
        assertEquals(rows, shown.getItemCount());
        // Idling now runs the hand-over, which replaces the adapter.
        idleUntil(() -> activity.timelineAdapter != shown);
        assertTrue(activity.timelineAdapter.getItemCount() > rows);
    }

    /** Writing a record from the gallery saves its text in the album (job 16). */
    @Test
    public void newRecordIsSavedInTheAlbum() {
        // With this value false the album tip is off when the editor starts.
        MMKV.defaultMMKV().encode("tips_album_show", false);
        album trip = saveAlbum("旅行", 1000L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AldeNixActivity.class)
                .putExtra("day", trip).putExtra("fromDestop", false);
        AldeNixActivity activity = Robolectric.buildActivity(AldeNixActivity.class, intent).setup().get();

        ((EditText) activity.binding.editText).setText("今天去了海边");
        // post is called directly on the button view; the asserts follow with no idling, so the
        // record must already be in the database.
        activity.post(activity.binding.postButton);

        List<record_> saved = LitePal.where("text = ?", "今天去了海边").find(record_.class);
        assertEquals(1, saved.size());
        assertEquals(1000L, saved.get(0).getDay());
        assertTrue(activity.isFinishing());
    }

    private static String writeFile(File file) throws Exception {
        // The album folder may not exist yet, so parent folders are created first.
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
        // Two pictures in one record are joined with the separator 分割线.
        r.setPicture(a + "分割线" + b);
        r.save();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), galleryCircleActivity.class).putExtra("day", trip);
        galleryCircleActivity activity = Robolectric.buildActivity(galleryCircleActivity.class, intent).setup().get();
        idleUntil(() -> activity.timelineAdapter != null);

        // The viewType menu item switches the gallery to the grid, which brings in circleAdapter.
        new GalleryMenuListener(activity).onMenuItemClick(new RoboMenuItem(R.id.viewType));
        idleUntil(() -> activity.circleAdapter != null);
        // The chosen view is kept in MMKV under viewtype_cricle, 1 for this grid.
        assertEquals(1, MMKV.defaultMMKV().decodeInt("viewtype_cricle", 0));
        // The grid has one row per picture, and path a alone sits at index 1.
        assertEquals(a, activity.records.get(1).getPicture());

        java.util.Calendar month = java.util.Calendar.getInstance();
        month.setTimeInMillis(1_700_000_000_000L);
        // Calendar.MONTH counts from zero, so one is added to get the month number the finder
        // takes; run works on the spot and sets scrollTarget.
        new MonthPositionFinder(activity, month.get(java.util.Calendar.YEAR), month.get(java.util.Calendar.MONTH) + 1).run();
        assertEquals(1, activity.scrollTarget);

        // The confirm dialog opens first; only its confirm button removes picture a from the
        // record.
        galleryCircleActivity.confirmDelete(activity, activity.records.get(1));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        // Only path b remains in the stored picture field after a is removed.
        assertEquals(b, LitePal.find(record_.class, r.getId()).getPicture());
    }

    /** With the copy setting, the save button copies a picked photo into the album folder and leaves the original. */
    @Test
    public void saveCopiesPhotosIntoTheAlbumFolder() throws Exception {
        MMKV.defaultMMKV().encode("tips_album_show", false);
        // smartManage on with moveFile off keeps the original file and copies it into the album
        // folder.
        MMKV.defaultMMKV().encode("smartManage", true);
        MMKV.defaultMMKV().encode("moveFile", false);
        album trip = saveAlbum("旅行", 1000L);
        File photo = new File(writeFile(new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/a.jpg")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AldeNixActivity.class)
                .putExtra("day", trip).putExtra("fromDestop", false);
        AldeNixActivity activity = Robolectric.buildActivity(AldeNixActivity.class, intent).setup().get();
        // The picked photo is added to the editor's list as a picker result would be.
        activity.pictures.add(new com.luck.picture.lib.entity.LocalMedia(photo.getAbsolutePath(), "image/jpeg", 0, 0));
        ((EditText) activity.binding.editText).setText("海边");

        activity.findViewById(R.id.button_post).performClick();
        idleUntil(activity::isFinishing);

        String copy = AppState.basePath + "旅行/a.jpg";
        // The copy's path is basePath, the album name and the file name, for example 旅行/a.jpg.
        assertEquals(copy, LitePal.where("day = ?", "1000").findFirst(record_.class).getPicture());
        assertTrue(new File(copy).exists());
        assertTrue(photo.exists());
    }

    /** With the move setting, a photo that two records already show is copied into the album folder, so the new record's path exists. */
    @Test
    public void sharedPhotoIsCopiedIntoTheAlbumFolder() throws Exception {
        MMKV.defaultMMKV().encode("tips_album_show", false);
        MMKV.defaultMMKV().encode("smartManage", true);
        // moveFile is on here, but the photo is already shown by two other records.
        MMKV.defaultMMKV().encode("moveFile", true);
        String photo = writeFile(new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/s.jpg"));
        // Two records with create times 1 and 2 point at the photo, and neither belongs to the
        // album.
        for (long t = 1; t <= 2; t++) {
            record_ other = new record_();
            other.setCreateTime(t);
            other.setPicture(photo);
            other.save();
        }
        AldeNixActivity editor = Robolectric.buildActivity(AldeNixActivity.class, addButtonIntent(saveAlbum("旅行", 1000L))).setup().get();
        editor.pictures.add(new LocalMedia(photo, "image/jpeg", 0, 0));
        ((EditText) editor.binding.editText).setText("海边");
        editor.findViewById(R.id.button_post).performClick();
        idleUntil(editor::isFinishing);

        // The new record points at the copy in the album folder.
        assertEquals(AppState.basePath + "旅行/s.jpg", LitePal.where("day = ?", "1000").findFirst(record_.class).getPicture());
        assertTrue(new File(AppState.basePath + "旅行/s.jpg").exists());
        // The original stays in place for the two records that already show it.
        assertTrue(new File(photo).exists());
    }

    /** Deleting a record's last picture, a video, from the grid leaves the other picture and no stray separator. */
    @Test
    public void deletingTheLastVideoLeavesNoSeparator() throws Exception {
        album trip = saveAlbum("旅行", 1000L);
        String a = writeFile(new File(AppState.basePath + "旅行/a.jpg"));
        record_ r = new record_();
        r.setDay(1000L);
        r.setCreateTime(1_700_000_000_000L);
        r.setTime_record(1_700_000_000_000L);
        // The record joins a picture and a video, the video last.
        r.setPicture(a + "分割线" + writeFile(new File(AppState.basePath + "旅行/v.mp4")));
        r.save();
        galleryCircleActivity gallery = Robolectric.buildActivity(galleryCircleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), galleryCircleActivity.class).putExtra("day", trip)).setup().get();
        idleUntil(() -> gallery.timelineAdapter != null);
        new GalleryMenuListener(gallery).onMenuItemClick(new RoboMenuItem(R.id.viewType));
        idleUntil(() -> gallery.circleAdapter != null);

        // Row 2 holds the video, after the picture at row 1.
        galleryCircleActivity.confirmDelete(gallery, gallery.records.get(2));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        // Only path a remains, with no 分割线 left behind.
        assertEquals(a, LitePal.find(record_.class, r.getId()).getPicture());
    }

    /** The launcher editor, opened with an album that has since been deleted, opens on 随心记录. */
    @Test
    public void shortcutEditorOpensForADeletedAlbum() {
        album gone = new album();
        // The album is never saved, so no stored row matches it.
        gone.setName("旧本子");
        gone.setCreatetime(5000L);
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName(RuntimeEnvironment.getApplication(),
                "com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut").putExtra("day", gone);
        AldeNixActivity_shortcut editor = Robolectric.buildActivity(AldeNixActivity_shortcut.class, intent).setup().get();
        // The editor falls back to the 随心记录 album.
        assertEquals("随心记录", editor.album.getName());
    }

    /** In the dated grid each year's title row sits right before that year's first date row, not among the pictures. */
    @Test
    public void datedGridPutsEachYearTitleBeforeItsDates() throws Exception {
        // Grid view 3 is the dated grid, set before the gallery starts so it opens that way.
        MMKV.defaultMMKV().encode("viewtype_cricle", 3);
        album trip = saveAlbum("旅行", 1000L);
        // 1_600_000_000_000 ms falls in 2020 and 1_700_000_000_000 ms in 2023.
        for (long t : new long[]{1_600_000_000_000L, 1_700_000_000_000L}) {
            record_ r = new record_();
            r.setDay(1000L);
            r.setCreateTime(t);
            r.setTime_record(t);
            r.setPicture(writeFile(new File(AppState.basePath + "旅行/" + t + ".jpg")));
            r.save();
        }
        galleryCircleActivity gallery = Robolectric.buildActivity(galleryCircleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), galleryCircleActivity.class).putExtra("day", trip)).setup().get();
        // Seven rows are expected, so the wait is for more than six.
        idleUntil(() -> gallery.records.size() > 6);
        StringBuilder rows = new StringBuilder();
        for (record_ row : gallery.records) {
            // Each row becomes Y plus its text for year titles (type 8), D for rows without a
            // picture and P for pictures.
            rows.append(row.getType() == 8 ? "Y" + row.getText() : row.getPicture() == null ? "D" : "P").append(' ');
        }
        // Newest first: 2023's title, date and picture come before 2020's.
        assertEquals("D Y2023 D P Y2020 D P ", rows.toString());
    }

    /** The album's gallery, as the album drawer row opens it; its add button gives the editor's Intent. */
    private static Intent addButtonIntent(album a) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), galleryCircleActivity.class).putExtra("day", a);
        galleryCircleActivity gallery = Robolectric.buildActivity(galleryCircleActivity.class, intent).setup().get();
        idleUntil(() -> gallery.timelineAdapter != null);
        ((View) gallery.binding.textView35).performClick();
        return shadowOf(gallery).getNextStartedActivity();
    }

    private static String text(AldeNixActivity editor, int id) {
        return ((TextView) editor.findViewById(id)).getText().toString();
    }

    /** From the gallery's add button (and the launcher shortcut) the storage tip bar opens, and closes once the tip is gone; the rows keep their size. */
    @Test
    public void storageTipOpensOnTheAddButtonPath() throws Exception {
        org.robolectric.android.controller.ActivityController<AldeNixActivity> controller =
                Robolectric.buildActivity(AldeNixActivity.class, addButtonIntent(saveAlbum("旅行", 1000L))).setup();
        AldeNixActivity editor = controller.get();
        // Two seconds of main looper time lets delayed layout changes to the tip bar run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View tips = editor.findViewById(R.id.layout_tips);
        View rows = editor.findViewById(R.id.information);
        assertEquals(View.VISIBLE, tips.getVisibility());
        // The open tip bar is 50 dp high while the information rows keep WRAP_CONTENT.
        assertEquals(UiHelper.dpToPx(editor, 50.0F), tips.getLayoutParams().height);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, rows.getLayoutParams().height);

        Intent shortcut = new Intent(Intent.ACTION_VIEW).setClassName(RuntimeEnvironment.getApplication(),
                "com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut");
        AldeNixActivity_shortcut fromLauncher = Robolectric.buildActivity(AldeNixActivity_shortcut.class, shortcut).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(UiHelper.dpToPx(editor, 50.0F), fromLauncher.findViewById(R.id.layout_tips).getLayoutParams().height);

        MMKV.defaultMMKV().encode("tips_album_show", false);
        // Driving onPause and onResume makes the editor read tips_album_show again, so the bar
        // must now be 0 high.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, tips.getLayoutParams().height);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, rows.getLayoutParams().height);
    }

    /** The editor shows the album, date and time in their rows' value views and keeps the labels. */
    @Test
    public void editorRowsShowAlbumDateAndTime() throws Exception {
        AldeNixActivity editor = Robolectric.buildActivity(AldeNixActivity.class, addButtonIntent(saveAlbum("旅行", 1000L))).setup().get();
        // The expected texts come from the record's time_record, formatted in the default time
        // zone.
        Date now = new Date(editor.record.getTime_record());
        assertEquals("旅行", text(editor, R.id.tv_album));
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(now), text(editor, R.id.tv_date));
        assertEquals(new SimpleDateFormat("HH:mm").format(now), text(editor, R.id.tv_ll2));
        assertEquals("日期", text(editor, R.id.title_date));
        assertEquals("所在位置", text(editor, R.id.title_location));
    }

    /** Taps the album row, then the chooser's row; tells whether 发布 is on. */
    private static boolean pickAlbum(android.app.Activity editor, int row) {
        editor.findViewById(R.id.item_album).performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView_target);
        // A 0 MeasureSpec is UNSPECIFIED in both directions, so the list measures to its full
        // content.
        list.measure(0, 0);
        // The tall layout lets every chooser row exist, so getChildAt(row) is the row at that
        // position.
        list.layout(0, 0, 1000, 3000);
        list.getChildAt(row).findViewById(R.id.item).performClick();
        return editor.findViewById(R.id.button_post).isEnabled();
    }

    /** A new record starts with 发布 off, from the gallery and from the launcher shortcut, which saves nothing empty; with a photo, picking the album it is in leaves 发布 on. */
    @Test
    public void emptyShortcutRecordIsNotSaved() throws Exception {
        AldeNixActivity fromGallery = Robolectric.buildActivity(AldeNixActivity.class, addButtonIntent(saveAlbum("旅行", 1000L))).setup().get();
        // A new record with no content starts with 发布 off.
        assertFalse(fromGallery.findViewById(R.id.button_post).isEnabled());
        fromGallery.pictures.add(new LocalMedia("/p/a.jpg", "image/jpeg", 0, 0));
        // With a photo added, picking the chooser's row 1 must leave 发布 on.
        assertTrue(pickAlbum(fromGallery, 1));
        MMKV.defaultMMKV().encode("tips_album_show", false);
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName(RuntimeEnvironment.getApplication(),
                "com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut");
        AldeNixActivity_shortcut editor = Robolectric.buildActivity(AldeNixActivity_shortcut.class, intent).setup().get();
        View post = editor.findViewById(R.id.button_post);
        assertFalse(post.isEnabled());
        // The click on the disabled 发布 must save nothing and must not close the editor.
        post.performClick();
        assertEquals(0, LitePal.count(record_.class));
        assertFalse(editor.isFinishing());
        // The shortcut editor keeps its pictures in items, not in pictures.
        editor.items.add(new LocalMedia("/p/a.jpg", "image/jpeg", 0, 0));
        assertTrue(pickAlbum(editor, 0));
    }

    /** After a drag, tapping a picture previews the picture that now sits in that cell. */
    @Test
    public void tapAfterDragPreviewsTheMovedPicture() throws Exception {
        AldeNixActivity editor = Robolectric.buildActivity(AldeNixActivity.class, addButtonIntent(saveAlbum("旅行", 1000L))).setup().get();
        // Picture a lands at adapter position 1 and b at 2, the positions the drag below uses.
        editor.pictures.add(new LocalMedia("/p/a.jpg", "image/jpeg", 0, 0));
        editor.pictures.add(new LocalMedia("/p/b.jpg", "image/jpeg", 0, 0));
        editor.adapter.notifyDataSetChanged();
        RecyclerView list = editor.binding.imageList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);

        DragItemCallback drag = new DragItemCallback(editor.adapter);
        RecyclerView.ViewHolder dragged = list.findViewHolderForAdapterPosition(1);
        // Moves the cell at position 1 onto position 2, and clearView ends the drag as a release
        // would.
        drag.onMove(list, dragged, list.findViewHolderForAdapterPosition(2));
        drag.clearView(list, dragged);
        shadowOf(Looper.getMainLooper()).idle();
        // Measuring and laying out again rebinds the cells after the move.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sdv).performClick();

        Intent preview = shadowOf(editor).getNextStartedActivity();
        List<LocalMedia> shown = (List<LocalMedia>) preview.getSerializableExtra(PictureExternalPreviewActivity.EXTRA_MEDIA);
        // The preview must show b, the picture now sitting at position 1.
        assertEquals("/p/b.jpg", shown.get(preview.getIntExtra(PictureExternalPreviewActivity.EXTRA_POSITION, -1)).path);
    }
}
