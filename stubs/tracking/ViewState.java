/* Stand-in for an internal class of the player/list-state code bundled into the app (ExoPlayer UI, RecyclerView state tracking; not served by Maven Central): only the members the app's callbacks in app.callbacks call. */
package tracking;

import android.util.SparseArray;

import player.ViewHolderDelegate;
import playerutil.SavedState;

/** The saved states of a list's rows, keyed by row. */
public class ViewState {
    public static class ViewHolderState {
    }

    public static class ViewStateBuilder extends SavedState {
        public final SparseArray<Object> inputEntries = new SparseArray<>();
        public final SparseArray<ViewHolderState> outputEntries = new SparseArray<>();
    }

    public SparseArray<ViewHolderState> restored = new SparseArray<>();

    public void restore(ViewHolderDelegate delegate, ViewStateBuilder builder) {
        restored = builder.outputEntries.clone();
    }
}
