/*
 * Runs when a palette built from the postcard picture is ready, and colours the fragment's cover
 * with it.
 */
package palettes;

import android.graphics.Color;
import android.view.View;

import androidx.palette.graphics.Palette;

import com.elderex.days.share.PostcardFragment;

/** The postcard's cover colours are ready (kind 21): the card takes the picture's vibrant colour. */
public final class PaletteResultHandler implements Palette.PaletteAsyncListener {
    public final PostcardFragment fragment;
    public final int kind;

    public PaletteResultHandler(PostcardFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onGenerated(Palette palette) {
        // Red is used when the palette has no vibrant swatch. The colour is kept on the fragment
        // as well as applied, and the cover is shown only once it is coloured.
        fragment.backgroundColor = palette.getVibrantColor(Color.RED);
        fragment.binding.cover.setBackgroundColor(fragment.backgroundColor);
        fragment.binding.cover.setVisibility(View.VISIBLE);
    }
}
