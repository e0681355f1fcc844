/*
 * Turns a long press on a row view into a call to the adapter listener's long-click handler, with
 * the position shifted past header rows, and reports whether the press was consumed.
 */
package app.adapter;

import android.view.View;

import java.util.Objects;

import checks.NullChecks;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final DelegationAdapter adapter;

    public final DelegateHolder holder;

    @Override
    public final boolean onLongClick(View v) {
        // Presence is checked on onItemClickListener; with none set, false is returned and the
        // long press is not consumed.
        if (this.adapter.onItemClickListener != null) {
            int i = holder.getAdapterPosition()
                    - this.adapter.getHeaderCount();
                DelegationAdapter.OnItemClickListener listener = this.adapter.onItemClickListener;
                if (listener != null) {
                    NullChecks.checkExpressionNotNull(v, "v");
                    // The listener's long-click handler answers whether the event is consumed
                    Objects.requireNonNull((DelegationAdapter.OnItemLongClickListener) listener);
                    NullChecks.checkParameterNotNull(this.holder, "holder");
                    return listener.onItemLongClick(v, this.holder, i);
                }
                NullChecks.throwNpe();
                throw null;
        }
        return false;
    }

    public ItemLongClickListener(DelegationAdapter adapter, DelegateHolder delegateHolder) {
        this.adapter = adapter;
        this.holder = delegateHolder;
    }
}
