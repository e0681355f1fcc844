package com.elderex.days.dayControll;

import com.elderex.days.dialog.setTypeBottomDialog;

/** Hears the label sheet opened from addDayActivity: the chosen label goes to the day being edited. */
public class AddDayListener implements setTypeBottomDialog.OnSelectListener {
    public final addDayActivity activity;

    public AddDayListener(addDayActivity activity) {
        this.activity = activity;
    }

    public void onSelect(setTypeBottomDialog dialog, long color, String path) {
        activity.day.setLabel(color);
        activity.day.setLabel_str(path);
        activity.binding.labelText.setText(path);
    }

    public void onAdd(setTypeBottomDialog dialog, String text) {

    }

    public void onDelete(setTypeBottomDialog dialog, long id, String path, boolean isSelected) {
        // Clears the label only when the deleted label is the one this day uses. 0 is at
        // or below the threshold in updateLabel, so the screen shows "未归类" from then on.
        if (isSelected && activity.day.getLabel() == id) {
            activity.day.setLabel(0);
            activity.day.setLabel_str("未归类");
            activity.binding.labelText.setText("未归类");
        }

    }
}
