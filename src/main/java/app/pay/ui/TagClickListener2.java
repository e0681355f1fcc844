/*
 * Stores the clicked view's String tag as the page's selected tag, sets the page mode to 5 and
 * selects that tag with an empty second argument.
 */
package app.pay.ui;

import android.view.View;

public final class TagClickListener2 implements View.OnClickListener {

    public final PayPage page;

    public TagClickListener2(PayPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        String tag = (String)v.getTag();
        this.page.selectedTag = tag;
        this.page.mode = 5;
        this.page.selectTag(tag, "");
    }
}
