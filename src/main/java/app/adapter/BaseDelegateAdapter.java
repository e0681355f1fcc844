/*
 * Adapts a list to a single kind of row: the constructor builds one delegate that claims every
 * item and hands binding to the subclass's onBindItem, then stores it in the inherited delegate
 * manager.
 */
package app.adapter;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import checks.NullChecks;

public abstract class BaseDelegateAdapter<T> extends DelegationAdapter<T> {
    public int viewType;

    public BaseDelegateAdapter(@NotNull final List<? extends T> data, int viewType) {
        super(data);
        NullChecks.checkParameterNotNull(data, "data");
        this.viewType = viewType;
        // The delegate reads viewType on each call, so reassigning the public field later changes
        // the type it reports.
        ViewTypeDelegate<T> delegate = new ViewTypeDelegate<T>() {
            @Override
            public int getViewType() {
                return BaseDelegateAdapter.this.viewType;
            }

            @Override
            public void bindView(@NotNull DelegateHolder holder, T item, int position) {
                onBindItem(holder,item,position);
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }
        };
        // Register the delegate under the next free key
        DelegateManager<T> manager = delegateManager;
        Objects.requireNonNull(manager);
        // The key is the map size before insertion, so an empty manager stores this delegate under
        // key 0.
        int size = manager.delegates.size();
        manager.delegates.put(size, delegate);
    }
    public abstract void onBindItem(@NotNull DelegateHolder holder, T item,
                           int position);
}
