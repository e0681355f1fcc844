/*
 * Opens the apps page and the about page from SettingActivity and checks what they read from
 * apps.ini and version.ini. Each page is built from the intent the settings screen started on
 * click. Both results arrive some time after the page opens, so the tests poll with await before
 * asserting.
 */
package com.elderex.days.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.setting.us.aboutActivity;
import com.elderex.days.setting.us.appsActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import standin.StandInRule;

/** Job 25: the list of apps from apps.ini and the version check against version.ini, from the settings screen. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AboutPagesTest {
    @ClassRule
    public static final StandInRule SERVER = new StandInRule();

    /**
     * Polls up to 200 times, sleeping 50 ms and idling the main looper each time, about 10 s in
     * all; it returns without failing, leaving the assertion after it to report a timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private static <T> T open(SettingActivity settings, View entry, Class<T> page) {
        entry.performClick();
        // The raw Class cast lets one helper build any page type; the result is cast back to T
        // unchecked.
        return (T) Robolectric.buildActivity((Class) page, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    @Test
    public void appsListComesFromAppsIni() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        appsActivity apps = open(settings, settings.binding.apps, appsActivity.class);
        RecyclerView list = apps.binding.recyclerView;
        // The adapter is only set once the list has been read, so its presence marks the load as
        // done.
        await(() -> list.getAdapter() != null);
        // Measuring and laying out at 1080 by 1920 creates the view holders, so position 0 can be
        // fetched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        appsActivity.AppsAdapter.AppViewHolder row = (appsActivity.AppsAdapter.AppViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("示例日历", row.binding.title.getText().toString());
        assertEquals("一个示例应用\n只供本地测试", row.binding.size.getText().toString());
        assertEquals("下载", row.binding.button.getText().toString());
        // The download button starts an activity whose data is the row's link.
        row.binding.button.performClick();
        Intent view = shadowOf(apps).getNextStartedActivity();
        assertEquals("https://www.days-app.example", view.getDataString());
    }

    @Test
    public void versionCheckReadsVersionIni() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        aboutActivity about = open(settings, settings.binding.about, aboutActivity.class);
        assertEquals("version1.0", ((TextView) about.binding.version).getText().toString());
        // The check is triggered directly with null as its argument; its answer arrives later as a
        // toast, hence the wait.
        about.checkUpdate(null);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }
}
