package com.elderex.days.dialog;

/** Hears which row of bottomItemChooseDialog was tapped: its position and title. */
public interface OnChooseListener {
    void onItemChosen(int position, String title);
}
