/*
 * Shared click listener whose onClick does nothing, so taps are consumed without any effect.
 */
package app.gallery;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {

    public static final EmptyClickListener shared = new EmptyClickListener();
    
    @Override
    public void onClick(View v) {
    }
}
