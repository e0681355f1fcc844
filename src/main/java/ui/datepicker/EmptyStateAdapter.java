package ui.datepicker;

import android.content.Context;

import androidx.recyclerview.widget.n_2;

public class EmptyStateAdapter extends n_2 {

    public EmptyStateAdapter(Context context) {
        super(context);
    }

    /**
     * Returns -1 for h, the only override added to n_2.
     */
    @Override
    public int h() {
        return -1;
    }
}
