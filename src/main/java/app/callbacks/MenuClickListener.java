package app.callbacks;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

/**
 * Toolbar menu clicks of a screen, picked by kind. Kind 9 is the cover screen, whose toolbar
 * carries no menu items, so no item reaches it and nothing is handled.
 */
public final class MenuClickListener implements Toolbar.OnMenuItemClickListener {
    public final Object target;
    public final int kind;

    public MenuClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}
