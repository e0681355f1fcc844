/*
 * Drives the emoji pack page end to end under Robolectric. It reaches the download page by calling
 * gotoDiy on the DIY screen and starting the Intent it sent. It then downloads, selects and
 * deletes the pack at list position 1 through that row's views. Progress is read from the item's
 * downloaded flag and filePath and from the MMKV keys emoji_key_used and emoji_path. Running the
 * cycle twice checks that a delete leaves the row ready for a fresh download.
 */
package com.elderex.days.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.setting.DIY.DiyEmojiDownloadActivity;
import com.elderex.days.setting.DIY.DiyFunctionsActivity;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import standin.StandInRule;

/** Job 24: an emoji font pack is downloaded from the content host, taken into use and removed; its row offers 下载 again. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class EmojiPacksTest {
    /**
     * Static class rule, so JUnit applies it once around all tests of the class rather than per
     * test.
     */
    @ClassRule
    public static final StandInRule SERVER = new StandInRule();

    /**
     * Forces a measure and layout at a fixed 1080x1920 size before asking for the holder, because
     * RecyclerView has no holders for rows that were never laid out and would return null. Callers
     * call it again after every click so they read the row as rebound after the change.
     */
    private static DiyEmojiDownloadActivity.EmojiAdapter.EmojiViewHolder row(DiyEmojiDownloadActivity activity, int position) {
        RecyclerView list = activity.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return (DiyEmojiDownloadActivity.EmojiAdapter.EmojiViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void fontPackIsDownloadedSelectedAndDeleted() throws Exception {
        DiyFunctionsActivity diy = Robolectric.buildActivity(DiyFunctionsActivity.class).setup().get();
        diy.gotoDiy(null);
        DiyEmojiDownloadActivity activity = Robolectric.buildActivity(DiyEmojiDownloadActivity.class, shadowOf(diy).getNextStartedActivity()).setup().get();
        // Position 1 of emojiItems is the pack the test works on, and row(activity, 1) addresses
        // the same item.
        DiyEmojiDownloadActivity.EmojiItem apple = activity.emojiItems.get(1);
        assertEquals("emoji_apple", apple.key);

        // A tap on a row that is not downloaded must not select it, so no emoji_key_used key may
        // appear.
        row(activity, 1).binding.itemLayout.performClick();
        assertFalse(MMKV.defaultMMKV().containsKey("emoji_key_used"));
        for (int round = 0; round < 2; round++) { // the second round's rows reuse the views of the first
            row(activity, 1).binding.button.performClick();
            // Polls up to 200 times at 50 ms, about ten seconds, idling the main looper each time
            // so work posted back to the UI thread can set downloaded.
            for (int i = 0; i < 200 && !apple.downloaded; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            File font = new File(apple.filePath);
            // The file must exceed 100,000 bytes, so an empty or cut-off download fails here.
            assertTrue(font.length() > 100_000);
            assertEquals("已下载", row(activity, 1).binding.size.getText().toString());

            row(activity, 1).binding.itemLayout.performClick();
            assertEquals("emoji_apple", MMKV.defaultMMKV().decodeString("emoji_key_used", ""));
            assertEquals(apple.filePath, MMKV.defaultMMKV().decodeString("emoji_path", ""));
            assertEquals("使用中", row(activity, 1).binding.button.getText().toString());

            // Long press opens the delete dialog, and its confirm button removes the file. The key
            // is read with default "x", so the assert passes only if emoji_key_used is stored as
            // an empty string, not if it is missing.
            row(activity, 1).binding.itemLayout.performLongClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
            assertFalse(font.exists());
            assertEquals("", MMKV.defaultMMKV().decodeString("emoji_key_used", "x"));
            // The button must be visible, enabled and reading 下载 again, because the next round
            // clicks it to download anew.
            assertEquals(View.VISIBLE, row(activity, 1).binding.button.getVisibility());
            assertEquals("下载", row(activity, 1).binding.button.getText().toString());
            assertTrue(row(activity, 1).binding.button.isEnabled());
        }
    }
}
