/*
 * Checks that the item style page stores a switch in MMKV and broadcasts to the main screen.
 * changeDivider is called directly and the third switch is toggled by clicking its parent row.
 * Exactly two broadcasts with action "MainActivity" and int extra action 7 must then have been
 * sent.
 */
package com.elderex.days.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.elderex.days.setting.DIY.ItemStyleActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemStyleActivityTest {
    /** A switch of the item style page is stored in MMKV and tells the main screen. */
    @Test
    public void itemStyleSwitchIsStored() {
        ItemStyleActivity activity = Robolectric.buildActivity(ItemStyleActivity.class).setup().get();
        assertFalse(activity.binding.secondSwitch.isChecked());
        activity.changeDivider(null);
        // Read with default false, so only a stored true passes.
        assertTrue(MMKV.defaultMMKV().decodeBool("showDivider", false));
        ((View) activity.binding.thirdSwitch.getParent()).performClick();
        assertEquals(2, shadowOf(activity.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "MainActivity".equals(i.getAction()) && i.getIntExtra("action", -1) == 7).count());
    }

}
