/*
 * GridLayoutManager for AldeNixActivity_shortcut's picture grid that reports it cannot scroll
 * vertically.
 */
package app.aldenix;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;

public class NoScrollShortcutLayoutManager extends GridLayoutManager {
    public NoScrollShortcutLayoutManager(AldeNixActivity_shortcut activity, final Context context, int gridNumber) {
        super(context, gridNumber);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
