/*
 * Drives the sync screen end to end against a local server rule. @Before allows all-files storage
 * access and stores a uid, then builds the activity. Each test clicks buttons and dialog confirms,
 * then polls with await until a toast, an MMKV key or LitePal rows show that the background work
 * has ended. In uploadPullAndDeleteCloudDays the phases share LitePal and MMKV state, so they must
 * run in order: upload, local wipe, pull, cloud delete, second pull. The other two tests cover the
 * media scan with export, and the pay dialog shown instead of an upload.
 */
package com.elderex.days.sycn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.database.album;
import com.elderex.days.database.box;
import com.elderex.days.database.day;
import com.elderex.days.database.record_;
import com.elderex.days.main.MainActivity;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.gallery.DayRowMenuTest;
import standin.StandInRule;
import state.AppState;
import org.junit.After;

/** The sync screen against the stand-in app server: upload, pull, delete cloud data, media scan, export. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SycnActivityTest {
    @After
    public void settle() throws InterruptedException {
        DayRowMenuTest.settle();
    }

    @Rule
    public final StandInRule server = new StandInRule();
    private sycnActivity activity;

    @Before
    public void open() {
        // Adds an external directory and sets the manage-external-storage app op to allowed for
        // this app's uid and package, so storage-permission checks pass under Robolectric.
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage", app.getApplicationInfo().uid,
                app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Written before buildActivity, so onCreate, which setup() runs, already sees the uid.
        MMKV.defaultMMKV().encode("uid", "u1");
        activity = Robolectric.buildActivity(sycnActivity.class).setup().get();
    }

    /**
     * Polls at most 200 times, sleeping 50 ms each round, which is about 10 seconds. Each round
     * idles the main looper so callbacks posted by worker threads run. On timeout it returns
     * silently, so the assertions that follow are what report the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Checks only the latest toast, so a toast that a later one replaced reads as false. It also
     * reads false when no toast has been shown yet.
     */
    private static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Collects every stored day's title so the assertions can check membership without depending
     * on row order.
     */
    private static List<String> dayTitles() {
        List<String> titles = new ArrayList<>();
        for (day d : LitePal.findAll(day.class)) titles.add(d.getTitle());
        return titles;
    }

    /** A Plus member uploads from one phone; another phone pulls it all in beside its own day; days deleted from the cloud stay away. */
    @Test
    public void uploadPullAndDeleteCloudDays() throws Exception {
        // Sets plusTime 86,400,000 ms (one day) ahead of now, so membership is current for this
        // upload. The pay-dialog test below does not set it.
        MMKV.defaultMMKV().encode("plusTime", System.currentTimeMillis() + 86_400_000L); // paid, set by the test only
        day exam = new day();
        exam.setTitle("考试");
        exam.setCreateTime(1700000000000L);
        exam.save();
        new record_("日记", 1700000000100L, "", 1700000000100L, 0L).save();
        album trip = new album();
        trip.setName("旅行");
        trip.setCreatetime(1700000000200L);
        trip.save();
        new box("工作", 1700000000300L).save();

        // Upload first asks for confirmation in a dialog; only the confirm click starts it.
        activity.dataBinding.uploadButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        // Upload counts as done once the albums and types keys are non-empty and the first day and
        // first record both have their need-sync flag cleared to 0.
        await(() -> !MMKV.defaultMMKV().decodeString("albums", "").isEmpty() && !MMKV.defaultMMKV().decodeString("types", "").isEmpty()
                && LitePal.findFirst(day.class).getNeed_sycn() == 0 && LitePal.findFirst(record_.class).getNeedSycn() == 0);

        // Clearing all four tables simulates a second phone. The local-only day saved next, with
        // createTime 1, must survive the pull.
        LitePal.deleteAll(day.class);
        LitePal.deleteAll(record_.class);
        LitePal.deleteAll(album.class);
        LitePal.deleteAll(box.class);
        day own = new day();
        own.setTitle("本机");
        own.setCreateTime(1L);
        own.save();
        // The pull must merge rather than replace: the local day and the uploaded exam day both
        // exist, there is exactly one record, and the album and box names come back.
        activity.dataBinding.syncDataButton.performClick();
        await(() -> toast("同步完成"));
        assertTrue(dayTitles().contains("本机"));
        assertTrue(dayTitles().contains("考试"));
        assertEquals(1, LitePal.count(record_.class));
        assertEquals("旅行", LitePal.findFirst(album.class).getName());
        assertEquals("工作", LitePal.findFirst(box.class).getTitle());

        activity.binding.menuButton.performClick();
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView_target);
        // RecyclerView creates child views only after layout, so the menu list is measured and
        // laid out at 1000 by 3000 before getChildAt is used.
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 3000);
        menu.getChildAt(1).findViewById(R.id.item).performClick(); // 日子数据
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        await(() -> toast("已删除云端的日子数据"));
        // After the cloud days are deleted, the local days are cleared and the toast shadow is
        // reset. The next await then waits for a fresh 同步完成 rather than seeing the earlier one.
        LitePal.deleteAll(day.class);
        ShadowToast.reset();
        activity.dataBinding.syncDataButton.performClick();
        await(() -> toast("同步完成"));
        // The pull now brings back no days but still leaves the one record, so the delete touched
        // day data only.
        assertEquals(0, LitePal.count(day.class));
        assertEquals(1, LitePal.count(record_.class));
    }

    /** A day whose cover file moved is relinked to the file of that name in the app folders; export shares it. */
    @Test
    public void mediaScanRelinksCoverAndExportSharesIt() throws Exception {
        // The cover sits under AppState.rootDir in albums/旅行. The day keeps an old path but the
        // same pic_name, and the scan must find the file by that name.
        File moved = new File(AppState.rootDir, "albums/旅行/cover1.jpg");
        moved.getParentFile().mkdirs();
        Files.write(moved.toPath(), new byte[]{1, 2});
        day d = new day();
        d.setTitle("生日");
        d.setPicture("/storage/old/phone/cover1.jpg");
        d.setPic_name("cover1.jpg");
        d.save();

        activity.mediaBinding.syncMediaButton.performClick();
        // The scan toast begins with 扫描完成 and carries more text. String.valueOf turns a missing
        // toast into "null" so startsWith does not throw.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("扫描完成"));
        assertEquals(moved.getPath(), LitePal.findFirst(day.class).getPicture());

        activity.backupBinding.syncButton.performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Export starts an intent that carries the real send intent in EXTRA_INTENT, as a chooser
        // intent does, so the inner intent is unwrapped before its checks.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> files = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The first shared URI is the relinked file, showing that export uses the path the scan
        // wrote.
        assertEquals(Uri.fromFile(moved), files.get(0));
    }

    /** A signed-in user without Plus who asks the menu's sync screen to upload gets the pay dialog, not the upload. */
    @Test
    public void uploadWithoutPlusOpensThePayDialog() throws Exception {
        // Reaches the sync screen the way a user does, through MainActivity's toolbar item, then
        // builds the activity from the intent that MainActivity started.
        MainActivity main = DayRowMenuTest.launch();
        main.binding.toolbar.getMenu().performIdentifierAction(R.id.button_sycn_data, 0);
        sycnActivity sync = Robolectric.buildActivity(sycnActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        sync.dataBinding.uploadButton.performClick();
        // A latest dialog holding view21 is taken as the pay dialog; no upload confirm is
        // expected.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.view21));
    }
}
