/*
 * Shows the shared bottom item chooser over a bare BaseActivity, lays out its list by hand, taps
 * the second row and checks the position and title passed to the callback and that the dialog has
 * closed.
 */
package com.elderex.days.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.daysasd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.BaseActivity;
import model.AlbumItem;

@RunWith(RobolectricTestRunner.class)
public class ChooseDialogTest {

    /** The shared bottom chooser shows each item's title and reports the tapped row, then closes. */
    @Test
    public void tappedRowIsReported() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ArrayList<AlbumItem> items = new ArrayList<>();
        for (String title : new String[]{"分享给朋友", "添加到列表"}) {
            AlbumItem item = new AlbumItem();
            item.title = title;
            items.add(item);
        }
        // One-element arrays let the lambda store results that the test reads afterwards, since
        // locals a lambda uses must be effectively final.
        String[] chosen = new String[1];
        int[] position = new int[1];
        bottomItemChooseDialog dialog = new bottomItemChooseDialog(activity, (p, title) -> {
            position[0] = p;
            chosen[0] = title;
        }, items);
        dialog.s();

        RecyclerView list = dialog.findViewById(R.id.recyclerView_target);
        // Width exactly 1080 and height at most 1920; without measure and layout the RecyclerView
        // has no row views and findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertEquals("添加到列表", ((android.widget.TextView) row.itemView.findViewById(R.id.title)).getText().toString());
        // The click goes to the row's R.id.item view, not to the row's root view.
        row.itemView.findViewById(R.id.item).performClick();

        assertEquals(1, position[0]);
        assertEquals("添加到列表", chosen[0]);
        assertFalse(dialog.isShow());
    }
}
