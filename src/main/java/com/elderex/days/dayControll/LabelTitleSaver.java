/*
 * Background thread that copies a label's current title into label_str on every normal-status day
 * whose label equals the label's createtime, then clears the adapter's editing flag. Unlike the
 * worker in LabelFocusListener, it takes no lock and reads the title when it runs, so it writes
 * whatever title the box holds at that moment.
 */
package com.elderex.days.dayControll;

import com.elderex.days.database.box;
import com.elderex.days.database.day;

import java.util.Iterator;
import java.util.List;

import org.litepal.LitePal;

// 线程：保存标签标题
public class LabelTitleSaver extends Thread {
    public final editLabelsActivity.LabelAdapter adapter;
    public final box label;
    public final editLabelsActivity.LabelAdapter.LabelViewHolder holder;

    public LabelTitleSaver(editLabelsActivity.LabelAdapter adapter, box label, editLabelsActivity.LabelAdapter.LabelViewHolder holder) {
        this.adapter = adapter;
        this.label = label;
        this.holder = holder;
    }

    @Override
    public void run() {
        super.run();
        List<day> allDays2 = LitePal.where("title is not null and status='normal'").find(day.class);
        for (Iterator<day> iterator = allDays2.iterator(); iterator.hasNext(); ) {
            day next = iterator.next();
            if (label.getCreatetime() == next.getLabel()) {
                next.setLabel_str(label.getTitle());
                next.save();
            }
        }
        adapter.editing = false;
    }
}
