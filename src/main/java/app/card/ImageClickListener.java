package app.card;

import android.view.View;

import com.elderex.days.share.CardFragmentListener;
import com.elderex.days.share.WhiteCardFragment;
import com.luck.picture.lib.PictureSelector;

import app.callbacks2.PictureSelectorBuilder;

/** Cover (kind 0) or day count (kind 1) of the white card: pick a picture for the card. */
public final class ImageClickListener implements View.OnClickListener {
    public final WhiteCardFragment fragment;
    public final int kind;

    public ImageClickListener(WhiteCardFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        new PictureSelectorBuilder(PictureSelector.create(fragment), 1).setMaxSelectNum(1).forResult(new CardFragmentListener(fragment));
    }
}
