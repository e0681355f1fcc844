package com.elderex.days.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProtectActivityTest {
    /** Without Plus no pattern can be drawn; an existing pattern is removed by closeLock. */
    @Test
    public void patternLockNeedsPlusAndCanBeRemoved() {
        protectActivity locked = Robolectric.buildActivity(protectActivity.class).setup().get();
        locked.lock(null);
        assertEquals(View.INVISIBLE, locked.binding.myunlock.getVisibility());

        MMKV.defaultMMKV().encode("unlock", "0124");
        protectActivity activity = Robolectric.buildActivity(protectActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.binding.closeButton.getVisibility());
        activity.closeLock(null);
        assertFalse(MMKV.defaultMMKV().containsKey("unlock"));
    }

}
