/*
 * Robolectric test of the emoji chooser: search filters the adapter's items or shows the empty
 * view, an empty query brings back the full list, and tapping a cell finishes with RESULT_OK and
 * the chosen emoji in the emoji extra.
 */
package com.elderex.days.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EmojiChooseTest {
    /** A search by name narrows the grid; tapping an emoji hands it back as the result. */
    @Test
    public void searchAndChoose() {
        emojiChooseActivity activity = Robolectric.buildActivity(emojiChooseActivity.class).setup().get();
        activity.search("grinning face");
        assertTrue(activity.adapter.items.size() >= 1);
        // The first match must be exactly this escaped string.
        assertEquals("\uD83D\uDE00", activity.adapter.items.get(0).emoji);

        activity.search("no such emoji name");
        // A query with no match shows the empty view.
        assertEquals(View.VISIBLE, activity.findViewById(com.elderex.daysasd.R.id.empty).getVisibility());

        activity.search("");
        // Idling runs pending list updates so the laid-out rows show the full list.
        ShadowLooper.idleMainLooper();
        // Plain ints used as MeasureSpecs have a zero mode, UNSPECIFIED, with sizes 1000 and 2000.
        activity.recyclerView.measure(1000, 2000);
        activity.recyclerView.layout(0, 0, 1000, 2000);
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // With the full list shown, position 1 is the second entry of allEmojis, and that emoji is
        // expected in the result.
        assertEquals(activity.allEmojis.get(1).emoji, shadowOf(activity).getResultIntent().getStringExtra("emoji"));
    }
}
