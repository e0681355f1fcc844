/*
 * A single callback class whose kind picks the onItemChosen branch and whose two object slots are
 * cast per method. As a resolver it stores its completer in a shared reference for a future
 * labelled "-status". The chooser branches defer share and add actions for event items and
 * festivals, or confirm deleting cloud data for an album. onResult offers to scan a path returned
 * by a launched activity. restoreSparseState rebuilds view-holder state from a delegate's stored
 * entries.
 */
package app.callbacks;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.SparseArray;

import app.listeners.RunnableDispatcher;

import dialogs.DialogColors;
import launcher.ActivityLauncher;
import android.content.Intent;
import com.elderex.days.database.day;
import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.festivals.festivalDetailsActivity;
import com.elderex.days.festivals.festivalsActivity;
import app.common.DialogHelper;
import model.AlbumItem;

import com.elderex.days.BigEvent.BigEventActivity;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.festivals.festival;
import com.elderex.days.festivals.festivalsActivity;
import com.elderex.days.sycn.sycnActivity;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class ListenerCallback implements callbackfuture.CompleterFactory.Resolver, playerutil.Listeners.Callback, com.elderex.days.dialog.OnChooseListener, ActivityLauncher.Callback {
    public final int kind;
    public final Object first;
    public final Object second;

    public ListenerCallback(Object p1, Object p2, int p3) {
        this.kind = p3;
        this.first = p1;
        this.second = p2;
    }

    /**
     * Stores the completer where its holder can complete the future later; the label appends
     * -status, e.g. "camera" gives "camera-status".
     */
    @Override
    public final Object attachCompleter(callbackfuture.CompleterFactory.Completer completer) {
        AtomicReference completerRef = (AtomicReference) this.first;
        String debugString = (String) this.second;
        completerRef.set(completer);
        return debugString + "-status";
    }

    @Override
    public void onItemChosen(int p1, String p2) {
        switch (this.kind) {
            case 3: {
                BigEventActivity.EventAdapter owner = (BigEventActivity.EventAdapter) this.first;
                BigEventActivity.EventItem item = (BigEventActivity.EventItem) this.second;
                Objects.requireNonNull(owner);
                // Sharing posts RunnableDispatcher kind 1 and adding posts TaskRunnable kind 15,
                // each 200 ms later; other labels are ignored.
                switch (p2) {
                    case "分享给朋友":
                        Handler handler = new Handler();
                        handler.postDelayed(new RunnableDispatcher(owner, item, 1), 200);
                        break;
                    case "添加到列表":
                        handler = new Handler();
                        handler.postDelayed(new TaskRunnable(owner, item, 15), 200);
                        break;
                }
                return;
            }
            case 4: {
                festivalsActivity.FestivalAdapter adapter = (festivalsActivity.FestivalAdapter) this.first;
                festival item = (festival) this.second;
                Objects.requireNonNull(adapter);
                switch (p2) {
                    case "分享给朋友":
                        // Sharing posts on the activity's own handler and adding on a new Handler;
                        // both wait 200 ms.
                        Handler handler = adapter.activity.handler;
                        handler.postDelayed(() -> {
                            // The festival's own page draws its card and shares it.
                            Intent intent = new Intent(adapter.activity, festivalDetailsActivity.class);
                            intent.putExtra("title", item.getName());
                            intent.putExtra("needLoadData", true);
                            adapter.activity.startActivity(intent);
                        }, 200);
                        break;
                    case "添加到列表":
                        handler = new Handler();
                        handler.postDelayed(() -> {
                            // A countdown to the festival's date, titled with its name.
                            day festivalDay = new day();
                            // Type "0" with the festival's weigh value as end time gives
                            // addDayActivity a prefilled day, sent with fromOldDay true and
                            // fromDestop false.
                            festivalDay.setType("0");
                            festivalDay.setEndTime(item.getWeigh());
                            Intent intent = new Intent(adapter.activity, addDayActivity.class);
                            intent.putExtra("fromOldDay", true);
                            intent.putExtra("fromDestop", false);
                            intent.putExtra("title", item.getName());
                            intent.putExtra("day", festivalDay);
                            adapter.activity.startActivity(intent);
                        }, 200);
                        break;
                }
                return;
            }
            default: {
                sycnActivity activity = (sycnActivity) this.first;
                ArrayList<AlbumItem> albums = (ArrayList) this.second;
                DialogHelper dialogHelper = new DialogHelper();
                // Every kind other than 3 or 4 asks for confirmation, passing the list and index
                // p1 to DeleteConfirmListener.
                dialogHelper.showConfirmDialogWithTint(activity, DialogColors.getSyncColor(), "删除云端数据", "你是否要删除" + albums.get(p1).title + "? 该操作会清空云端的数据！", "删除", "取消", new cloud.DeleteConfirmListener(activity, dialogHelper, albums, p1));
            }
        }
    }

    /**
     * The result code is unused; only a non-null returned Intent leads to a scan prompt, whose
     * listener receives both helpers and the path extra.
     */
    @Override
    public void onResult(Object p1, Object p2) {
        sycnActivity activity = (sycnActivity) this.first;
        DialogHelper dialogHelper = (DialogHelper) this.second;
        Integer num = (Integer) p1;
        Intent intent = (Intent) p2;
        if (intent != null) {
            String stringExtra = intent.getStringExtra("path");
            DialogHelper dialogHelper2 = new DialogHelper();
            dialogHelper2.showConfirmDialogWithTint(activity, Color.parseColor("#FDB04E"), "提示", "你是否要扫描" + stringExtra + "?", "扫描", "取消", new cloud.ScanConfirmListener(activity, dialogHelper, dialogHelper2, stringExtra));
        }
    }

    /**
     * Rebuilds the builder's output entries with the delegate's stored state for each input key,
     * in input order, then lets the adapter state restore from the builder.
     */
    @Override
    public void restoreSparseState(Object p1, playerutil.SavedState p2) {
        tracking.ViewDelegate recyclerViewDelegate = (tracking.ViewDelegate) this.first;
        player.ViewHolderDelegate viewHolderDelegate = (player.ViewHolderDelegate) this.second;
        tracking.ViewState bindingAdapterState = (tracking.ViewState) p1;
        tracking.ViewState.ViewStateBuilder viewStateBuilder = (tracking.ViewState.ViewStateBuilder) p2;
        SparseArray<tracking.ViewState.ViewHolderState> sparseArray = recyclerViewDelegate.entries;
        // Clearing first drops entries left from an earlier restore, so only the current input
        // keys remain.
        viewStateBuilder.outputEntries.clear();
        for (int i = 0; i < viewStateBuilder.inputEntries.size(); i++) {
            playerutil.Logs.check(i >= 0 && i < viewStateBuilder.inputEntries.size());
            int keyAt = viewStateBuilder.inputEntries.keyAt(i);
            // requireNonNull means every input key must already have an entry in the delegate's
            // array; a missing one throws NullPointerException.
            viewStateBuilder.outputEntries.append(keyAt, (tracking.ViewState.ViewHolderState) Objects.requireNonNull(sparseArray.get(keyAt)));
        }
        bindingAdapterState.restore(viewHolderDelegate, viewStateBuilder);
    }
}
