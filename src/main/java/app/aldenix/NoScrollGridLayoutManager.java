/*
 * GridLayoutManager for AldeNixActivity's picture grid with vertical scrolling turned off.
 */
package app.aldenix;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;

public class NoScrollGridLayoutManager extends GridLayoutManager {
    public NoScrollGridLayoutManager(AldeNixActivity activity, final Context context, int gridNumber) {
        super(context, gridNumber);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
