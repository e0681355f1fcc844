/*
 * Receives the text typed into the name dialog opened from the box picker. On input it closes that
 * dialog and creates a box stamped with the current time. It makes that box the only checked entry
 * in the picker's list, saves it, refreshes the adapter and broadcasts it. On cancel it only
 * closes the dialog.
 */
package com.elderex.days.dialog;

import android.content.Intent;

import com.elderex.days.database.box;
import com.elderex.days.dayControll.AddDayListener;

import app.common.DialogHelper;

public class AddBoxCallback implements DialogHelper.InputCallback {
    public final setTypeBottomDialog dialog;
    public final DialogHelper nameDialog;

    public AddBoxCallback(setTypeBottomDialog dialog, DialogHelper nameDialog) {
        this.dialog = dialog;
        this.nameDialog = nameDialog;
    }

    @Override
    public void onInput(String title) {
        nameDialog.dialog.dismiss();

        //插入数据库
        box b = new box(title, System.currentTimeMillis());
        b.setChecked(1);

        //全部置0
        for (box d : dialog.boxes) {
            d.setChecked(0);
        }

        dialog.boxes.add(b);
        // The new box's creation time becomes the picker's selection key, and enabling the add
        // button lets it be confirmed at once.
        dialog.selectedTime = b.getCreatetime();
        dialog.addButton.setEnabled(true);
        dialog.selectedTitle = b.getTitle();

        b.save();
        dialog.adapter.notifyDataSetChanged();

        //发送广播
        AddDayListener listener = (AddDayListener) dialog.listener;
        Intent intent = new Intent();
        intent.putExtra("box", b);
        intent.putExtra("action", 3);
        intent.setAction("MainActivity");
        listener.activity.sendBroadcast(intent);
    }

    @Override
    public void cancel() {
        nameDialog.dialog.dismiss();
    }
}
