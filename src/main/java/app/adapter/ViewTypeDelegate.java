/*
 * Contract for one row kind: isForViewType claims an item, getViewType names its type, and
 * bindView fills the holder.
 */
package app.adapter;

import org.jetbrains.annotations.NotNull;

public interface ViewTypeDelegate<T> {
    public abstract void bindView(@NotNull DelegateHolder holder, T item, int position);

    public abstract boolean isForViewType(T item, int position);

    public abstract int getViewType();
}
