/*
 * Loads the picker's boxes off the main thread and marks which one is checked. It then puts a
 * fixed default entry first and posts back through the dialog's handler to build and attach the
 * adapter.
 */
package com.elderex.days.dialog;

import com.elderex.days.database.box;

import org.litepal.LitePal;

public class BoxLoadThread extends Thread {
    public final setTypeBottomDialog dialog;

    public BoxLoadThread(setTypeBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        super.run();
//查询数据
        dialog.boxes = LitePal.where("createtime <>0 and createtime <>1 and createtime <>2 and createtime <>3").find(box.class);//数据库中查询
        box defaultBox = new box("未归类", -2L);

        //设置选中的盒子
        if (dialog.selectedTime < 10) {
            defaultBox.setChecked(1);
            for (box b : dialog.boxes) {
                b.setChecked(0);
                b.save();
            }
        } else {
            // Otherwise only the box whose creation time equals selectedTime is checked; these
            // flags change in memory only.
            for (box b : dialog.boxes) {
                if (b.getCreatetime() == dialog.selectedTime) {
                    b.setChecked(1);
                } else {
                    b.setChecked(0);
                }
            }
        }
        dialog.boxes.add(0, defaultBox);
        dialog.handler.post(() -> {
            dialog.adapter = dialog.new BoxAdapter();
            dialog.recyclerView.setAdapter(dialog.adapter);
            dialog.recyclerView.scrollToPosition(dialog.selectedPosition);
        });
    }
}
