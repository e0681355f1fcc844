package com.elderex.days.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elderex.days.setting.DIY.ItemStyleActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemStyleActivityTest {
    /** A switch of the item style page is stored in MMKV. */
    @Test
    public void itemStyleSwitchIsStored() {
        ItemStyleActivity activity = Robolectric.buildActivity(ItemStyleActivity.class).setup().get();
        assertFalse(activity.binding.secondSwitch.isChecked());
        activity.changeDivider(null);
        assertTrue(MMKV.defaultMMKV().decodeBool("showDivider", false));
    }

}
