/*
 * Runs one deferred action chosen by an integer kind, so a single Runnable class can carry many
 * unrelated callbacks to an executor or handler. Each branch casts the two stored objects to the
 * types it expects. It then does one of several things: forwards an event to a listener, closes or
 * releases camera and video resources, or finishes a pending image save or codec flush. Other
 * branches drive Android screens by starting share and edit activities, refreshing home-screen
 * list widgets, animating a history card or resetting a WebDav login dialog. No state is kept
 * between runs, and every branch works only on the target and argument objects and what they
 * reach. The caller must pair each kind with objects of the right types, because a mismatch fails
 * with ClassCastException inside run.
 */
package app.callbacks;

import android.animation.ObjectAnimator;
import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.Surface;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.luck.picture.lib.camera.CustomCameraView;
import com.elderex.days.BigEvent.BigEventActivity;
import com.elderex.days.beans.gson.JsonBean;
import com.elderex.days.database.album;
import com.elderex.days.database.day;
import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.dayList.DeleteDayCallback;
import com.elderex.days.festivals.FestivalListTask;
import com.elderex.days.festivals.FestivalLoadThread;
import com.elderex.days.festivals.festivalsActivity;
import com.elderex.days.inbox.inboxActivity;
import com.elderex.days.main.MainActivity;
import com.elderex.days.main.search.searchActivity;
import com.elderex.days.share.shareActivity;
import com.elderex.days.sycn.sycnActivity;
import com.elderex.days.tableWidgets.list_widget.DayListWidget;
import com.elderex.days.tableWidgets.list_widget_no_pic.DayListNoPicWidget;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import app.ui.binding.HistoryCardBinding;
import app.ui.binding.CenterWebdavDialogBinding;
import app.ui2.UiHelper;
import listwidget.DayListRefresher;
import nopicwidget.DayListSorter;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import app.report.ThemeUtils;
import camera.ImageSource;
import processing.YuvToJpegProcessor;
import concurrent.ResultListener;
import codec.AsyncCodecCallback;
import source.ProgressivePeriod;
import source.ProgressiveSource;
import extractor.SeekMap;
import spherical.SphericalSurfaceView;
import player.Player;
import player.SimplePlayer;
import video.VideoEventListener;
import util.Util;
import decoder.DecoderCounters;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.RejectedExecutionException;

/**
 * Deferred callback whose work is selected by {@code kind}; {@code target} and
 * {@code argument} are the objects the selected branch operates on.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Primary object the selected branch acts on; its required type depends entirely on kind.
     */
    public final Object target;
    /**
     * Secondary object for the branch, such as a listener, file, day record or view binding; kind
     * 2 accepts null here, while most other branches dereference it.
     */
    public final Object argument;
    /**
     * Selects the branch in run; any value without a case of its own falls to the default branch.
     */
    public final int kind;

    /**
     * Stores the three values unchanged; nothing checks their types until run casts them, so a
     * wrong pairing only shows up when the task executes.
     */
    public TaskRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Every branch returns directly, so exactly one action runs per call; running the same
     * instance again repeats that action.
     */
    @Override
    public final void run() {
        // Only kind 11 sets this, where it becomes the period's isLive flag and selects its
        // dataType.
        boolean invalidType = false;
        switch (this.kind) {
            // Hands the session to the image listener after a non-null check, so a null target
            // fails before the listener is reached.
            case 0:
                NoopSession noopSession = (NoopSession) this.target;
                ImageSource.Listener imageListener = (ImageSource.Listener) this.argument;
                Objects.requireNonNull(noopSession);
                imageListener.onImageAvailable(noopSession);
                return;
            // Only casts the target and checks it is not null; a null target throws
            // NullPointerException, otherwise the branch has no effect.
            case 1:
                StateHolder stateHolder = (StateHolder) this.target;
                Object lock = StateHolder.LOCK;
                Objects.requireNonNull(stateHolder);
                return;
            // The first holder is released unconditionally and must be non-null; the second is
            // optional and is released afterwards only when present.
            case 2:
                ClosableHolder firstHolder = (ClosableHolder) this.target;
                ClosableHolder secondHolder = (ClosableHolder) this.argument;
                SessionRegistry.Token token = SessionRegistry.DEFAULT_TOKEN;
                firstHolder.release();
                if (secondHolder != null) {
                    secondHolder.release();
                    return;
                }
                return;
            // On API levels below 26 this branch does nothing at all.
            case 3:
                YuvToJpegProcessor processor = (YuvToJpegProcessor) this.target;
                ReaderHolder readerHolder = (ReaderHolder) this.argument;
                ImageCapture.PoolConfig poolConfig = ImageCapture.DEFAULT_CONFIG;
                if (Build.VERSION.SDK_INT >= 26) {
                    // The closed flag and the processing count are read and changed under the
                    // processor's lock, so close and any in-flight processing agree on who closes
                    // the output.
                    synchronized (processor.lock) {
                        // A repeated close is ignored because closed is already true.
                        if (!processor.closed) {
                            processor.closed = true;
                            int pending = processor.processingCount;
                            // Example: with processingCount 0 and an output present, the output is
                            // closed now; with processingCount 2, closing is left until processing
                            // completes.
                            if (pending == 0 && processor.output != null) {
                                Logger2.debug("YuvToJpegProcessor", "No processing in progress. Closing immediately.");
                                processor.output.close();
                            } else {
                                Logger2.debug("YuvToJpegProcessor", "close() called while processing. Will close after completion.");
                            }
                        }
                    }
                    // The reader's listener is cleared before the reader is closed, so no further
                    // image callbacks arrive on a reader that is shutting down.
                    ImageSource reader = readerHolder.reader;
                    if (reader != null) {
                        reader.clearListener();
                        readerHolder.reader.close();
                        return;
                    }
                    return;
                }
                return;
            // Reports a failure with error code 4 and the capture's string form in the message,
            // delivered through the a method of the forwarding callback's val$e object.
            case 4:
                ImageCapture imageCapture = (ImageCapture) this.target;
                ImageCapture.CaptureCallback captureCallback = (ImageCapture.CaptureCallback) this.argument;
                ImageCapture.PoolConfig poolConfig2 = ImageCapture.DEFAULT_CONFIG;
                Objects.requireNonNull(imageCapture);
                ImageCaptureException captureException = new ImageCaptureException(4, "Not bound to a valid Camera [" + imageCapture + "]", (Throwable) null);
                ((CustomCameraView.c_2) ((ImageCapture.ForwardingCallback) captureCallback).val$e).a(captureException);
                return;
            // Delivers a temporary image file to its final destination and reports the outcome;
            // the error stays FILE_IO_FAILED unless a path explicitly succeeds.
            case 5:
                ImageSaver imageSaver = (ImageSaver) this.target;
                File file = (File) this.argument;
                Objects.requireNonNull(imageSaver);
                ImageSaver.ImageSaveError imageSaveError = ImageSaver.ImageSaveError.FILE_IO_FAILED;
                Objects.requireNonNull(file);
                String message = null;
                Exception exc = null;
                Uri uri = null;
                try {
                    ImageCapture.OutputFileOptions outputFileOptions = imageSaver.outputFileOptions;
                    // The content-resolver route is taken only when saveCollection,
                    // contentResolver and contentValues are all set; if any of them is missing,
                    // the plain-file route is used.
                    if (!(outputFileOptions.saveCollection != null && outputFileOptions.contentResolver != null && outputFileOptions.contentValues != null)) {
                        File file2 = outputFileOptions.file;
                        // Any existing destination file is deleted first so the rename is not
                        // blocked by a file already at that path.
                        if (file2 != null) {
                            if (file2.exists()) {
                                file2.delete();
                            }
                            if (!file.renameTo(file2)) {
                                imageSaveError = ImageSaver.ImageSaveError.FILE_IO_FAILED;
                                message = "Failed to rename file.";
                            } else {
                                imageSaveError = null;
                            }
                            // The uri is set even when the rename fails, but it is never delivered
                            // in that case because the error path is taken.
                            uri = Uri.fromFile(file2);
                        } else {
                            // With no destination file configured, the save counts as a success
                            // and a null uri is reported.
                            imageSaveError = null;
                        }
                    } else {
                        // The values are copied so that adding the pending flag leaves the
                        // caller's options object unchanged.
                        ContentValues contentValues = imageSaver.outputFileOptions.contentValues != null ? new ContentValues(imageSaver.outputFileOptions.contentValues) : new ContentValues();
                        // On API 29 and above the row is inserted as pending so it is hidden until
                        // the copy finishes; clearPendingFlag then lifts the flag.
                        if (Build.VERSION.SDK_INT >= 29) {
                            contentValues.put("is_pending", 1);
                        }
                        ImageCapture.OutputFileOptions outputFileOptions2 = imageSaver.outputFileOptions;
                        uri = outputFileOptions2.contentResolver.insert(outputFileOptions2.saveCollection, contentValues);
                        if (uri == null) {
                            imageSaveError = ImageSaver.ImageSaveError.FILE_IO_FAILED;
                            message = "Failed to insert URI.";
                        } else {
                            if (!imageSaver.copyToUri(file, uri)) {
                                imageSaveError = ImageSaver.ImageSaveError.FILE_IO_FAILED;
                                message = "Failed to save to URI.";
                            } else {
                                imageSaveError = null;
                            }
                            // Runs whether or not the copy succeeded, so a failed copy does not
                            // leave the row marked pending.
                            imageSaver.clearPendingFlag(uri);
                        }
                    }
                } catch (IOException | IllegalArgumentException e) {
                    // Errors from the insert, copy or rename end up here, and the exception is
                    // kept as the cause passed to postError.
                    imageSaveError = ImageSaver.ImageSaveError.FILE_IO_FAILED;
                    message = "Failed to write destination file.";
                    exc = e;
                } finally {
                    // The temporary file is deleted on success, failure and exception alike; after
                    // a successful rename the source path no longer exists, so this delete finds
                    // nothing.
                    file.delete();
                }
                // Example: a failed rename posts FILE_IO_FAILED with "Failed to rename file."; an
                // insert that returns a uri followed by a successful copy leaves the error null
                // and queues the success callback with that uri.
                if (imageSaveError != null) {
                    imageSaver.postError(imageSaveError, message, exc);
                    return;
                } else {
                    try {
                        // The success notification runs on the caller-supplied executor; if that
                        // executor rejects it, the result is logged and dropped without calling
                        // postError.
                        imageSaver.callbackExecutor.execute(new CallbackRunnable(imageSaver, uri, 2));
                        return;
                    } catch (RejectedExecutionException rejected) {
                        Logger2.error("ImageSaver", "Application executor rejected executing OnImageSavedCallback.onImageSaved callback. Skipping.", null);
                        return;
                    }
                }
            // Forwards the listener's val$d to the argument listener, so the argument must be an
            // ImageSource.Listener.
            case 6:
                ForwardingImageSource.ForwardingListener forwardingListener = (ForwardingImageSource.ForwardingListener) this.target;
                ((ImageSource.Listener) this.argument).onImageAvailable(forwardingListener.val$d);
                return;
            // Hands the surface back to the result listener, wrapped in a SurfaceResult with code
            // 3.
            case 7:
                ResultListener resultListener = (ResultListener) this.target;
                Surface usedSurface = (Surface) this.argument;
                resultListener.accept(new SurfaceResult(3, usedSurface));
                return;
            // Delivers the new state to this entry's callback on whatever thread runs the task.
            case 8:
                SessionStateHolder.ListenerEntry listenerEntry = (SessionStateHolder.ListenerEntry) this.target;
                SessionStateHolder.State state = (SessionStateHolder.State) this.argument;
                listenerEntry.callback.onStateChanged(state);
                return;
            // h and g are cleared only when h is the very request passed in and that request is
            // not null; for any other request they are left alone.
            case 9:
                androidx.camera.view.e_2 viewImplementation = (androidx.camera.view.e_2) this.target;
                closeAndDeInit request = (closeAndDeInit) this.argument;
                if (viewImplementation.h == request && request != null) {
                    viewImplementation.h = null;
                    viewImplementation.g = null;
                }
                // The listener in l is called at most once, because the field is set to null right
                // after the call.
                androidx.camera.view.c_2.a_2 completionListener = viewImplementation.l;
                if (completionListener != null) {
                    completionListener.a();
                    viewImplementation.l = null;
                    return;
                }
                return;
            // Completes one queued flush; nothing happens once the callback has been shut down.
            case 10:
                AsyncCodecCallback codecCallback = (AsyncCodecCallback) this.target;
                Runnable onFlushCompleted = (Runnable) this.argument;
                synchronized (codecCallback.lock) {
                    if (!codecCallback.shutDown) {
                        // Example: with pendingFlushCount 2 the count drops to 1 and the branch
                        // returns; with 1 it drops to 0 and the flush proceeds.
                        long remaining = codecCallback.pendingFlushCount - 1;
                        codecCallback.pendingFlushCount = remaining;
                        if (remaining > 0) {
                            return;
                        }
                        // A count below zero means more completions arrived than flushes were
                        // queued, so an IllegalStateException is recorded instead of flushing.
                        IllegalStateException illegalStateException = codecCallback.pendingFlushCount < 0 ? new IllegalStateException() : null;
                        if (illegalStateException == null) {
                            // Internal flush state is reset before the completion runnable runs,
                            // so the runnable sees the codec already flushed.
                            codecCallback.flushInternal();
                            try {
                                onFlushCompleted.run();
                                return;
                            } catch (IllegalStateException stateException) {
                                // An IllegalStateException thrown by the completion runnable is
                                // recorded as it is, and any other exception is wrapped in one;
                                // both reach setInternalException.
                                illegalStateException = stateException;
                            } catch (Exception exception) {
                                illegalStateException = new IllegalStateException(exception);
                            }
                        }
                        codecCallback.setInternalException(illegalStateException);
                        return;
                    }
                    return;
                }
            // Applies a seek map once the media's structure is known, then notifies the source and
            // may finish preparation.
            case 11:
                ProgressivePeriod period = (ProgressivePeriod) this.target;
                SeekMap seekMap = (SeekMap) this.argument;
                // When headers are present, the given map is replaced with an unseekable one;
                // otherwise the given map is kept, and durationUs is read from the given map in
                // both cases.
                period.seekMap = period.headers == null ? seekMap : new SeekMap.Unseekable(-9223372036854775807L, 0L);
                period.durationUs = seekMap.getDurationUs();
                // The period is marked live and gets dataType 7 only when its length is -1 and the
                // map reports the same duration constant the unseekable map is built with;
                // otherwise isLive is false and dataType is 1.
                if (period.length == -1 && seekMap.getDurationUs() == -9223372036854775807L) {
                    invalidType = true;
                }
                period.isLive = invalidType;
                period.dataType = invalidType ? 7 : 1;
                ProgressiveSource progressiveSource = (ProgressiveSource) period.listener;
                // The listener field is cast to ProgressiveSource, so this branch requires that
                // listener type.
                progressiveSource.onSourceInfoRefreshed(period.durationUs, seekMap.isSeekable(), period.isLive);
                // maybeFinishPrepare runs only while the period is not yet prepared, so later
                // seek-map updates just refresh the source info.
                if (period.prepared) {
                    return;
                }
                period.maybeFinishPrepare();
                return;
            // Swaps in a new surface texture and a Surface built on it.
            case 12:
                SphericalSurfaceView sphericalView = (SphericalSurfaceView) this.target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.argument;
                // The old texture and surface are captured before the fields are overwritten, so
                // they can still be released below.
                SurfaceTexture surfaceTexture2 = sphericalView.surfaceTexture;
                Surface surface = sphericalView.surface;
                sphericalView.surfaceTexture = surfaceTexture;
                sphericalView.surface = new Surface(surfaceTexture);
                Player.VideoComponent videoComponent = sphericalView.videoComponent;
                // The player, which must be a SimplePlayer, is switched to the new surface before
                // the old texture and surface are released, so it never renders into a released
                // surface.
                if (videoComponent != null) {
                    ((SimplePlayer) videoComponent).setVideoSurface(sphericalView.surface);
                }
                if (surfaceTexture2 != null) {
                    surfaceTexture2.release();
                }
                if (surface != null) {
                    surface.release();
                    return;
                }
                return;
            // Reports to the dispatcher's listener that the named decoder was released.
            case 13:
                VideoEventListener.EventDispatcher dispatcher = (VideoEventListener.EventDispatcher) this.target;
                String decoderName = (String) this.argument;
                VideoEventListener videoListener = dispatcher.listener;
                int sdkInt = Util.SDK_INT;
                videoListener.onDecoderReleased(decoderName);
                return;
            // Passes the final decoder counters to the dispatcher's listener when video output is
            // disabled.
            case 14:
                VideoEventListener.EventDispatcher dispatcher2 = (VideoEventListener.EventDispatcher) this.target;
                DecoderCounters counters = (DecoderCounters) this.argument;
                VideoEventListener videoListener2 = dispatcher2.listener;
                int sdkInt2 = Util.SDK_INT;
                videoListener2.onDisabled(counters);
                return;
            // Opens the day editor prefilled from the activity's current day and the tapped event.
            case 15:
                BigEventActivity.EventAdapter eventAdapter = (BigEventActivity.EventAdapter) this.target;
                BigEventActivity.EventItem eventItem = (BigEventActivity.EventItem) this.argument;
                Objects.requireNonNull(eventAdapter);
                Intent intent = new Intent(eventAdapter.outer, addDayActivity.class);
                intent.putExtra("fromOldDay", true);
                intent.putExtra("fromDestop", false);
                // Type 3 events keep the day's own title, and every other type appends a space and
                // the event label, so a day "Trip" with label "Ends" becomes "Trip Ends".
                intent.putExtra("title", eventItem.type == 3 ? eventAdapter.outer.currentDay.getTitle() : eventAdapter.outer.currentDay.getTitle() + " " + eventItem.label);
                // This changes the activity's current day object itself before it goes into the
                // intent, so the day keeps the event's time as its end time after the editor
                // starts.
                eventAdapter.outer.currentDay.setEndTime(eventItem.time);
                intent.putExtra("day", eventAdapter.outer.currentDay);
                eventAdapter.outer.startActivity(intent);
                return;
            // Removes a deleted day from both widget variants, then rebuilds whichever list
            // widgets have a stored id.
            case 16:
                DeleteDayCallback deleteCallback = (DeleteDayCallback) this.target;
                day deletedDay = (day) this.argument;
                // Indexes 0 and 1 are both passed so the day is removed for each widget variant.
                DayListActivity.removeDayFromWidgets(deleteCallback.activity, deletedDay, 0);
                DayListActivity.removeDayFromWidgets(deleteCallback.activity, deletedDay, 1);
                // When no list widget id is stored, the default of -1 comes back and the picture
                // list widget is skipped.
                int widgetId = MMKV.defaultMMKV().decodeInt("day_list_widget", -1);
                if (widgetId != -1) {
                    String boxChoice = MMKV.defaultMMKV().decodeString("box_choose", "");
                    DayListActivity dayListActivity = deleteCallback.activity;
                    Objects.requireNonNull(dayListActivity);
                    // An empty box choice leaves the widget untouched; a non-empty value must
                    // parse as an integer, or parseInt throws NumberFormatException.
                    if (!boxChoice.equals("")) {
                        List<day> listLoadDays = DayUtils.getDaysInBox(Integer.parseInt(boxChoice));
                        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(dayListActivity);
                        // An empty box is handed to updateWidgetByHash; otherwise the list is
                        // refreshed, the collection view is told its data changed and the widget
                        // is redrawn.
                        if (listLoadDays.size() == 0) {
                            DayListWidget.updateWidgetByHash(dayListActivity, widgetId, appWidgetManager);
                        } else {
                            DayListRefresher.refresh(listLoadDays);
                            appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.list_view);
                            DayListWidget.updateWidget(dayListActivity, widgetId, appWidgetManager);
                        }
                    }
                }
                // The no-picture widget follows the same steps, with its own stored id, box choice
                // and list view id, and with DayListSorter in place of DayListRefresher.
                int widgetIdNoPic = MMKV.defaultMMKV().decodeInt("day_list_widget_no_pic", -1);
                if (widgetIdNoPic != -1) {
                    String boxChoiceNoPic = MMKV.defaultMMKV().decodeString("box_choose_no_pic", "");
                    DayListActivity dayListActivity2 = deleteCallback.activity;
                    Objects.requireNonNull(dayListActivity2);
                    if (!boxChoiceNoPic.equals("")) {
                        List<day> listLoadDays2 = DayUtils.getDaysInBox(Integer.parseInt(boxChoiceNoPic));
                        AppWidgetManager appWidgetManager2 = AppWidgetManager.getInstance(dayListActivity2);
                        if (listLoadDays2.size() == 0) {
                            DayListNoPicWidget.updateNoPicWidgetByHash(dayListActivity2, widgetIdNoPic, appWidgetManager2);
                            return;
                        } else {
                            DayListSorter.sort(listLoadDays2);
                            appWidgetManager2.notifyAppWidgetViewDataChanged(widgetIdNoPic, R.id.list_view_no_pic);
                            DayListNoPicWidget.updateNoPicWidget(dayListActivity2, widgetIdNoPic, appWidgetManager2);
                            return;
                        }
                    }
                    return;
                }
                return;
            // Shares a rendered card bitmap through the system chooser.
            case 17:
                FestivalLoadThread festivalLoadThread = (FestivalLoadThread) this.target;
                Bitmap bitmap = (Bitmap) this.argument;
                // The drawing cache is turned off before the bitmap is inserted, and it is
                // destroyed 300 ms after the chooser has been started.
                festivalLoadThread.activity.binding.cardPager.setDrawingCacheEnabled(false);
                // insertImage returns the new content URL as a string, or null when the insert
                // fails, in which case a short toast is shown and the branch stops.
                String insertedUrl = MediaStore.Images.Media.insertImage(festivalLoadThread.activity.getContentResolver(), bitmap, (String) null, (String) null);
                if (insertedUrl == null) {
                    Toast.makeText(festivalLoadThread.activity, "分享失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                Uri uriParse = Uri.parse(insertedUrl);
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.SEND");
                intent2.putExtra("android.intent.extra.STREAM", uriParse);
                intent2.setType("image/*");
                Intent intentCreateChooser = Intent.createChooser(intent2, "分享给朋友");
                festivalLoadThread.activity.startActivity(intentCreateChooser);
                festivalLoadThread.activity.handler.postDelayed(() -> festivalLoadThread.activity.binding.cardPager.destroyDrawingCache(), 300L);
                return;
            // Scrolls the festival list back to the activity's last position, placed 50 dp below
            // the top after conversion to pixels for the screen density.
            case 18:
                FestivalListTask festivalListTask = (FestivalListTask) this.target;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.argument;
                festivalsActivity festivalsactivity = festivalListTask.activity;
                linearLayoutManager.scrollToPositionWithOffset(festivalsactivity.lastPosition, UiHelper.dpToPx(festivalsactivity, 50.0f));
                return;
            // Opens the share screen for an inbox day, passing its title, target time, emoji, dark
            // color and cropped picture in a ShareObject.
            case 19:
                inboxActivity.InboxDayAdapter inboxDayAdapter = (inboxActivity.InboxDayAdapter) this.target;
                day sharedDay = (day) this.argument;
                Objects.requireNonNull(inboxDayAdapter);
                Intent intent3 = new Intent(inboxDayAdapter.activity, shareActivity.class);
                intent3.putExtra("shareObject", new com.elderex.days.share.ShareObject(sharedDay.getTitle(), sharedDay.getTargetDay_long(), sharedDay.getEmoji(), sharedDay.getColor_dark(), sharedDay.getPicture_cut()));
                inboxDayAdapter.activity.startActivity(intent3);
                return;
            // Fills a history card with an entry parsed from the activity's historyJson text, then
            // fades it in over the loading placeholders.
            case 20:
                MainActivity.HistoryAdapter historyAdapter = (MainActivity.HistoryAdapter) this.target;
                HistoryCardBinding innerBinding = (HistoryCardBinding) this.argument;
                Objects.requireNonNull(historyAdapter);
                Calendar calendar = Calendar.getInstance();
                Gson gson = new Gson();
                // The entry sits between "%%%" markers and starts with {"year"; substringBetween
                // drops that opening marker, so {"year" is prepended again to rebuild the JSON, as
                // in %%%{"year":...}%%% becoming {"year":...}.
                JsonBean jsonBean = (JsonBean) gson.fromJson("{\"year\"" + ThemeUtils.substringBetween(historyAdapter.activity.historyJson, "%%%{\"year\"", "%%%"), JsonBean.class);
                jsonBean.init();
                // The stored year text has 年 removed and is parsed as an integer, and the label
                // shows the current calendar year minus that value; text that is not a number
                // throws NumberFormatException.
                String sinceText = "距今" + (calendar.get(Calendar.YEAR) - Integer.parseInt(jsonBean.getYear().replace("年", ""))) + "年";
                innerBinding.titleText.setText(MainActivity.formatTitle(historyAdapter.activity, jsonBean.getTitle_edited()));
                innerBinding.yearText.setText(sinceText);
                RequestManager requestManager = Glide.with(historyAdapter.activity);
                // With a cover, the entry's pic_index is loaded; without one, a fixed placeholder
                // drawable is used; both get a center crop with 15 px rounded corners and show the
                // loading background until ready.
                if (jsonBean.getCover()) {
                    RequestBuilder<Drawable> coverRequest = requestManager.load(jsonBean.getPic_index());
                    BaseRequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(15));
                    coverRequest.apply(options).placeholder(R.drawable.background_load_placeholder).into(innerBinding.coverImage);
                } else {
                    RequestBuilder<Drawable> placeholderRequest = requestManager.load(R.drawable.bg_place_holder);
                    BaseRequestOptions options2 = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(15));
                    placeholderRequest.apply(options2).placeholder(R.drawable.background_load_placeholder).into(innerBinding.coverImage);
                }
                // Year, title and cover each fade from alpha 0 to 1 over 1000 ms, and all three
                // start together.
                ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(innerBinding.yearText, "alpha", new float[]{0.0f, 1.0f});
                objectAnimatorOfFloat.setDuration(1000L);
                objectAnimatorOfFloat.start();
                ObjectAnimator objectAnimatorOfFloat2 = ObjectAnimator.ofFloat(innerBinding.titleText, "alpha", new float[]{0.0f, 1.0f});
                objectAnimatorOfFloat2.setDuration(1000L);
                objectAnimatorOfFloat2.start();
                ObjectAnimator objectAnimatorOfFloat3 = ObjectAnimator.ofFloat(innerBinding.coverImage, "alpha", new float[]{0.0f, 1.0f});
                objectAnimatorOfFloat3.setDuration(1000L);
                objectAnimatorOfFloat3.start();
                // The loading views are made INVISIBLE rather than GONE, so they keep their layout
                // space while the real content shows.
                innerBinding.loadingTitle.setVisibility(View.INVISIBLE);
                innerBinding.loadingSubtitle.setVisibility(View.INVISIBLE);
                innerBinding.loadingImage.setVisibility(View.INVISIBLE);
                innerBinding.yearText.setVisibility(View.VISIBLE);
                innerBinding.titleText.setVisibility(View.VISIBLE);
                innerBinding.coverImage.setVisibility(View.VISIBLE);
                return;
            // Same share flow as kind 19, started from a search result instead of an inbox entry.
            case 21:
                searchActivity.SearchDayAdapter searchDayAdapter = (searchActivity.SearchDayAdapter) this.target;
                day foundDay = (day) this.argument;
                Objects.requireNonNull(searchDayAdapter);
                Intent intent4 = new Intent(searchDayAdapter.activity, shareActivity.class);
                intent4.putExtra("shareObject", new com.elderex.days.share.ShareObject(foundDay.getTitle(), foundDay.getTargetDay_long(), foundDay.getEmoji(), foundDay.getColor_dark(), foundDay.getPicture_cut()));
                searchDayAdapter.activity.startActivity(intent4);
                return;
            // Dismisses the file loading dialog and offers the prepared files through a chooser to
            // apps that accept multiple streams of any type.
            case 23:
                sycnActivity exportActivity = (sycnActivity) this.target;
                ArrayList<? extends Parcelable> sharedFiles = (ArrayList) this.argument;
                exportActivity.fileLoadingDialog.progressDialog.dismiss();
                Intent intent5 = new Intent("android.intent.action.SEND_MULTIPLE");
                intent5.putParcelableArrayListExtra("android.intent.extra.STREAM", sharedFiles);
                intent5.setType("*/*");
                exportActivity.startActivity(Intent.createChooser(intent5, "上传文件"));
                return;
            // Performs the same steps as kind 23 on the same activity type.
            case 24:
                sycnActivity shareHost = (sycnActivity) this.target;
                ArrayList<? extends Parcelable> sharedFiles2 = (ArrayList) this.argument;
                shareHost.fileLoadingDialog.progressDialog.dismiss();
                Intent intent6 = new Intent("android.intent.action.SEND_MULTIPLE");
                intent6.putParcelableArrayListExtra("android.intent.extra.STREAM", sharedFiles2);
                intent6.setType("*/*");
                shareHost.startActivity(Intent.createChooser(intent6, "上传文件"));
                return;
            // Runs for any kind without its own case, including 22, values above 24 and negative
            // values, and expects a Context and the WebDav dialog binding.
            default:
                Context context = (Context) this.target;
                CenterWebdavDialogBinding innerBinding2 = (CenterWebdavDialogBinding) this.argument;
                // After the failure toast, the progress bar is hidden and the confirm button text
                // is restored, so the dialog can be submitted again.
                Toast.makeText(context, "验证失败，请输入正确的信息", Toast.LENGTH_SHORT).show();
                innerBinding2.progressBar.setVisibility(View.GONE);
                innerBinding2.buttonConfirm.setText("WebDav登录");
                return;
        }
    }
}
