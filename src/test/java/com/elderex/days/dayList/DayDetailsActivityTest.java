package com.elderex.days.dayList;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.elderex.days.database.day;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DayDetailsActivityTest {

    /** The day given by "id" is shown with its date, and the saved white-noise choice is selected. */
    @Test
    public void showsDayAndSavedMusic() throws InterruptedException {
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_YEAR, 3);
        day d = new day();
        d.setTitle("毕业");
        d.setType("0");
        d.setEndTime(end.getTimeInMillis());
        d.setCreateTime(System.currentTimeMillis());
        d.save();
        MMKV.defaultMMKV().encode("bgm", 2);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), dayDetailsActivity.class).putExtra("id", d.getId());
        ActivityController<dayDetailsActivity> controller = Robolectric.buildActivity(dayDetailsActivity.class, intent).setup();
        dayDetailsActivity activity = controller.get();

        assertEquals("毕业", activity.binding.title.getText().toString());
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(activity.currentDay.getTargetDay_long()),
                activity.binding.date.getText().toString());
        for (int i = 0; i < 100 && activity.playingTrack == null; i++) {
            Thread.sleep(20);
        }
        assertEquals("河流", activity.playingTrack.title);
        assertEquals(11, activity.musicTracks.size());
        controller.pause().stop().destroy();
    }
}
