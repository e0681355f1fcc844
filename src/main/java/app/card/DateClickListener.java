package app.card;

import android.view.View;

import com.elderex.days.share.ShareActivityCallback;
import com.elderex.days.share.WhiteCardFragment;

/** Date (kind 0) or, in the dark style, the backdrop (kind 1) of the white card: edit the date. */
public final class DateClickListener implements View.OnClickListener {
    public final WhiteCardFragment fragment;
    public final int kind;

    public DateClickListener(WhiteCardFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        ((ShareActivityCallback) fragment.listener).editDate();
    }
}
