/*
 * Stores the tapped view's String tag as the selected tag, sets mode 5, and calls selectTag with
 * that tag and an empty second argument.
 */
package app.pay.ui;

import android.view.View;

public final class TagClickListener implements View.OnClickListener {
    public final PayPage owner;

    public TagClickListener(PayPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        String value = (String) view.getTag();
        owner.selectedTag = value;
        owner.mode = 5;
        owner.selectTag(value, "");
    }
}
