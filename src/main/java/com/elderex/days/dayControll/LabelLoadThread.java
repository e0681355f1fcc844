/*
 * Loads labels off the main thread and restores the user's saved order. Titled box records from
 * LitePal are arranged by the createtime sequence stored in MMKV under label_list. Any label
 * missing from that sequence goes at the end, in database order. The ordered list is posted to the
 * activity's handler as a LabelListRunnable with code 13. As a side effect, the thread also writes
 * the activity's labels and labelOrder fields.
 */
package com.elderex.days.dayControll;

import com.elderex.days.database.box;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import callbacks.LabelListRunnable;

import org.litepal.LitePal;

// 线程：加载标签列表
public class LabelLoadThread extends Thread {

    public final editLabelsActivity activity;

    public LabelLoadThread(editLabelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        ArrayList<box> list = new ArrayList<>();
        activity.labels = LitePal.where("title is not null").find(box.class);
        activity.labelOrder = MMKV.defaultMMKV().getString("label_list", "");
        // onItemMove saves the order as "t1-/t2-/", and split drops the trailing empty piece to
        // give ["t1","t2"]. An empty stored value gives one empty entry, which is skipped below.
        List<String> labelOrder = Arrays.asList(activity.labelOrder.split("-/"));//根据存储的顺序，复原标签
        ArrayList<box> remove = new ArrayList<>();
        for (Iterator<String> it = labelOrder.iterator(); it.hasNext(); ) {
            String ord = it.next();
            if (!ord.isEmpty()) {
                for (Iterator<box> iterator = activity.labels.iterator(); iterator.hasNext(); ) {
                    box next = iterator.next();
                    if (ord.equals(String.valueOf(next.getCreatetime()))) {
                        list.add(next);//先把能匹配的添加到新列表
                        remove.add(next);//记录已匹配的
                    }
                }
            }
        }
        // Matched boxes are removed after the nested scan, not while iterating over
        // activity.labels.
        for (Iterator<box> iterator = remove.iterator(); iterator.hasNext(); ) {
            box next = iterator.next();
            activity.labels.remove(next);//移除已经匹配过的
        }
        // Example: a saved order "5-/2-/" with labels 2, 5 and 9 yields 5, 2, 9.
        list.addAll(activity.labels);//之前原list中已经移除了所有与标签顺序相匹配的,剩余的就是新的标签了,将从列表添加至新顺序列表里

        activity.handler.post(new LabelListRunnable(this, list, 13));
    }
}
