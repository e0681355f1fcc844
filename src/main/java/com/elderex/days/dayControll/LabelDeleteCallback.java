package com.elderex.days.dayControll;

import android.content.Intent;

import com.elderex.days.database.box;

import app.sync.ResponseCloseCallback;

import app.account.UserVipUtils;

import app.common.DialogHelper;

import http.HttpCallbackHolder;

// 删除回调
public class LabelDeleteCallback implements DialogHelper.ConfirmCallback {
    public final com.elderex.days.dayControll.LabelAdapter adapter;
    public final com.elderex.days.dayControll.LabelAdapter.LabelViewHolder holder;
    public final DialogHelper dialog;
    public final box label;

    @Override
    public void onConfirm() {
        adapter.labels.remove(holder.getAbsoluteAdapterPosition());
        adapter.notifyItemRemoved(holder.getAbsoluteAdapterPosition());
        if (holder.getAbsoluteAdapterPosition() == adapter.labels.size()) {//删除最后一项，需要刷新前一个，若是刷新最后一个，不能刷新
            adapter.notifyItemChanged(holder.getAbsoluteAdapterPosition() - 1);
        }
        adapter.notifyItemRangeChanged(holder.getAbsoluteAdapterPosition(), adapter.labels.size());
        dialog.dialog.dismiss();
        long createtime = label.getCreatetime();


        String url = "http://203.0.113.10:9090/days/user/deleteLabel";
        StringBuilder param = new StringBuilder();
        param.append("(uid,").append(UserVipUtils.getUid()).append(")").append("%%")
                .append("(createtime,").append(createtime).append(")");
        HttpCallbackHolder.getInstance().request(url, param.toString(), new ResponseCloseCallback());
        label.delete();
        LabelBroadcaster broadcaster = (LabelBroadcaster) adapter.labelListener;
        Intent intent = new Intent();
        intent.putExtra("box", label);
        intent.putExtra("action", 1);
        intent.setAction("MainActivity");
        broadcaster.activity.sendBroadcast(intent);//发送广播删除标签
    }

    @Override
    public void cancel() {
        dialog.dialog.dismiss();
    }

    public LabelDeleteCallback(com.elderex.days.dayControll.LabelAdapter adapter, com.elderex.days.dayControll.LabelAdapter.LabelViewHolder holder, DialogHelper dialog, box label) {
        this.adapter = adapter;
        this.holder = holder;
        this.dialog = dialog;
        this.label = label;
    }
}
