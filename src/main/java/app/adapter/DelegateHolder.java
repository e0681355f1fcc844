package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The view holder of a DelegationAdapter: one item view, bound by the delegate of its view type.
 */
public class DelegateHolder extends RecyclerView.ViewHolder {
    public DelegateHolder(View itemView) {
        super(itemView);
    }
}
