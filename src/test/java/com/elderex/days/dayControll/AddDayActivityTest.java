package com.elderex.days.dayControll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elderex.days.database.day;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import app.dayevents.AddDayResultCallback;

@RunWith(RobolectricTestRunner.class)
public class AddDayActivityTest {

    private static addDayActivity open(Intent intent) {
        return Robolectric.buildActivity(addDayActivity.class, intent).setup().get();
    }

    private static Calendar daysFromNow(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, days);
        return c;
    }

    /** A new countdown with a title and a future end date is stored, then opens again for editing. */
    @Test
    public void saveNewDayAndEditIt() {
        addDayActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), addDayActivity.class));
        activity.binding.titleEdit.setText("考试");
        Calendar end = daysFromNow(10);
        new AddDayResultCallback(activity, 1).onDateSelected(end.getTime(), null);
        activity.binding.button.performClick();

        day saved = LitePal.where("title = ?", "考试").findFirst(day.class);
        assertNotNull(saved);
        assertEquals("0", saved.getType());
        assertTrue(activity.isFinishing());

        Intent edit = new Intent(RuntimeEnvironment.getApplication(), addDayActivity.class)
                .putExtra("createtime", saved.getCreateTime()).putExtra("edit", true).putExtra("fromDestop", false);
        addDayActivity editing = open(edit);
        assertTrue(editing.editMode);
        assertEquals("考试", editing.binding.titleEdit.getText().toString());
        editing.binding.titleEdit.setText("期末考试");
        editing.binding.button.performClick();
        assertEquals(1, LitePal.count(day.class));
        assertEquals("期末考试", LitePal.find(day.class, saved.getId()).getTitle());
    }

    /** Empty title, no end date, and a countdown ending in the past are refused. */
    @Test
    public void refusals() {
        addDayActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), addDayActivity.class));
        activity.binding.button.performClick();
        assertFalse(activity.isFinishing());

        activity.binding.titleEdit.setText("旅行");
        activity.binding.button.performClick();
        assertFalse(activity.isFinishing());

        new AddDayResultCallback(activity, 1).onDateSelected(daysFromNow(-10).getTime(), null);
        activity.binding.button.performClick();
        assertEquals("请选择今天之后的日子", activity.binding.endTitle.getText().toString());
        assertFalse(activity.isFinishing());
        assertNull(LitePal.where("title = ?", "旅行").findFirst(day.class));
    }
}
