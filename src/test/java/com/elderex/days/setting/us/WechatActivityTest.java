/*
 * Checks that the page's copy action puts the account name on the system clipboard as the first
 * item of the primary clip.
 */
package com.elderex.days.setting.us;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WechatActivityTest {
    /** The official account's name is copied. */
    @Test
    public void wechatCopiesAccountName() {
        wechatActivity activity = Robolectric.buildActivity(wechatActivity.class).setup().get();
        activity.copy(null);
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("晨光小站", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

}
