package app.adapter;

import android.view.View;

import java.util.Objects;

import checks.NullChecks;

/**
 * Reports long clicks as not consumed, so a normal click can still follow.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final DelegationAdapter adapter;

    public final DelegateHolder holder;

    @Override
    public final boolean onLongClick(View v) {
        if (this.adapter.onItemClickListener != null) {
            holder.getAdapterPosition();
            this.adapter.getHeaderCount();
                DelegationAdapter.OnItemClickListener listener = this.adapter.onItemClickListener;
                if (listener != null) {
                    NullChecks.checkExpressionNotNull(v, "v");
                    // The long-click handler only validates its arguments and never consumes the event
                    Objects.requireNonNull((DelegationAdapter.OnItemLongClickListener) listener);
                    NullChecks.checkParameterNotNull(this.holder, "holder");
                    return false;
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
