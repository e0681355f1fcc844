/*
 * Holds the registered row delegates in a SparseArray keyed by integer.
 */
package app.adapter;

import android.util.SparseArray;

public final class DelegateManager<T> {

    public SparseArray<ViewTypeDelegate<T>> delegates = new SparseArray<>();
}
