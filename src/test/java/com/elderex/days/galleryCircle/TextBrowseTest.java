/*
 * Robolectric test that saves one text record through LitePal, opens the text viewer on it and
 * follows the delete path: delete(null) raises a confirm dialog, and its confirm button deletes
 * the row and sets result code 11. The row is then looked up again by its create time and must be
 * gone.
 */
package com.elderex.days.galleryCircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elderex.days.database.record_;
import com.elderex.days.galleryCircle.browse.textBrowseActivity;
import com.elderex.daysasd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TextBrowseTest {

    /** Deleting a text record removes its row and reports the deletion with code 11. */
    @Test
    public void textViewerDeletesTheRecord() {
        record_ record = new record_();
        record.setText("一段心情");
        // The same millisecond value is used as the create time, so the row can be found again
        // below by its "createtime" column.
        record.setTime_record(1_700_000_000_000L);
        record.setCreateTime(1_700_000_000_000L);
        record.setDay(0);
        record.save();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), textBrowseActivity.class).putExtra("record", record);
        textBrowseActivity activity = Robolectric.buildActivity(textBrowseActivity.class, intent).setup().get();

        activity.delete(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        assertEquals(11, shadowOf(activity).getResultCode());
        // The lookup passes the value as text; finding nothing shows the delete reached the
        // database.
        assertNull(LitePal.where("createtime = ?", "1700000000000").findFirst(record_.class));
    }
}
