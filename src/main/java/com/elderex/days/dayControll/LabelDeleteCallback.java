/*
 * Carries out a confirmed label deletion from the edit list. It removes the row from the adapter,
 * dismisses the dialog, posts the delete request to the server, deletes the local record and
 * broadcasts the removal. The adapter's labelListener must be a LabelBroadcaster, because the
 * broadcast goes out through that listener's activity.
 */
package com.elderex.days.dayControll;

import android.content.Intent;

import com.elderex.days.database.box;

import app.sync.ResponseCloseCallback;

import app.account.UserVipUtils;

import app.common.DialogHelper;

import http.HttpCallbackHolder;

// 删除回调
public class LabelDeleteCallback implements DialogHelper.ConfirmCallback {
    public final editLabelsActivity.LabelAdapter adapter;
    public final editLabelsActivity.LabelAdapter.LabelViewHolder holder;
    public final DialogHelper dialog;
    public final box label;

    @Override
    public void onConfirm() {
        // The position is read when the user confirms, not when the row was bound, so it reflects
        // any drags or removals made since then.
        int position = holder.getAbsoluteAdapterPosition();
        adapter.labels.remove(position);
        adapter.notifyItemRemoved(position);
        if (position == adapter.labels.size()) {//删除最后一项，需要刷新前一个，若是刷新最后一个，不能刷新
            adapter.notifyItemChanged(position - 1);
        }
        // Rebinds the rows from the removed index onward so each holder's position matches the
        // shorter list.
        adapter.notifyItemRangeChanged(position, adapter.labels.size());
        dialog.dialog.dismiss();
        long createtime = label.getCreatetime();


        String url = "http://203.0.113.10:9090/days/user/deleteLabel";
        StringBuilder param = new StringBuilder();
        // The request body is "(uid,<uid>)%%(createtime,<createtime>)", so the server identifies
        // the label by its creation timestamp.
        param.append("(uid,").append(UserVipUtils.getUid()).append(")").append("%%")
                .append("(createtime,").append(createtime).append(")");
        HttpCallbackHolder.getInstance().post(url, param.toString(), new ResponseCloseCallback());
        // The local record is deleted right after the request is queued, without waiting for the
        // server's reply.
        label.delete();
        LabelBroadcaster broadcaster = (LabelBroadcaster) adapter.labelListener;
        Intent intent = new Intent();
        // Action 1 carries the whole box as an extra so the receiver knows which label to drop.
        intent.putExtra("box", label);
        intent.putExtra("action", 1);
        intent.setAction("MainActivity");
        broadcaster.activity.sendBroadcast(intent);//发送广播删除标签
    }

    @Override
    public void cancel() {
        dialog.dialog.dismiss();
    }

    public LabelDeleteCallback(editLabelsActivity.LabelAdapter adapter, editLabelsActivity.LabelAdapter.LabelViewHolder holder, DialogHelper dialog, box label) {
        this.adapter = adapter;
        this.holder = holder;
        this.dialog = dialog;
        this.label = label;
    }
}
