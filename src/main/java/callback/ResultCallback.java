/*
 * Two-step listener contract: a start hook with no arguments and a hook that receives a loaded
 * list of items.
 */
package callback;

import java.util.List;

public interface ResultCallback<T> {
    void onStart();

    void onLoaded(List<T> l);
}
