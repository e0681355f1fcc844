/*
 * Turns a click on a row view into a call to the adapter's item-click listener, with the position
 * shifted past header rows.
 */
package app.adapter;

import android.view.View;

import checks.NullChecks;

public final class ItemClickListener implements View.OnClickListener {
    public final DelegationAdapter adapter;

    public final DelegateHolder holder;

    @Override
    public final void onClick(View v) {
        DelegationAdapter delegationAdapter = this.adapter;
        DelegationAdapter.OnItemClickListener listener;
        // The listener is read from the adapter at click time; with none set, the click does
        // nothing.
        if (delegationAdapter.onItemClickListener != null) {
            // With 2 header rows, adapter position 5 reaches the listener as 3.
            int i = holder.getAdapterPosition() - this.adapter.getHeaderCount();
                listener = this.adapter.onItemClickListener;
                if (listener != null) {
                    NullChecks.checkExpressionNotNull(v, "v");
                    listener.onItemClick(v, this.holder, i);
                } else {
                    NullChecks.throwNpe();
                    throw null;
                }
        }
    }

    public ItemClickListener(DelegationAdapter adapter, DelegateHolder delegateHolder) {
        this.adapter = adapter;
        this.holder = delegateHolder;
    }
}
