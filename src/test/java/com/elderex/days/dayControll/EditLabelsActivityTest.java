package com.elderex.days.dayControll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elderex.days.database.box;
import com.elderex.days.database.day;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditLabelsActivityTest {

    private static editLabelsActivity open() throws InterruptedException {
        editLabelsActivity activity = Robolectric.buildActivity(editLabelsActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.adapter == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /** Labels come in the stored order; a drag stores the new one; the add button saves a label. */
    @Test
    public void orderDragAndAdd() throws InterruptedException {
        new box("工作", 100L).save();
        new box("生活", 200L).save();
        MMKV.defaultMMKV().encode("label_list", "200-/100-/");

        editLabelsActivity activity = open();
        assertEquals("生活", activity.adapter.labels.get(0).getTitle());
        assertEquals("工作", activity.adapter.labels.get(1).getTitle());

        activity.adapter.onItemMove(0, 1);
        assertEquals("100-/200-/", MMKV.defaultMMKV().decodeString("label_list"));

        activity.binding.backButton.performClick();
        assertNotNull(LitePal.where("title = ?", "新标签").findFirst(box.class));
        assertEquals(3, activity.adapter.labels.size());
    }

    /** Renaming a label (focus leaves its field) renames it on the days filed under it. */
    @Test
    public void renameReachesDays() throws InterruptedException {
        box label = new box("工作", 100L);
        label.save();
        day d = new day();
        d.setTitle("开会");
        d.setLabel(100L);
        d.setLabel_str("工作");
        d.save();

        editLabelsActivity activity = open();
        editLabelsActivity.LabelAdapter.LabelViewHolder holder = (editLabelsActivity.LabelAdapter.LabelViewHolder)
                activity.binding.recyclerView.findViewHolderForAdapterPosition(0);
        holder.title.setText("公司");
        holder.title.getOnFocusChangeListener().onFocusChange(holder.title, false);

        for (int i = 0; i < 100 && activity.adapter.editing; i++) {
            Thread.sleep(20);
        }
        assertEquals("公司", LitePal.find(box.class, label.getId()).getTitle());
        assertEquals("公司", LitePal.find(day.class, d.getId()).getLabel_str());
    }
}
