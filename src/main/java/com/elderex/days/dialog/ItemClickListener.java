/*
 * Click handler for one row of the item-choose sheet. It keeps the row's position and item, calls
 * h() on the owning dialog, then hands the position and item title to the dialog's chooseListener.
 */
package com.elderex.days.dialog;

import android.view.View;

import model.AlbumItem;

public class ItemClickListener implements View.OnClickListener {
    public final int position;
    public final AlbumItem item;
    public final bottomItemChooseDialog.ItemAdapter owner;

    public ItemClickListener(bottomItemChooseDialog.ItemAdapter owner, int position, AlbumItem item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.h();
        owner.dialog.chooseListener.onItemChosen(position, item.title);
    }
}
