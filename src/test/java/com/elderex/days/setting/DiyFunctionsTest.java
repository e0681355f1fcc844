/*
 * Walks the personalisation page opened from SettingActivity as a user without Plus. It checks
 * that free settings are written to the default MMKV and shown at once, while Plus-only actions
 * are refused. Choices in bottom choosers go through choose, which taps a row in the latest
 * dialog. The single test runs its steps in order, so each later check starts from the state the
 * earlier ones left.
 */
package com.elderex.days.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.setting.DIY.DiyFunctionsActivity;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 23: personalisation, opened from the settings screen, by a user without Plus. */
@RunWith(RobolectricTestRunner.class)
public class DiyFunctionsTest {

    /**
     * Measures and lays out at 1080 by 1920 so view holders exist for
     * findViewHolderForAdapterPosition.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** Taps a row of the bottom chooser the page just opened. */
    private static void choose(int position) {
        // Relies on the chooser being the latest dialog, so it must be called right after the step
        // that opened it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recyclerView_target);
        layout(list);
        // The click goes to the row's item view, not to the holder's root.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item).performClick();
    }

    @Test
    public void coverOpacityStartPageAndWordAreStoredPlusPartsRefused() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.binding.diy.performClick();
        DiyFunctionsActivity diy = Robolectric.buildActivity(DiyFunctionsActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();

        ((View) diy.binding.headerImageView.getParent()).performClick();
        assertEquals(View.VISIBLE, diy.binding.seekBar.getVisibility());
        // Before any choice the fourth header is marked selected.
        assertTrue(diy.headers.get(3).selected);
        layout(diy.binding.recyclerView);
        diy.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Choosing row 0 stores that header's URL, sets headerSycn and moves the selection off the
        // fourth header.
        assertEquals("https://headers.example/app/days/headers/header0.png", MMKV.defaultMMKV().decodeString("header_img", ""));
        assertTrue(MMKV.defaultMMKV().decodeBool("headerSycn", false));
        assertFalse(diy.headers.get(3).selected);

        // 35 becomes alpha 0.35 and the text 封面罩层透明度:35%, and is stored under
        // header_cover_percent.
        diy.binding.seekBar.setProgress(35);
        assertEquals(35, MMKV.defaultMMKV().decodeInt("header_cover_percent", 20));
        assertEquals(0.35f, diy.binding.cover.getAlpha(), 0.001f);
        assertEquals("封面罩层透明度:35%", diy.binding.textViewInfo.getText().toString());

        // setStart and setWord are called with null; picking row 1 in each chooser writes its key
        // as false and updates the label.
        diy.setStart(null);
        choose(1);
        assertFalse(MMKV.defaultMMKV().decodeBool("default_start", true));
        assertEquals("夕拾", diy.binding.textViewStart.getText().toString());
        diy.setWord(null);
        choose(1);
        assertFalse(MMKV.defaultMMKV().decodeBool("showOneWord", true));
        assertEquals("隐藏", diy.binding.textViewWord.getText().toString());

        // Without Plus the intro button shows a pay dialog with a confirm button and starts no
        // activity.
        diy.binding.introButton.performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        assertNotNull(pay.findViewById(R.id.button_confirm));
        assertNull(shadowOf(diy).getNextStartedActivity());
        // The colour picker is refused as well: no fragment tagged with the cover_color string is
        // added.
        diy.changeColor(null);
        assertNull(diy.getSupportFragmentManager().findFragmentByTag(diy.getString(R.string.cover_color)));
    }
}
