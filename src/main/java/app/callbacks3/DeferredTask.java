/*
 * Runs one deferred action picked by kind, with target, payload and position meaning different
 * things in each branch. Kinds 0 and 1 launch an activity for a row of the inbox or main day list
 * and pass its result to a MainDayRefreshCallback with the same kind and position. Kind 2 saves or
 * shares a bitmap, and any other kind reloads the days of a box and redraws a list widget. run
 * casts without checking, so a caller must pair each kind with the object types its branch expects
 * or get a ClassCastException.
 */
package app.callbacks3;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.inbox.inboxActivity;
import com.elderex.days.main.MainActivity;
import com.elderex.days.tableWidgets.list_widget.BoxChooseActivity.BoxChooseWidgetUpdater;
import com.elderex.days.tableWidgets.list_widget.DayListWidget;
import com.elderex.days.tableWidgets.list_widget_no_pic.DayListNoPicWidget;
import com.elderex.daysasd.R;

import share.ShareImageHost;

import app.callbacks.DayUtils;
import nopicwidget.DayListSorter;
import listwidget.DayListRefresher;

import java.util.List;
import java.util.Objects;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final int position;

    /**
     * Used for kinds 0 and 1; the other constructor takes position before payload, so the argument
     * order differs between the two.
     */
    public DeferredTask(RecyclerView.Adapter adapter, Intent intent, int position, int kind) {
        this.kind = kind;
        this.target = adapter;
        this.payload = intent;
        this.position = position;
    }

    public DeferredTask(Object target, int position, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                inboxActivity.InboxDayAdapter inboxDayAdapter = (inboxActivity.InboxDayAdapter) this.target;
                Intent data = (Intent) this.payload;
                int inboxPosition = this.position;
                // The callback gets the same index so the day can be reloaded into that slot; kind
                // 1 below lands in the callback's default branch, which handles the main list.
                inboxDayAdapter.activity.launcher.launch(data, new MainDayRefreshCallback(inboxDayAdapter, inboxPosition, 0));
                return;
            case 1:
                MainActivity.MainDayAdapter mainDayAdapter = (MainActivity.MainDayAdapter) this.target;
                Intent data2 = (Intent) this.payload;
                int mainPosition = this.position;
                mainDayAdapter.activity.launcher.launch(data2, new MainDayRefreshCallback(mainDayAdapter, mainPosition, 1));
                return;
            case 2:
                ShareImageHost shareImageHost = (ShareImageHost) this.target;
                // Position holds a mode here: 0 only shows a toast, and any other value shares the
                // bitmap.
                int mode = this.position;
                Bitmap bitmap = (Bitmap) this.payload;
                if (mode == 0) {
                    Toast.makeText(shareImageHost.context, "已保存到相册", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 图片分享
                Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(shareImageHost.context.getContentResolver(), bitmap, null, null));
                // The bitmap was inserted into the device image store just above, and the returned
                // string was parsed into the Uri sent as the stream; the chooser lets the user
                // pick the receiving app.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/*");
                Intent intent4 = Intent.createChooser(intent, "分享给朋友");
                shareImageHost.context.startActivity(intent4);
                return;
            default:
                BoxChooseWidgetUpdater boxChooseWidgetUpdater = (BoxChooseWidgetUpdater) this.target;
                // Position is a box id here, and payload is the AppWidgetManager used by each
                // update call below.
                int boxId = this.position;
                AppWidgetManager appWidgetManager = (AppWidgetManager) this.payload;
                // A cast of null succeeds, so this check stops a null target before any of its
                // fields are read.
                Objects.requireNonNull(boxChooseWidgetUpdater);
                List oneBoxDaysWithAllday = DayUtils.getDaysInBox(boxId);
                // The noPic flag picks the widget flavor, and both follow one pattern: an empty
                // box redraws through the ByHash method; otherwise the list is passed on, the
                // collection view is told its data changed, and the widget is redrawn.
                if (boxChooseWidgetUpdater.activity.noPic) {
                    if (oneBoxDaysWithAllday.size() == 0) {
                        DayListNoPicWidget.updateNoPicWidgetByHash(boxChooseWidgetUpdater.activity, boxChooseWidgetUpdater.activity.widgetId, appWidgetManager);
                    } else {
                        DayListSorter.sort(oneBoxDaysWithAllday);
                        appWidgetManager.notifyAppWidgetViewDataChanged(boxChooseWidgetUpdater.activity.widgetId, R.id.list_view_no_pic);
                        DayListNoPicWidget.updateNoPicWidget(boxChooseWidgetUpdater.activity, boxChooseWidgetUpdater.activity.widgetId, appWidgetManager);
                    }
                } else if (oneBoxDaysWithAllday.size() == 0) {
                    DayListWidget.updateWidgetByHash(boxChooseWidgetUpdater.activity, boxChooseWidgetUpdater.activity.widgetId, appWidgetManager);
                } else {
                    DayListRefresher.refresh(oneBoxDaysWithAllday);
                    appWidgetManager.notifyAppWidgetViewDataChanged(boxChooseWidgetUpdater.activity.widgetId, R.id.list_view);
                    DayListWidget.updateWidget(boxChooseWidgetUpdater.activity, boxChooseWidgetUpdater.activity.widgetId, appWidgetManager);
                }
                return;
        }
    }
}
