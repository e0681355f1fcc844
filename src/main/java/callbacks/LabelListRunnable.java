/*
 * Builds and attaches the label list on the main thread once the labels are loaded, for the screen
 * picked by kind. For kind 13 the target is the LabelLoadThread, whose activity field gives the
 * screen.
 */
package callbacks;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elderex.days.database.box;
import com.elderex.days.dayControll.LabelLoadThread;
import com.elderex.days.dayControll.editLabelsActivity;

import java.util.List;

import app.callbacks.CallbackAdapter;
import drag.DragCallback;

/**
 * Runs on the main thread with a loaded list; the kind picks the screen.
 * Kind 13: shows the ordered labels of editLabelsActivity, draggable by their handles.
 */
public class LabelListRunnable implements Runnable {
    private final Object target;
    private final List<box> list;
    private final int kind;

    public LabelListRunnable(Object target, List<box> list, int kind) {
        this.target = target;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 13: {
                editLabelsActivity activity = ((LabelLoadThread) target).activity;
                editLabelsActivity.LabelAdapter adapter = new editLabelsActivity.LabelAdapter(activity, list, null, activity.listener);
                // The touch helper wraps the adapter and is then handed back to it through
                // adapter.callback, so each refers to the other. Attaching last binds the drag
                // handling to the same recycler that shows this adapter.
                ItemTouchHelper touchHelper = new ItemTouchHelper(new DragCallback(adapter));
                adapter.callback = new CallbackAdapter(touchHelper, kind);
                activity.adapter = adapter;
                activity.binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                activity.binding.recyclerView.setAdapter(adapter);
                touchHelper.attachToRecyclerView(activity.binding.recyclerView);
                break;
            }
            default:
                break;
        }
    }
}
