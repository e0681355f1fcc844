package com.elderex.days.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.elderex.days.database.day;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.actions.DialogStore;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private static void saveDay(String title, long endTime, long createTime) {
        day d = new day();
        d.setTitle(title);
        d.setType("0");
        d.setEndTime(endTime);
        d.setStartTime(createTime);
        d.setCreateTime(createTime);
        d.save();
    }

    /** Turns off the today/week/month/year rows, so that only saved days are listed. */
    private static void periodRowsOff() {
        for (String key : new String[]{"switch_day", "switch_week", "switch_month", "switch_year"}) {
            MMKV.defaultMMKV().encode(key, false);
        }
    }

    private static MainActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Waits for the rows loaded on the worker thread and lays the list out. */
    private static List<String> shownTitles(MainActivity activity) throws InterruptedException {
        for (int i = 0; i < 100 && !activity.listShown; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView list = activity.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void firstStartAsksConsentThenListsTheSavedDays() throws InterruptedException {
        long now = System.currentTimeMillis();
        saveDay("旅行", now + 30 * DAY, now - 2000);
        saveDay("考试", now + 3 * DAY, now - 1000);
        periodRowsOff();

        MainActivity activity = launch();
        Dialog consent = DialogStore.dialog;
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.button_confirm).performClick();
        assertTrue("unticked box keeps the dialog", consent.isShowing());

        ((CheckBox) consent.findViewById(R.id.checkBox)).setChecked(true);
        consent.findViewById(R.id.button_confirm).performClick();
        assertFalse(consent.isShowing());
        assertFalse(MMKV.defaultMMKV().decodeBool("wellcome", true));

        List<String> titles = shownTitles(activity);
        assertEquals(2, titles.size());
        assertEquals("考试", titles.get(0));
        assertEquals("旅行", titles.get(1));
    }

    @Test
    public void sortDaysOneListsNewestCreatedFirst() throws InterruptedException {
        long now = System.currentTimeMillis();
        saveDay("旅行", now + 30 * DAY, now - 1000);
        saveDay("考试", now + 3 * DAY, now - 2000);
        MMKV.defaultMMKV().encode("wellcome", false);
        MMKV.defaultMMKV().encode("sort_days", 1);
        periodRowsOff();

        List<String> titles = shownTitles(launch());
        assertEquals("旅行", titles.get(0));
        assertEquals("考试", titles.get(1));
    }

    /** The day-switch, personalisation and animation settings act on the main screen. */
    @Test
    public void settingsShapeTheMainScreen() throws InterruptedException {
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode("wellcome", false);
        mmkv.encode("switch_week", false);
        mmkv.encode("showOneWord", false);
        mmkv.encode("default_start", false);
        mmkv.encode("header_cover_percent", 50);

        MainActivity activity = launch();
        List<String> titles = shownTitles(activity);
        assertTrue(titles.containsAll(List.of("今天", "本月", "今年")));
        assertFalse(titles.contains("本周"));
        assertEquals(View.GONE, activity.binding.header.layout.getVisibility());
        assertEquals(0.5f, activity.binding.cover.getAlpha(), 0.001f);
        assertTrue("start page is the albums", activity.albumOpen);

        mmkv.encode("reboundAnim", false);
        activity.sendBroadcast(new Intent("MainActivity").putExtra("action", 10));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.springEnabled);
    }
}
