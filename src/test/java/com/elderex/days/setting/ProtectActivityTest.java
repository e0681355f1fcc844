/*
 * Tests the pattern lock screen, whose stored pattern lives in the MMKV key unlock as a string of
 * dot indexes. Without Plus, lock leaves the drawing pad hidden, and a stored pattern shows the
 * close button that closeLock uses to delete the key. A Plus member then draws with synthetic
 * touch events, and the launcher shortcut activity must show a dialog holding the pad.
 */
package com.elderex.days.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProtectActivityTest {
    /** Without Plus no pattern can be drawn; an existing pattern is removed by closeLock. */
    @Test
    public void patternLockNeedsPlusAndCanBeRemoved() {
        protectActivity locked = Robolectric.buildActivity(protectActivity.class).setup().get();
        locked.lock(null);
        // No uid or plusTime is stored by this test, and lock must keep the pad INVISIBLE.
        assertEquals(View.INVISIBLE, locked.binding.myunlock.getVisibility());

        // The pattern is stored before the activity is built, since the close button is checked
        // right after setup.
        MMKV.defaultMMKV().encode("unlock", "0124");
        protectActivity activity = Robolectric.buildActivity(protectActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.binding.closeButton.getVisibility());
        activity.closeLock(null);
        assertFalse(MMKV.defaultMMKV().containsKey("unlock"));
    }

    /** A Plus member taps 绘制图案 and draws across dots 0, 1, 2, 5: the pattern is stored, the screen shows it set and the launcher shortcut asks it. */
    @Test
    public void plusMemberDrawsPattern() {
        MMKV.defaultMMKV().encode("uid", "u1");
        // Plus end time one day ahead (86,400,000 ms), so the membership counts as active.
        MMKV.defaultMMKV().encode("plusTime", System.currentTimeMillis() + 86_400_000L); // paid, set by the test only
        protectActivity activity = Robolectric.buildActivity(protectActivity.class).setup().get();
        activity.binding.lockButton.performClick();
        View pad = activity.binding.myunlock;
        // The test treats the pad as a 3x3 grid of 100-pixel cells inside a 300x300 layout.
        pad.layout(0, 0, 300, 300);
        int[] dots = {0, 1, 2, 5};
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Dot n maps to its cell centre: column n % 3 and row n / 3, each times 100 plus 50.
            // Dot 5 gives x 250 and y 150. Only the first event is DOWN and the rest are MOVE.
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, action, dots[i] % 3 * 100 + 50, dots[i] / 3 * 100 + 50, 0));
        }
        // Lifting at dot 5's centre ends the gesture, and the dots are stored in drawn order as
        // "0125".
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 250, 150, 0));
        assertEquals("0125", MMKV.defaultMMKV().decodeString("unlock", ""));
        assertEquals("已设置图案密码", activity.binding.info.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.closeButton.getVisibility());

        // An explicit ACTION_VIEW Intent built by class name, as a launcher shortcut would send
        // it.
        Intent shortcut = new Intent(Intent.ACTION_VIEW).setClassName(RuntimeEnvironment.getApplication(),
                "com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut");
        Robolectric.buildActivity(AldeNixActivity_shortcut.class, shortcut).setup();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.myunlock));
    }
}
