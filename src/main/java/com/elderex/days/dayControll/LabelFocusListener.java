/*
 * Saves a label's title when its edit field loses focus. A non-empty title is written to the box
 * record and broadcast as an update. A background thread then copies it to every normal day that
 * points at that label. The adapter's editing flag stays true until that copy ends. On blur, the
 * keyboard is also toggled away if the adapter records it as shown.
 */
package com.elderex.days.dayControll;

import android.util.Log;
import android.view.View;

import com.elderex.days.database.box;
import com.elderex.days.database.day;

import java.util.Iterator;
import java.util.List;

import org.litepal.LitePal;

import app.report.ByteEncoder;

// 焦点变化监听器
public class LabelFocusListener implements View.OnFocusChangeListener {
    public final editLabelsActivity.LabelAdapter adapter;
    public final editLabelsActivity.LabelAdapter.LabelViewHolder holder;
    public final box label;

    public LabelFocusListener(editLabelsActivity.LabelAdapter adapter, editLabelsActivity.LabelAdapter.LabelViewHolder holder, box label) {
        this.adapter = adapter;
        this.holder = holder;
        this.label = label;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // An empty field is not saved and the stored title stays as it was, but the keyboard
            // step below still runs.
            if (!(holder.title.getText().toString().length() <= 0)) {//标题不为空
                Log.d("TAG", "onFocusChange call");

                adapter.editing = true;
                label.setTitle(holder.title.getText().toString());
                // The title is captured before the save so the worker can tell whether a later
                // edit has renamed the label again.
                final String title = label.getTitle();
                label.save();
                ((LabelBroadcaster) adapter.labelListener).sendLabelUpdate(label.getCreatetime(), label.getTitle());
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        // The lock serialises workers for the same label. The check skips stale
                        // copies: if "A" was queued but the label is now "B", the days are not set
                        // to "A".
                        synchronized (label) {
                            if (title.equals(label.getTitle())) {
                                List<day> allDays2 = LitePal.where("title is not null and status='normal'").find(day.class);
                                for (Iterator<day> iterator = allDays2.iterator(); iterator.hasNext(); ) {
                                    day next = iterator.next();
                                    // A day links to a label through the label's createtime, and
                                    // label_str keeps a copy of that label's title.
                                    if (label.getCreatetime() == next.getLabel()) {
                                        next.setLabel_str(title);
                                        next.save();
                                    }
                                }
                            }
                        }
                        // Reset outside the lock, and also when the copy was skipped.
                        adapter.editing = false;
                    }
                }.start();

            }
            if (adapter.keyboardShown) {
                holder.title.clearFocus();
                ByteEncoder.toggleKeyboard(adapter.context);
            }

        }
    }
}
