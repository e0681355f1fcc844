package com.elderex.days.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ShareCardTest {
    /** A day without a cover opens on the paper calendar card, counting down; a past day reads "已过". */
    @Test
    public void cardShowsTitleAndCount() {
        long inTenDays = System.currentTimeMillis() + 10L * 24 * 3600 * 1000 + 3600 * 1000;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), shareActivity.class);
        intent.putExtra("shareObject", new ShareObject("生日", inTenDays, "🎂", Color.RED, ""));
        shareActivity activity = Robolectric.buildActivity(shareActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.cardFragment instanceof PaperCalendarFragment);
        PaperCalendarFragment card = (PaperCalendarFragment) activity.cardFragment;
        assertEquals("生日还有", card.binding.title.getText().toString());
        assertEquals("10", card.binding.day.getText().toString());

        long tenDaysAgo = System.currentTimeMillis() - 10L * 24 * 3600 * 1000 - 3600 * 1000;
        intent.putExtra("shareObject", new ShareObject("毕业", tenDaysAgo, "🎓", Color.RED, ""));
        shareActivity past = Robolectric.buildActivity(shareActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("毕业已过", ((PaperCalendarFragment) past.cardFragment).binding.title.getText().toString());
    }
}
