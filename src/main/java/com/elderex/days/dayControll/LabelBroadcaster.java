/*
 * Implements the label-action listener by sending broadcasts with the "MainActivity" action
 * through the held activity. sendLabelUpdate reports a renamed label by its createtime and title,
 * with action code 0.
 */
package com.elderex.days.dayControll;

import android.content.Intent;

// 广播发送逻辑
public class LabelBroadcaster implements editLabelsActivity.LabelActionListener {

    public final editLabelsActivity activity;

    public LabelBroadcaster(editLabelsActivity activity) {
        this.activity = activity;
    }

    public void sendLabelUpdate(long uploadBoxCreatetime, String uploadBoxTitle) {
        Intent intent4 = new Intent();
        intent4.putExtra("id", uploadBoxCreatetime);
        intent4.putExtra("title", uploadBoxTitle);
        intent4.putExtra("action", 0);
        intent4.setAction("MainActivity");
        activity.sendBroadcast(intent4);
    }
}
