package app.card;

import android.view.View;

import com.elderex.days.share.ShareActivityCallback;
import com.elderex.days.share.WhiteCardFragment;

/** Title (kind 0) or, in the white style, the backdrop (kind 1) of the white card: edit the title. */
public final class TitleClickListener implements View.OnClickListener {
    public final WhiteCardFragment fragment;
    public final int kind;

    public TitleClickListener(WhiteCardFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        ((ShareActivityCallback) fragment.listener).editTitle();
    }
}
