package com.elderex.days.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.daysasd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import state.AppState;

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

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static void pickStyle(shareActivity activity, int style) {
        ((shareActivity.CardAdapter.CardViewHolder) row(activity.binding.recyclerView, style)).binding.clickArea.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Styles with a cover: a replaced card's late picture restyles nothing; scale sheet, title edit, saved image. */
    @Test
    public void stylesScaleTitleAndSave() throws Exception {
        File cover = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), shareActivity.class);
        intent.putExtra("shareObject", new ShareObject("生日", System.currentTimeMillis() + 10L * 24 * 3600 * 1000, "🎂", Color.RED, cover.getAbsolutePath()));
        shareActivity activity = Robolectric.buildActivity(shareActivity.class, intent).setup().get();
        ShareCardFragment poster = activity.cardFragment;
        assertTrue(poster instanceof PosterCardFragment);

        pickStyle(activity, 3);
        assertTrue(activity.cardFragment instanceof WhiteCardFragment);
        // The poster's picture arriving after the switch.
        ((ShareActivityCallback) poster.listener).autoCardStyle();

        activity.showTips(null);
        SeekBar scale = ShadowDialog.getLatestDialog().findViewById(R.id.seekBar);
        assertEquals(10, scale.getMax());
        ShadowDialog.getLatestDialog().dismiss();

        pickStyle(activity, 6);
        TextView title = ((WhiteCalendarFragment) activity.cardFragment).binding.emoji;
        title.performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.textInputEditText_url)).setText("纪念日");
        input.findViewById(R.id.button_confirm).performClick();
        assertEquals("纪念日", title.getText().toString());

        activity.share(null);
        row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView_target), 0).itemView.findViewById(R.id.item).performClick();
        String[] saved = new File(AppState.imageDir).list((dir, name) -> name.startsWith("share_"));
        assertEquals(1, saved.length);
    }
}
