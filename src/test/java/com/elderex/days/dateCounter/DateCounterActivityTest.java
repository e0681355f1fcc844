/*
 * Tests for dateCounterActivity's two calculators: a date moved by a day count, shown in
 * dateResult, and the days between durationStartCalendar and an end date, shown in resultDur.
 * Expected text is built from today's Calendar with the screen's date format, so the tests hold on
 * any day. The tests show that the screen opens with a count of 30 days after today and an end
 * date of 1 February of next year.
 */
package com.elderex.days.dateCounter;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

import com.elderex.daysasd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import callbacks.ActivityCallbacks;

@RunWith(RobolectricTestRunner.class)
public class DateCounterActivityTest {
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy年MM月dd日");

    /**
     * Moves today by days using DAY_OF_YEAR, which rolls across year ends; for example, 10 January
     * minus 30 gives 11 December of the year before.
     */
    private static String shift(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, days);
        return FORMAT.format(c.getTime());
    }

    /** Today plus 30 days; "before" from the chooser turns it into minus 30; the result copies. */
    @Test
    public void datePlusMinusDaysAndCopy() {
        dateCounterActivity activity = Robolectric.buildActivity(dateCounterActivity.class).setup().get();
        assertEquals(shift(30), activity.binding.dateResult.getText().toString());

        // Calls the chooser's onItemChosen directly with the item text, without showing the popup;
        // the text itself sets the direction and is shown in dateCountWay.
        new ActivityCallbacks(activity, 8).onItemChosen(0, "在30天之前");
        assertEquals(shift(-30), activity.binding.dateResult.getText().toString());
        assertEquals("在30天之前", activity.binding.dateCountWay.getText().toString());

        // Tapping the result copies its text, so the first clip item must equal the shown date.
        activity.binding.dateResult.performClick();
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shift(-30), cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A day count too large for a number leaves the result as it was. */
    @Test
    public void tooLargeDayCountKeepsResult() {
        dateCounterActivity activity = Robolectric.buildActivity(dateCounterActivity.class).setup().get();
        activity.binding.dateDays.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.textInputEditText_url)).setText("99999999999");
        dialog.findViewById(R.id.button_confirm).performClick();
        assertEquals(shift(30), activity.binding.dateResult.getText().toString());
    }

    /** Days between today and 1 February of next year. */
    @Test
    public void daysBetweenTwoDates() {
        dateCounterActivity activity = Robolectric.buildActivity(dateCounterActivity.class).setup().get();
        Calendar end = Calendar.getInstance();
        // set changes only year, month and day, so end keeps the current time of day; the
        // millisecond gap divided by 86,400,000 and truncated gives the whole-day count the screen
        // should show.
        end.set(end.get(Calendar.YEAR) + 1, Calendar.FEBRUARY, 1);
        long days = (end.getTimeInMillis() - activity.durationStartCalendar.getTimeInMillis()) / (24L * 3600 * 1000);
        assertEquals(days + "天", activity.binding.resultDur.getText().toString());
    }
}
