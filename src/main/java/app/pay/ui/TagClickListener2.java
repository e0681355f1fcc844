package app.pay.ui;

import android.view.View;

public final class TagClickListener2 implements View.OnClickListener {

    public final PayHandlerBase page;

    public TagClickListener2(PayHandlerBase page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        String tag = (String)v.getTag();
        // The tag must be a String; it is stored before loadOption runs.
        this.page.selectedTag = tag;
        this.page.selectMode = 5;
        this.page.loadOption(tag, "");
    }
}
