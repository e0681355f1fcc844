package com.elderex.days.dayControll;

import com.elderex.days.dialog.setTypeBottomDialog;

/**
 * Hears the label sheet opened from addDayActivity (onSelect, onAdd, onDelete are written where the
 * sheet is opened); the sheet's own buttons reach the screen through activity.
 */
public abstract class AddDayListener implements setTypeBottomDialog.OnSelectListener {
    public final addDayActivity activity;

    public AddDayListener(addDayActivity activity) {
        this.activity = activity;
    }

    public abstract void onSelect(setTypeBottomDialog dialog, long createtime, String title);

    public abstract void onAdd(setTypeBottomDialog dialog, String title);

    public abstract void onDelete(setTypeBottomDialog dialog, long createtime, String title, boolean isSelected);
}
