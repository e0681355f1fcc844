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
}
