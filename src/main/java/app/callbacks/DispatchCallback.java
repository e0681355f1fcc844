/*
 * One class serves several unrelated callback roles. The constructor's kind picks the branch, and
 * each branch casts the untyped first and second slots to the types it expects, so a kind paired
 * with the wrong slot types fails with a ClassCastException. As a resolver it wires completers
 * into capture and cancellation futures. As a transformer it gates initialization or runs the
 * flash wait inside a capture chain. The chooser branches link a day to an album, assign a record
 * to an album, or defer share and add actions. onDismiss and onDaySelected ignore kind and finish
 * a WebDAV upload or a widget's day selection.
 */
package app.callbacks;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import app.listeners.RunnableDispatcher;

import callbackfuture.CompleterFactory;
import callbackfuture.ResolvableResult;
import app.sync.SyncUtils;
import app.common.DialogHelper;
import executors.Threads;
import futures.ExecutorFuture;
import futures.FutureChain;
import futures.FutureRunner;
import futures.Futures;
import futures.Transformer;
import listenable.ListenableFuture;
import model.AlbumItem;
import app.ui.ChooseDayDialog;
import app.report.ThemeUtils;

import com.elderex.days.BigEvent.BigEventActivity;
import com.elderex.days.database.album;
import com.elderex.days.database.day;
import com.elderex.days.dayList.CreateAlbumCallback;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;
import com.elderex.days.myViews.springbackLaytout.SpringBackAnimator;
import com.elderex.days.sycn.WebdavDialog;
import com.elderex.days.sycn.webdavActivity;
import com.elderex.days.tableWidgets.NoPicAppWidget;
import com.elderex.days.tableWidgets.WidgetConfigActivity;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import org.litepal.LitePal;

public final class DispatchCallback implements CompleterFactory.Resolver, com.elderex.days.dialog.OnChooseListener, SpringBackAnimator.SpringListener, WebdavDialog.DialogDismissListener, ChooseDayDialog.OnDaySelectedListener, Transformer {
    // selects which of the callbacks below this instance carries out
    public final int kind;
    /**
     * Primary object of the branch, such as an activity, adapter, capture use case or shared
     * reference; its type depends on kind.
     */
    public final Object first;
    /**
     * Secondary object of the branch, cast per kind, for example the album list, the capture state
     * or a label string.
     */
    public final Object second;

    /**
     * Runs as an async step of a future chain; the input is the previous step's Void result, which
     * both branches ignore.
     */
    @Override
    public ListenableFuture apply(Object input) {
        switch (this.kind) {
            case 0:
                CameraXInitializer cameraXInitializer = (CameraXInitializer) this.first;
                Context context = (Context) this.second;
                Void ignored = (Void) input;
                // Under the initializer's lock, state 1 is the only accepted entry state and it is
                // moved to 2, so a second call fails the check instead of initializing again; the
                // returned future is built from a kind-0 DispatchCallback.
                synchronized (cameraXInitializer.lock) {
                    DayUtils.checkState(cameraXInitializer.state == 1, "CameraX.initInternal() should only be called once per instance");
                    cameraXInitializer.state = 2;
                    return CompleterFactory.create(new DispatchCallback(cameraXInitializer, context, 0));
                }
            default:
                ImageCapture imageCapture = (ImageCapture) this.first;
                ImageCapture.CaptureState captureState = (ImageCapture.CaptureState) this.second;
                Void ignoredInput = (Void) input;
                // With no flash unit and no flash request there is nothing to wait for, so the
                // step completes at once with false.
                if (!imageCapture.hasFlashUnit && !captureState.useFlash) {
                    return Futures.immediateFuture(Boolean.FALSE);
                }
                // Only reached when a flash unit exists or flash is requested: a flash request
                // passes 5000 to schedule, otherwise 1000 (flash unit present, no request), with
                // false as the third argument.
                long flashOnDelay = captureState.useFlash ? 5000L : 1000L;
                return imageCapture.scheduler.schedule(new ImageRunnable(imageCapture), flashOnDelay, Boolean.FALSE);
        }
    }

    /**
     * p3 becomes kind and p1/p2 fill the slots; callers must pair each kind with the slot types
     * its branch casts to.
     */
    public DispatchCallback(Object p1, Object p2, int p3) {
        this.kind = p3;
        this.first = p1;
        this.second = p2;
    }

    /**
     * Receives the completer of a future being created; the returned string becomes that future's
     * label.
     */
    @Override
    public final Object attachCompleter(CompleterFactory.Completer completer) {
        switch (this.kind) {
            case 0:
                SystemClock.elapsedRealtime();
                throw null;
            case 1:
                ImageCapture imageCapture = (ImageCapture) this.first;
                ImageCapture.CaptureConfig captureConfig = (ImageCapture.CaptureConfig) this.second;
                // CaptureRunnable, holding the completer, is registered on the use case's executor
                // and runs on the main thread.
                imageCapture.executor.addListener(new CaptureRunnable(completer, 0), Threads.mainThreadExecutor());
                ImageCapture.CaptureState captureState = new ImageCapture.CaptureState();
                // The camera id is cached once: the first capture stores it and later ones leave
                // it unchanged, while the lock on the reference keeps two concurrent captures from
                // both setting it.
                synchronized (imageCapture.cachedId) {
                    if (imageCapture.cachedId.get() == null) {
                        imageCapture.cachedId.set(imageCapture.getCameraId());
                    }
                }
                // The chain starts with an immediate null when there is no flash unit and the
                // camera id is nonzero, otherwise with a scheduled CameraIdRunnable.
                // ImageRunnable2 and then a kind-1 DispatchCallback (the flash wait in apply)
                // follow on the background executor, both sharing this captureState.
                FutureChain captureChain = FutureChain.from(!imageCapture.hasFlashUnit && imageCapture.getCameraId() != 0
                        ? Futures.immediateFuture(null)
                        : imageCapture.scheduler.schedule(new CameraIdRunnable(imageCapture), 0L, null))
                        .transformAsync(new ImageRunnable2(imageCapture, captureState), imageCapture.backgroundExecutor)
                        .transformAsync(new DispatchCallback(imageCapture, captureState, 1), imageCapture.backgroundExecutor);
                ResultMapper resultMapper = ResultMapper.INSTANCE;
                ExecutorService backgroundExecutor = imageCapture.backgroundExecutor;
                // FutureRunner pairs a ResultMapper-backed ExecutorFuture with captureChain and is
                // registered as the chain's listener on the background executor, so the mapping
                // follows the chain's completion.
                ExecutorFuture executorFuture = new ExecutorFuture(resultMapper);
                FutureRunner futureRunner = new FutureRunner<>(executorFuture, captureChain);
                captureChain.listener.addListener(futureRunner, backgroundExecutor);
                // The capture request itself, CaptureStepRunnable with the config, is chained
                // after the mapped result.
                FutureChain captureStep = FutureChain.from(futureRunner)
                        .transformAsync(new CaptureStepRunnable(imageCapture, captureConfig), imageCapture.backgroundExecutor);
                CaptureDoneRunnable captureDoneRunnable = new CaptureDoneRunnable(imageCapture, captureState, completer);
                ExecutorService executorService = imageCapture.backgroundExecutor;
                // CaptureDoneRunnable, which holds the state and the completer, gets captureStep's
                // outcome through a Futures.Listener on the background executor.
                Futures.Listener listener = new Futures.Listener<>(captureStep, captureDoneRunnable);
                captureStep.listener.addListener(listener, executorService);
                // If the future is cancelled, CancelRunnable with captureStep runs directly on the
                // cancelling thread; a completer without a cancellationFuture gets no such hook.
                CancelRunnable cancelRunnable = new CancelRunnable(captureStep, 2);
                Executor executor2 = Threads.directExecutor();
                ResolvableResult cancellationFuture = completer.cancellationFuture;
                if (cancellationFuture != null) {
                    cancellationFuture.addListener(cancelRunnable, executor2);
                }
                return "takePictureInternal";
            default:
                // Hands the completer to whoever holds the reference so they can complete the
                // future later; the label appends -cancellation to the given name, e.g. "close"
                // gives "close-cancellation".
                AtomicReference atomicReference = (AtomicReference) this.first;
                String str = (String) this.second;
                atomicReference.set(completer);
                return str + "-cancellation";
        }
    }

    /**
     * p1 is the chosen position and p2 the chosen label; any kind other than 3 or 4 falls to the
     * album chooser.
     */
    @Override
    public final void onItemChosen(int p1, String p2) {
        switch (this.kind) {
            case 3: {
                BigEventActivity.EventAdapter owner = (BigEventActivity.EventAdapter) this.first;
                BigEventActivity.EventItem item = (BigEventActivity.EventItem) this.second;
                Objects.requireNonNull(owner);
                // Both actions are posted 200 ms later on a new Handler, RunnableDispatcher kind 1
                // for sharing and kind 0 for adding; any other label does nothing.
                switch (p2) {
                    case "分享给朋友":
                        Handler handler = new Handler();
                        handler.postDelayed(new RunnableDispatcher(owner, item, 1), 200);
                        break;
                    case "添加到列表":
                        handler = new Handler();
                        handler.postDelayed(new RunnableDispatcher(owner, item, 0), 200);
                        break;
                }
                return;
            }
            case 4: {
                DayListActivity activity = (DayListActivity) this.first;

                ArrayList<AlbumItem> albums = (ArrayList) this.second;

                // A createTime of 0 opens a name prompt prefilled with the day's title and handled
                // by CreateAlbumCallback; any other value links the day to that existing album.
                long createTime = albums.get(p1).createTime;
                if (createTime == 0L) {
                    String albumName = "新建夕拾本";
                    DialogHelper dialogHelper = new DialogHelper();
                    int attrColor = ThemeUtils.getAttrColor(activity, R.attr.titleColor, Color.BLACK);
                    String hint = "请输入名字";
                    String definiteBtn = "新建";
                    String cancelBtn = "取消";
                    String defaultText = activity.day.getTitle();
                    CreateAlbumCallback callback = new CreateAlbumCallback(activity, dialogHelper);
                    dialogHelper.showInputDialogWithList(activity, attrColor, albumName, defaultText, hint, definiteBtn, cancelBtn, null, "", 1, callback);
                } else {
                    // The link is stored on both sides: the day keeps the album's createTime and
                    // the album, if found, keeps the day's createTime, each saved and then
                    // uploaded in the background.
                    activity.day.setLinkAlbum(createTime);
                    activity.day.update(activity.day.getId());
                    SyncUtils.uploadDaysInBackground();
                    // The createTime is concatenated into the LitePal condition, e.g. 1700 gives
                    // "createtime=1700".
                    album linkedAlbum = LitePal.where("createtime=".concat(String.valueOf(createTime))).findFirst(album.class);
                    if (linkedAlbum != null) {
                        linkedAlbum.setLinkDay(activity.day.getCreateTime());
                        linkedAlbum.update(linkedAlbum.getId());
                        SyncUtils.uploadAlbumsInBackground();
                    }
                    // Refresh the details, put the updated day back at its position and redraw
                    // only that row.
                    activity.updateDetails();
                    activity.days.set(activity.position, activity.day);
                    activity.adapter.notifyItemChanged(activity.position);
                    // Two broadcasts with action MainActivity follow: action 8 carrying the day's
                    // createTime as id, then action 9 with no id.
                    Intent intent = new Intent();
                    intent.putExtra("id", activity.day.getCreateTime());
                    intent.putExtra("action", 8);
                    intent.setAction("MainActivity");
                    activity.sendBroadcast(intent);
                    activity.sendBroadcast(new Intent().putExtra("action", 9).setAction("MainActivity"));
                }
                return;
            }
            default: {
                AldeNixActivity activity = (AldeNixActivity) this.first;
                ArrayList<AlbumItem> albums = (ArrayList) this.second;
                // When no album matches, day is null and is replaced by a placeholder album with
                // createTime 0 and a fixed name.
                activity.day = LitePal.where("createtime=" + albums.get(p1).createTime).findFirst(album.class);
                activity.binding.albumTitle.setText("夕拾本");
                activity.binding.albumValue.setText(albums.get(p1).title);
                if (activity.day == null) {
                    (activity.day = new album()).setCreatetime(0L);
                    activity.day.setName("随心记录");
                }
                activity.record.setDay(albums.get(p1).createTime);
                // && binds before ||, so posting is enabled when the album differs from
                // albumCreateTime and the text is non-empty, or whenever pictures holds other than
                // one entry; e.g. with two pictures it is enabled even with empty text.
                activity.binding.postButton.setEnabled(activity.albumCreateTime != activity.record.getDay()
                        && !activity.binding.editText.getText().toString().isEmpty() || activity.pictures.size() != 1);
                return;
            }
        }
    }

    /**
     * Starts the WebDAV upload with the stored view once the dialog is dismissed.
     */
    @Override
    public void onDismiss() {
        webdavActivity webdavActivity = (webdavActivity) this.first;
        View view = (View) this.second;
        webdavActivity.upload(view);
    }

    /**
     * Stores the widget-to-day mapping in MMKV as "==widgetId:dayId" segments, then refreshes the
     * widget, closes the dialog and finishes the activity.
     */
    @Override
    public void onDaySelected(day day) {
        WidgetConfigActivity widgetConfigActivity = (WidgetConfigActivity) this.first;
        ChooseDayDialog dialog = (ChooseDayDialog) this.second;
        day.initTimes();
        day.initTimeWidget();
        // An empty string is the default when the key is absent.
        String no_pic_widget_day = MMKV.defaultMMKV().decodeString("no_pic_widget_day", "");
        StringBuilder sb = new StringBuilder();
        // When createFlag is set and entries exist, the list is rebuilt with this widget's dayId
        // replaced, and the widget's entry is appended when it was not there yet.
        if (widgetConfigActivity.createFlag && no_pic_widget_day != null && !no_pic_widget_day.equals("")) {
            boolean matched = false;
            // Example: "==5:12==7:30" with widgetId 7 and day id 44 becomes "==5:12==7:44"; with
            // widgetId 9 it becomes "==5:12==7:30==9:44".
            String[] split = no_pic_widget_day.split("==");
            for (String str : split) {
                // The leading "==" yields an empty first segment, which this check skips.
                if (!str.equals("")) {
                    String[] split2 = str.split(":");
                    if (widgetConfigActivity.widgetId == Integer.parseInt(split2[0])) {
                        split2[1] = String.valueOf(day.getId());
                        matched = true;
                    }
                    sb.append("==");
                    sb.append(split2[0]);
                    sb.append(":");
                    sb.append(split2[1]);
                }
            }
            if (!matched) {
                sb.append("==").append(widgetConfigActivity.widgetId).append(":").append(day.getId());
            }
            MMKV.defaultMMKV().encode("no_pic_widget_day", sb.toString());
        } else {
            // The new segment is appended to whatever is stored, so any segment already present
            // for this widget remains alongside it.
            MMKV.defaultMMKV().encode("no_pic_widget_day", new StringBuilder().append(no_pic_widget_day).append("==").append(widgetConfigActivity.widgetId).append(":").append(day.getId()).toString());
        }
        NoPicAppWidget.updateWidget(widgetConfigActivity, AppWidgetManager.getInstance(widgetConfigActivity), widgetConfigActivity.widgetId, day);
        dialog.dialog.dismiss();
        // Only when createFlag is false is RESULT_OK (-1) set with the widget id, the result a
        // widget configuration activity returns.
        if (!widgetConfigActivity.createFlag) {
            Intent intent = new Intent();
            intent.putExtra("appWidgetId", widgetConfigActivity.widgetId);
            widgetConfigActivity.setResult(-1, intent);
        }
        widgetConfigActivity.finish();
    }
}
