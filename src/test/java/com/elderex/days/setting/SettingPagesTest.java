/*
 * Opens settings sub-pages the way the app does. A helper taps the entry, takes the Intent the
 * screen sent, checks its target class and builds that page from it. The tests cover the animation
 * switches and their broadcasts, and a storage mode saved only once all-files access is granted
 * through AppOpsManager. They also cover the cache cleaner against Glide's disk cache folder and
 * the day switches of the DIY page. Results are read from MMKV, DayUtils getters, broadcasts and
 * toasts.
 */
package com.elderex.days.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.elderex.days.setting.DIY.DiyFunctionsActivity;
import com.elderex.days.setting.DIY.diyDayActivity;
import com.elderex.days.setting.cacheClean.cacheSettingActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.callbacks.DayUtils;

/** Job 21: the lab, animation, storage, cache and day-switch pages, opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class SettingPagesTest {

    /** Taps the entry on the calling screen and starts the page with the Intent it sent. */
    private static <T extends Activity> T open(Activity from, Runnable tap, Class<T> page) {
        // If the tap starts nothing, intent is null and the next line throws NullPointerException.
        tap.run();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** All-files access as the system settings page would grant or refuse it. */
    private static void allFilesAccess(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the manage-external-storage app op for this app's uid and package, so a check of
        // that op reads allowed or errored.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage", app.getApplicationInfo().uid,
                app.getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    private static SettingActivity settings() {
        // Registers an external storage directory named sdcard before the settings page is built.
        ShadowEnvironment.addExternalDir("sdcard");
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void animationSwitchesAreStoredAndTellTheMainScreen() {
        SettingActivity settings = settings();
        // The lab page only has to open with its binding set.
        assertNotNull(open(settings, settings.binding.lab::performClick, labActivity.class).binding);
        animSettingActivity anim = open(settings, settings.binding.anim::performClick, animSettingActivity.class);
        // Each key below is read with a default that would fail its assert, so a key left
        // unwritten also fails. One click per switch turns rebound off, album on and drawer off.
        assertTrue(anim.binding.switchRebound.isChecked());
        ((View) anim.binding.switchRebound.getParent()).performClick();
        ((View) anim.binding.switchAlbum.getParent()).performClick();
        ((View) anim.binding.switchDrawer.getParent()).performClick();
        assertFalse(MMKV.defaultMMKV().decodeBool("reboundAnim", true));
        assertTrue(MMKV.defaultMMKV().decodeBool("albumAmin", false));
        assertFalse(MMKV.defaultMMKV().decodeBool("albumDrawer", true));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Each of the three clicks must send one broadcast with action MainActivity and int extra
        // action 10.
        assertEquals(3, sent.stream().filter(i -> "MainActivity".equals(i.getAction()) && i.getIntExtra("action", -1) == 10).count());
    }

    /** Smart management is saved only once all-files access is granted; the album code reads it back. */
    @Test
    public void storageModeWaitsForAllFilesAccess() {
        SettingActivity settings = settings();
        storageSettingActivity storage = open(settings, settings.binding.storage::performClick, storageSettingActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertFalse(storage.binding.radioButtonMove.isEnabled());
        // Refused all-files access makes save show a dialog instead of writing smartManage, even
        // with smart and move both picked.
        allFilesAccess(false);
        storage.binding.radioButtonSmart.performClick();
        storage.binding.radioButtonMove.performClick();
        storage.save(null);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertFalse(MMKV.defaultMMKV().containsKey("smartManage"));

        // Once access is granted, the same save stores both choices, turns the album tip off and
        // finishes the page.
        allFilesAccess(true);
        storage.save(null);
        assertTrue(DayUtils.isSmartManageEnabled());
        assertTrue(DayUtils.isMoveFileEnabled());
        assertFalse(DayUtils.isTipsAlbumShown());
        assertTrue(storage.isFinishing());
    }

    /** With the photo switch off, cleaning keeps Glide's disk cache; with it on, cleaning empties it; the time is recorded. */
    @Test
    public void cacheCleanEmptiesTheImageCache() throws Exception {
        SettingActivity settings = settings();
        cacheSettingActivity cache = open(settings, settings.binding.cache::performClick, cacheSettingActivity.class);
        // Turning switchCache off stores photoClean false, and radioButtonNotSmart stores
        // autoClean false. Both are read with default true, so a missing key fails.
        cache.binding.switchCache.performClick();
        assertFalse(MMKV.defaultMMKV().decodeBool("photoClean", true));
        cache.binding.radioButtonNotSmart.performClick();
        assertFalse(MMKV.defaultMMKV().decodeBool("autoClean", true));

        Glide.tearDown(); // the Glide of an earlier test still points at that test's cache folder
        // A three-byte file planted in Glide's image_manager_disk_cache folder under the cache
        // dir. Whether it survives shows whether pictures were cleaned.
        File stale = new File(cache.getCacheDir(), "image_manager_disk_cache/stale.0");
        stale.getParentFile().mkdirs();
        Files.write(stale.toPath(), new byte[]{1, 2, 3});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        allFilesAccess(true);
        cache.clean(null);
        // The clean finishes off the main thread, and time_clean_cache appearing marks the first
        // run done, within about five seconds.
        for (int i = 0; i < 100 && !MMKV.defaultMMKV().containsKey("time_clean_cache"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("pictures kept with the switch off", stale.exists());

        // Switching the picture option back on means the second clean must delete the planted
        // file.
        cache.binding.switchCache.performClick();
        cache.clean(null);
        for (int i = 0; i < 100 && (stale.exists() || ShadowToast.shownToastCount() < 2); i++) { // the second report ends here, not in the next test
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(stale.exists());
        // Only the second clean's report says 已清理全部缓存.
        assertEquals("已清理全部缓存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void daySwitchesAreStored() {
        DiyFunctionsActivity diy = Robolectric.buildActivity(DiyFunctionsActivity.class).setup().get();
        // The day page is reached through setDiyDay on the DIY page, not from settings.
        diyDayActivity days = open(diy, () -> diy.setDiyDay(null), diyDayActivity.class);
        ((View) days.binding.firstSwitch.getParent()).performClick();
        ((View) days.binding.fourthSwitch.getParent()).performClick();
        // The first and fourth switches store switch_day and switch_year as false. switch_week is
        // untouched and must read true, whether stored so or absent.
        assertFalse(MMKV.defaultMMKV().decodeBool("switch_day", true));
        assertFalse(MMKV.defaultMMKV().decodeBool("switch_year", true));
        assertTrue(MMKV.defaultMMKV().decodeBool("switch_week", true));
    }
}
