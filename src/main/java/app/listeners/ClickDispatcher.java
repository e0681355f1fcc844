/*
 * Routes a view click to one of several screen-specific actions chosen by an integer code fixed at
 * construction. One listener class serves many adapters, dialogs and activities: owner and payload
 * are held as plain Objects and cast inside the branch for that code, so each creator must pass
 * the matching pair of types. Branches open activities through the owner's launcher or
 * startActivity, show popups and tap-target prompts, persist a sort choice and broadcast it, or
 * hand a selection back to a waiting dialog or fragment. Codes without their own case fall to the
 * default branch, which opens the membership or settings screen.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.elderex.days.BigEvent.BigEventActivity;
import com.elderex.days.browse.videoBrowseActivity;
import com.elderex.days.database.album;
import com.elderex.days.database.box;
import com.elderex.days.database.day;
import com.elderex.days.database.pic_cover;
import com.elderex.days.database.record_;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.daysCover.CoverDownloadFragment;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.dialog.viewTypeDialog;
import com.elderex.days.galleryCircle.browse.galleryPicturesBrowseActivity;
import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.elderex.days.main.MainActivity;
import com.elderex.days.setting.SettingActivity;
import com.elderex.days.sycn.webdavActivity;
import com.elderex.days.user.memberActivity;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.ui.ChooseDayDialog;
import app.ui.DayMenu;

import app.callbacks.CallbackAdapter;
import app.callbacks.ResultCallbacks;
import app.callbacks.DialogCallback;
import app.callbacks.ListenerCallback;
import app.callbacks.TaskRunnable2;

import app.gallery.GalleryAlbumResultListener;
import app.gallery.MonthPositionFinder;

import org.litepal.LitePal;

import app.account.UserVipUtils;

import ui.datepicker.PickerState;

import app.common.PayDialog;

import app.days.ui.DispatchClickListener;

import app.album.MainDelayedRunnable;
import app.album.ToolbarListener;
import app.album.WebdavTipListener;

import ui.AgreementHolder;

import model.AlbumItem;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import app.actions.AgreementClickListener;
import app.actions.DialogStore;
import app.actions.WelcomeCheckListener;

import app.ui2.UiHelper;

/** 根据 actionType 分发点击事件 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Codes 0, 2, 3 and 5 to 10 have their own cases; every other value, such as 1 or 4, runs the
     * default branch.
     */
    public final int actionType;
    /**
     * Its type depends on actionType (an adapter, PickerState, MainActivity or AlertDialog); a
     * mismatched object raises ClassCastException only when the click happens.
     */
    public final Object owner;
    /**
     * The item the action applies to, cast per branch like owner: an event, day, cover, box,
     * record, callback, view or Context.
     */
    public final Object payload;


    public ClickDispatcher(Object owner, Object payload, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (this.actionType) {
            case 0:
                BigEventActivity.EventAdapter ownerRef = (BigEventActivity.EventAdapter) this.owner;
                BigEventActivity.EventItem payloadRef = (BigEventActivity.EventItem) this.payload;
                Objects.requireNonNull(ownerRef);
                // Builds the chooser's two entries in display order, share first and add-to-list
                // second; the ListenerCallback with code 3 is handed to the chooser together with
                // the adapter and the event item.
                ArrayList<AlbumItem> arrayList = new ArrayList<>();
                AlbumItem item = new AlbumItem();
                item.title = "分享给朋友";
                arrayList.add(item);
                AlbumItem item2 = new AlbumItem();
                item2.title = "添加到列表";
                arrayList.add(item2);
                BasePopupView chooseDialog = new bottomItemChooseDialog(ownerRef.outer, new ListenerCallback(ownerRef, payloadRef, 3), arrayList);
                chooseDialog.d = new PopupInfo();
                chooseDialog.s();
                return;
            case 2:
                DayListActivity.DayAdapter adapter = (DayListActivity.DayAdapter) this.owner;
                day day = (day) this.payload;
                Objects.requireNonNull(adapter);
                Intent intent = new Intent(adapter.outer, galleryCircleActivity.class);
                // Looks up the album whose createtime equals the day's linked-album value and
                // passes it under the extra key day.
                intent.putExtra("day", (Serializable) LitePal.where("createtime=" + day.getLinkAlbum()).findFirst(album.class));
                // Launches through the activity's own launcher with the default result callback
                // instead of calling startActivity directly.
                adapter.outer.launcher.launch(
                        intent,
                        ResultCallbacks.DEFAULT
                );

                return;
            case 3:
                CoverDownloadFragment.CoverAdapter coverAdapter = (CoverDownloadFragment.CoverAdapter) this.owner;
                pic_cover cover = (pic_cover) this.payload;
                ((CallbackAdapter) coverAdapter.fragment.callback).onCoverPicked(cover);
                return;
            case 5:
                DayMenu.DayMenuAdapter dayMenuAdapter = (DayMenu.DayMenuAdapter) this.owner;
                box box = (box) this.payload;
                ChooseDayDialog chooseDayDialog = (ChooseDayDialog) ((DialogCallback) dayMenuAdapter.outer.listener).dialog;
                // Closes the box menu and shows the chosen title, and stores the box as targetBox
                // before the TaskRunnable2 thread with code 15 starts, so that background work
                // runs after the new box is in place.
                chooseDayDialog.menu.popup.dismiss();
                chooseDayDialog.binding.title.setText(box.getTitle());
                chooseDayDialog.targetBox = box;
                new Thread(new TaskRunnable2(chooseDayDialog, 15)).start();
                return;
            case 6:
                viewTypeDialog.ViewTypeAdapter dialogViewTypeAdapter = (viewTypeDialog.ViewTypeAdapter) this.owner;
                viewTypeDialog.ViewTypeItem viewTypeItem = (viewTypeDialog.ViewTypeItem) this.payload;
                viewTypeDialog dialog = dialogViewTypeAdapter.outer;
                // Tapping the sort type that is already active does nothing: nothing is saved,
                // redrawn or broadcast.
                if (dialog.sortType == viewTypeItem.type) {
                }else {
                    for (viewTypeDialog.ViewTypeItem type1 : dialog.items) {
                        int _type = type1.type;
                        if (dialogViewTypeAdapter.outer.sortType == _type){
                        }
                    }
                    dialogViewTypeAdapter.outer.sortType = viewTypeItem.type;
                    // Saves the new sort type under the MMKV key sort_days, then redraws the
                    // dialog list so its marked entry follows sortType.
                    MMKV.defaultMMKV().encode("sort_days", dialogViewTypeAdapter.outer.sortType);
                    dialogViewTypeAdapter.notifyDataSetChanged();
                    Objects.requireNonNull(dialogViewTypeAdapter.outer);
                    // The main list re-sorts on the refresh broadcast.
                    Intent sortIntent = new Intent("MainActivity");
                    // The broadcast carries code 4 under the extra key action; MainActivity here
                    // is the intent action string, so the broadcast goes to receivers registered
                    // for that action rather than to a named class.
                    sortIntent.putExtra("action", 4);
                    v.getContext().sendBroadcast(sortIntent);
                }
                return;
            case 7:
                galleryPicturesBrowseActivity.GalleryPagerAdapter galleryPagerAdapter = (galleryPicturesBrowseActivity.GalleryPagerAdapter) this.owner;
                record_ record = (record_) this.payload;
                Activity browseActivity = galleryPagerAdapter.outer;
                String picture = record.getPicture();
                SimpleDateFormat dateFormat = galleryPicturesBrowseActivity.DATE_FORMAT;
                Objects.requireNonNull(browseActivity);
                Intent intent2 = new Intent(browseActivity, videoBrowseActivity.class);
                // The record's picture field is passed as the video path under the extra key path.
                intent2.putExtra("path", picture);
                browseActivity.startActivity(intent2);

                return;
            case 8:
                PickerState pickerState = (PickerState) this.owner;
                PickerState.PickCallback pickCallback = (PickerState.PickCallback) this.payload;
                pickerState.dialog.dismiss();
                // The picker labels end in 年 or 月, and that suffix is removed before parsing, so a
                // month label 3月 gives 3; any other leftover character makes parseInt throw
                // NumberFormatException.
                int year = Integer.parseInt(pickerState.year.replace("年", ""));
                int month = Integer.parseInt(pickerState.month.replace("月", ""));
                galleryCircleActivity s = ((GalleryAlbumResultListener) pickCallback).activity;
                // Resets the gallery activity's scrollTarget first, then starts a
                // MonthPositionFinder for the parsed year and month.
                s.scrollTarget = 0;
                new MonthPositionFinder(s, year, month).start();
                return;
            case 9:
                MainActivity mainActivity = (MainActivity) this.owner;
                View _v = (View) this.payload;
                int defaultFlag = MainActivity.DEFAULT_FLAG;
                Objects.requireNonNull(mainActivity);
                // Bundles the activity and the tapped view for the confirm button's listener
                // below.
                AgreementHolder holder = new AgreementHolder(mainActivity, _v);

                // The builder gets no view; the inflated permission layout is put into the dialog
                // window only after show().
                AlertDialog.Builder builder3 = new AlertDialog.Builder(mainActivity, R.style.Dialog);
                View inflate2 = LayoutInflater.from(mainActivity).inflate(R.layout.dialog_permission, null);
                View viewById4 = inflate2.findViewById(R.id.bottom_buttons);
                CheckBox checkBox = (CheckBox) inflate2.findViewById(R.id.checkBox);
                Button button = (MaterialButton) inflate2.findViewById(R.id.button1);
                Button button2 = (MaterialButton) inflate2.findViewById(R.id.button2);
                Button button3 = (MaterialButton) inflate2.findViewById(R.id.button_confirm);
                Button button4 = (MaterialButton) inflate2.findViewById(R.id.button_cancel);
                // Cancel-side buttons use AgreementClickListener codes 0 and 1 and
                // DispatchClickListener code 7; the confirm button's listener receives the
                // checkbox, the holder, the activity and the bottom button row.
                button.setOnClickListener(new AgreementClickListener(mainActivity, 0));
                button2.setOnClickListener(new DispatchClickListener(mainActivity, 7));
                button3.setOnClickListener(new WelcomeCheckListener(checkBox, holder, mainActivity, viewById4));
                button4.setOnClickListener(new AgreementClickListener(mainActivity, 1));
                // The dialog is kept in the static DialogStore.dialog, replacing any earlier
                // reference, and closes on back or on a tap outside.
                DialogStore.dialog = builder3.create();
                DialogStore.dialog.setCanceledOnTouchOutside(true);
                DialogStore.dialog.setCancelable(true);
                DialogStore.dialog.show();
                // The window is fetched after show() so the attributes below are applied to the
                // dialog that is already showing.
                Window window2 = DialogStore.dialog.getWindow();
                Window window3 = DialogStore.dialog.getWindow();
                Objects.requireNonNull(window3);
                WindowManager.LayoutParams attributes2 = window3.getAttributes();
                Display defaultDisplay2 = mainActivity.getWindowManager().getDefaultDisplay();
                // Width rule: if 420dp converts to more pixels than the display is wide, the
                // dialog spans the full width; otherwise it is exactly 400dp wide. If 420dp is
                // 1260px, a 1080px display gets 1080px and a 1440px display gets the 400dp width.
                int dpToPx = UiHelper.dpToPx(mainActivity, 400.0f);
                int dpToPx2 = UiHelper.dpToPx(mainActivity, 420.0f);
                if (dpToPx2 > defaultDisplay2.getWidth()) {
                    attributes2.width = defaultDisplay2.getWidth();
                } else {
                    attributes2.width = dpToPx;
                }
                // Height is the full display height, and gravity 17 is Gravity.CENTER; y then
                // moves the window down by 40% of the display height, for example 960px on a
                // 2400px-tall display.
                attributes2.height = defaultDisplay2.getHeight();
                Objects.requireNonNull(window2);
                window2.setGravity(17);
                attributes2.y = (int) (((double) defaultDisplay2.getHeight()) * 0.4d);
                window2.setAttributes(attributes2);
                // Setting the content last puts the inflated layout into the window after its size
                // and position are set.
                window2.setContentView(inflate2);
                return;
            case 10:
                MainActivity.MainDayAdapter adapter3 = (MainActivity.MainDayAdapter) this.owner;
                day day4 = (day) this.payload;
                Objects.requireNonNull(adapter3);
                String title = day4.getTitle();
                Objects.requireNonNull(title);
                Intent _intent;
                MaterialTapTargetPrompt.Builder toolbarBuilder;
                // Chooses by the tip day's title: each known title either launches a screen with
                // its own result listener or shows a tap-target prompt, and any other title does
                // nothing.
                switch (title) {
                    case "登录":
                        _intent = new Intent(adapter3.activity, SettingActivity.class);
                        // Login tip: opens settings, and CallbackAdapter code 13 handles the
                        // result.
                        adapter3.activity.launcher.launch(_intent, new CallbackAdapter(adapter3, 13));
                        return;
                    case "同步日子封面":
                        _intent = new Intent(adapter3.activity, webdavActivity.class);
                        adapter3.activity.launcher.launch(_intent, new WebdavTipListener(adapter3));
                        return;
                    case "云端同步":
                        _intent = new Intent(adapter3.activity, memberActivity.class);
                        adapter3.activity.launcher.launch(_intent, new DialogCallback(adapter3, 14));
                        return;
                    case "功能菜单":
                        MainActivity mainf = adapter3.activity;
                        // Menu tip: posts MainDelayedRunnable code 0 to the activity handler with
                        // a 100 ms delay, then aims a prompt at a toolbar child, index 2 when the
                        // subtitle is 朝花夕拾 and index 1 otherwise.
                        mainf.handler.postDelayed(new MainDelayedRunnable(mainf, 0), 100L);
                        toolbarBuilder = new MaterialTapTargetPrompt.Builder(mainf);
                        toolbarBuilder.setTarget(mainf.binding.toolbar.getSubtitle().equals("朝花夕拾")
                                ? mainf.binding.toolbar.getChildAt(2) : mainf.binding.toolbar.getChildAt(1));
                        toolbarBuilder.setPrimaryText("专属领域");
                        toolbarBuilder.setAutoDismiss(true);
                        toolbarBuilder.setSecondaryText("在这里，发现更多功能！");
                        toolbarBuilder.setBackgroundColour(PayDialog.getIconColor());
                        toolbarBuilder.setPromptStateChangeListener(new ToolbarListener(mainf));
                        toolbarBuilder.show();
                        return;
                    case "夕拾本":
                        toolbarBuilder = new MaterialTapTargetPrompt.Builder(adapter3.activity);
                        // Album tip: the prompt targets the album button and reuses
                        // WebdavTipListener as its state listener.
                        toolbarBuilder.setTarget(adapter3.activity.binding.albumButton);
                        toolbarBuilder.setPrimaryText("试一下");
                        toolbarBuilder.setAutoDismiss(true);
                        toolbarBuilder.setSecondaryText("长按这个按钮，可以在夕拾本和日子之间快速切换");
                        toolbarBuilder.setBackgroundColour(PayDialog.getIconColor());
                        toolbarBuilder.setPromptStateChangeListener(new WebdavTipListener(adapter3));
                        toolbarBuilder.show();
                        return;
                    default:
                        return;
                }
            default:
                // Fallback for every code without its own case: owner must be the AlertDialog to
                // close, and payload the Context that starts the next screen, which is membership
                // when UserVipUtils reports a registered user and settings otherwise.
                AlertDialog alertDialog = (AlertDialog) this.owner;
                Context context = (Context) this.payload;
                alertDialog.dismiss();
                Intent intent_vip = UserVipUtils.isRegistered() ? new Intent(context, memberActivity.class) :
                        new Intent(context, SettingActivity.class);
                context.startActivity(intent_vip);
                return;
        }
    }
}
