/*
 * Routes a click to one of many screen actions chosen by the integer kind, and each case casts the
 * stored target to the one type it expects and calls into it. Construction only records the pair,
 * and all work happens in onClick, so the listener can be attached once and does nothing until
 * clicked. If kind and target don't match, the cast in that branch throws ClassCastException on
 * click. Any kind not listed, such as 1, falls to the default branch, which treats the target as a
 * DialogHelper.ConfirmCallback and cancels it.
 */
package app.days.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.luck.picture.lib.PicturePreviewActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.elderex.days.BigEvent.BigEventActivity;
import com.elderex.days.browse.urlBrowseActivity;
import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.daysCover.CoverDownloadFragment;
import com.elderex.days.daysCover.CoverPickCallback;
import com.elderex.days.dialog.CenterPostChooseDialog;
import com.elderex.days.dialog.setTypeBottomDialog;
import com.elderex.days.galleryCircle.browse.galleryPicturesBrowseActivity;
import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.elderex.days.galleryCircle.location.SearchLocationActivity;
import com.elderex.days.galleryCircle.location.locationActivity;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;
import com.elderex.days.galleryCircle.aldeNix.ShortcutLoadCallback;
import com.elderex.days.main.MainActivity;
import com.elderex.days.share.PaperCalendarFragment;
import com.elderex.days.share.WhiteCalendarFragment;
import com.elderex.days.timeLapses.SetBirthActivity;
import com.elderex.days.todayHistory.todayHistoryActivity;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import app.BaseActivity;
import app.album.QuoteCallback;
import app.callbacks2.PictureSelectorBuilder;
import app.common.DialogHelper;
import app.inputs.PaperDateCallback;
import app.inputs.WhiteDateCallback;
import app.listeners2.LocationResultHandler;
import http.HttpCallbackHolder;
import app.ui.ChooseDayDialog;
import app.ui2.UiHelper;
import state.ProgressHolder;

import java.util.Objects;

public final class DispatchClickListener implements View.OnClickListener {

    /**
     * Branch selector for onClick; nothing checks that it agrees with target, so the caller must
     * pair them correctly.
     */
    public final int kind;
    /**
     * Receiver of the action; its runtime type must match the cast in the branch kind selects, for
     * example a PicturePreviewAdapter for kind 0 or a Context that is also a BaseActivity for kind
     * 7.
     */
    public final Object target;

    public DispatchClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // The preview callback may be null, and then the click does nothing; when set it
                // must be a PicturePreviewActivity, which is closed as if Back was pressed.
                PicturePreviewAdapter.PreviewCallback callback =
                        ((PicturePreviewAdapter) target).callback;
                if (callback != null) {
                    ((PicturePreviewActivity) callback).onBackPressed();
                }
                return;
            }
            case 2: {
                ((BigEventActivity.EventAdapter) target).outer.finish();
                return;
            }
            case 3: {
                ((DayListActivity.DayAdapter) target).outer.changeLayout(view);
                return;
            }
            case 4: {
                CoverDownloadFragment.CoverAdapter adapter =
                        (CoverDownloadFragment.CoverAdapter) target;
                // Opens the picture picker from the adapter's fragment in selectionMode 1, the
                // value case 13 treats as single selection, and hands the result to
                // CoverPickCallback along with the adapter.
                PictureSelectorBuilder selector =
                        new PictureSelectorBuilder(PictureSelector.create(adapter.fragment), 1);
                selector.config.selectionMode = 1;
                selector.forResult(new CoverPickCallback(adapter));
                return;
            }
            case 5: {
                ((CenterPostChooseDialog) target).h();
                throw null;
            }
            case 6: {
                // Clears the chosen days before dismissing, so closing the dialog this way
                // discards the selection instead of keeping it.
                ChooseDayDialog chooser = (ChooseDayDialog) target;
                chooser.selectedDays.clear();
                chooser.dialog.dismiss();
                return;
            }
            case 7: {
                // The target is used both as the Context for the intent and as a BaseActivity for
                // the transition, so it must be both.
                Context context = (Context) target;
                Intent intent = new Intent(context, urlBrowseActivity.class);
                intent.putExtra("title", "隐私条约");
                intent.putExtra("url", "https://www.app-site.example/app/days/private.html");
                context.startActivity(intent);
                // The open animation runs only when the MMKV flag activity_animal is true; an
                // unset flag reads as true, so the animation is on by default.
                if (MMKV.defaultMMKV().decodeBool("activity_animal", true)) {
                    ((BaseActivity) context).overridePendingTransition(
                            R.anim.activity_open_collection, 0);
                }
                return;
            }
            case 8: {
                setTypeBottomDialog dialog = (setTypeBottomDialog) target;
                // A disabled add button makes the click a no-op; otherwise the chosen time and
                // title are written into the add-day activity's day as label and label string, the
                // label is refreshed, and then h is called on the dialog.
                if (dialog.addButton.isEnabled()) {
                    com.elderex.days.dayControll.AddDayListener listener =
                            (com.elderex.days.dayControll.AddDayListener) dialog.listener;
                    listener.activity.day.setLabel(dialog.selectedTime);
                    listener.activity.day.setLabel_str(dialog.selectedTitle);
                    listener.activity.updateLabel();
                    dialog.h();
                }
                return;
            }
            case 9: {
                // Passes the adapter's outer activity to the static toggleToolbar, so a tap on any
                // pager page acts on that one activity.
                galleryPicturesBrowseActivity.toggleToolbar(
                        ((galleryPicturesBrowseActivity.GalleryPagerAdapter) target).outer);
                return;
            }
            case 10: {
                galleryCircleActivity.TimelineAdapter picturesAdapter =
                        (galleryCircleActivity.TimelineAdapter) target;
                picturesAdapter.activity.onItemClicked();
                return;
            }
            // Empties the search field; the binding field is cast to EditText, so the layout must
            // use one there.
            case 11: {
                ((EditText) ((SearchLocationActivity) target)
                        .binding.editSearch).setText("");
                return;
            }
            case 12: {
                locationActivity activity = (locationActivity) target;
                int requestCode = locationActivity.REQUEST_CODE;
                // Throws NullPointerException before any intent is built if the target is null.
                Objects.requireNonNull(activity);
                Intent intent = new Intent(activity, SearchLocationActivity.class);
                // The search screen gets the current url without its page; its result returns
                // through LocationResultHandler.
                intent.putExtra("url", activity.url.toString().replaceAll("&page=\\d+", ""));
                intent.putExtra("page", activity.page);
                activity.launcher.launch(intent, new LocationResultHandler(activity));
                return;
            }
            case 13: {
                AldeNixActivity_shortcut.PictureAdapter pictureAdapter =
                        (AldeNixActivity_shortcut.PictureAdapter) target;
                int requestCode = AldeNixActivity_shortcut.DEFAULT_REQUEST_CODE;
                Objects.requireNonNull(pictureAdapter.outer);
                UiHelper.initColorScheme();
                // items must hold at least one entry: remove(0) drops its first entry before the
                // remaining list may be passed to the picker as the preselection.
                pictureAdapter.outer.items.remove(0);
                PictureSelectorBuilder selector =
                        new PictureSelectorBuilder(PictureSelector.create(pictureAdapter.outer), 0);
                PictureSelectionConfig config = selector.config;
                // Single selection starts without a preselection
                config.selectedMedia = config.selectionMode != 1
                        ? pictureAdapter.outer.items
                        : null;
                // Caps a selection at 50 pictures; the result goes to ShortcutLoadCallback with
                // the same activity.
                selector.config.maxSelectNum = 50;
                selector.forResult(new ShortcutLoadCallback(pictureAdapter.outer));
                return;
            }
            case 14: {
                MainActivity activity = (MainActivity) target;
                int requestCode = MainActivity.REQUEST_CODE;
                Objects.requireNonNull(activity);
                // Requests a JSON quote over HTTP; the response goes to QuoteCallback, which holds
                // the main activity, rather than being handled in this method.
                HttpCallbackHolder.getInstance()
                        .get("https://v1.jinrishici.com/all.json",
                                new QuoteCallback(activity));
                return;
            }
            case 15: {
                PaperCalendarFragment fragment = (PaperCalendarFragment) target;
                int mode = PaperCalendarFragment.DEFAULT_MODE;
                Objects.requireNonNull(fragment);
                // Shows a text input prefilled with the fragment's current day text; -16777216 is
                // opaque black as an ARGB int. The entered value is applied by PaperDateCallback,
                // which also receives the dialog.
                DialogHelper dialog = new DialogHelper();
                dialog.showInputDialogWithList(
                        fragment.getActivity(),
                        -16777216,
                        "自定义日期",
                        fragment.binding.day.getText().toString(),
                        "日期文本",
                        "确定",
                        "取消",
                        null,
                        "与原来的相同",
                        1,
                        new PaperDateCallback(fragment, dialog));
                return;
            }
            case 16: {
                WhiteCalendarFragment fragment = (WhiteCalendarFragment) target;
                int mode = WhiteCalendarFragment.DEFAULT_TYPE;
                Objects.requireNonNull(fragment);
                // Same input dialog as case 15, but the result goes to WhiteDateCallback for the
                // white calendar fragment.
                DialogHelper dialog = new DialogHelper();
                dialog.showInputDialogWithList(
                        fragment.getActivity(),
                        -16777216,
                        "自定义日期",
                        fragment.binding.day.getText().toString(),
                        "日期文本",
                        "确定",
                        "取消",
                        null,
                        "与原来的相同",
                        1,
                        new WhiteDateCallback(fragment, dialog));
                return;
            }
            case 17: {
                SetBirthActivity activity = (SetBirthActivity) target;
                // The date picker opens only when dateSelected is true; otherwise the click does
                // nothing.
                if (activity.dateSelected) {
                    activity.showDatePicker();
                }
                return;
            }
            case 18: {
                // Shows the progress bar and hides the error view before calling loadData, so the
                // loading state is visible for the whole reload.
                todayHistoryActivity activity = (todayHistoryActivity) target;
                ((ProgressBar) activity.binding.progressBar)
                        .setVisibility(View.VISIBLE);
                ((ConstraintLayout) ((ProgressHolder) activity.binding.errorView)
                        .root)
                        .setVisibility(View.GONE);
                activity.loadData();
                return;
            }
            // Reached by every kind not listed above, including 1 and negative values; the target
            // must then be a DialogHelper.ConfirmCallback.
            default: {
                ((DialogHelper.ConfirmCallback) target).cancel();
            }
        }
    }
}
