/*
 * One click handler shared by several screens. kind picks the branch and decides how ref, first
 * and second are cast, so the constructor's arguments must match the kind. Kind 0 asks before
 * removing a label, 1 resets the emoji search to the full grid, and 2 and 3 open an inbox day from
 * a normal or a pinned row. Kind 4 switches the main screen to alternate mode from the mode
 * dialog, 5 acts on an app-list button according to its label, and any other kind cancels an input
 * dialog.
 */
package app.dayevents;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.button.MaterialButton;
import com.elderex.days.dayControll.LabelDeleteCallback;
import com.elderex.days.database.box;
import com.elderex.days.database.day;
import com.elderex.days.dayControll.editLabelsActivity;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.emoji.EmojiSpanSizeLookup;
import com.elderex.days.emoji.emojiChooseActivity;
import com.elderex.days.festivals.festivalDetailsActivity;
import com.elderex.days.inbox.inboxActivity;
import com.elderex.days.main.MainActivity;
import com.elderex.days.setting.us.appsActivity;
import com.elderex.daysasd.R;

import binding.ModeDialogBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import app.report.ThemeUtils;
import app.report.ByteEncoder;
import app.common.DialogHelper;
import app.util.market.MarketUtils;
import state.AppState;

import tasks.DelayedItemTask;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Branch selector; see onClick for the object types each kind expects.
     */
    public final int kind;
    /**
     * The three untyped references are cast in onClick according to kind, and a mismatch throws
     * ClassCastException.
     */
    public final Object ref;
    public final Object first;
    public final Object second;

    public MultiClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.ref = obj;
        this.first = obj2;
        this.second = obj3;
    }

    @Override
    public final void onClick(View view) {
        int myKind = this.kind;
        if (myKind == 0) {
            com.elderex.days.dayControll.editLabelsActivity.LabelAdapter labelAdapter = (com.elderex.days.dayControll.editLabelsActivity.LabelAdapter) this.ref;
            box label = (box) this.first;
            com.elderex.days.dayControll.editLabelsActivity.LabelAdapter.LabelViewHolder labelViewHolder = (com.elderex.days.dayControll.editLabelsActivity.LabelAdapter.LabelViewHolder) this.second;
            Objects.requireNonNull(labelAdapter);
            DialogHelper dialogHelper = new DialogHelper();
            // Removal is left to LabelDeleteCallback, which receives the adapter, holder, helper
            // and label so it can act if the user confirms; the dialog text quotes the label's
            // title.
            dialogHelper.showConfirmDialog(labelAdapter.context, "提示",
                    "是否要移除\"" + label.getTitle() + "\"这个标签？",
                    "移除", "取消", new LabelDeleteCallback(labelAdapter, labelViewHolder, dialogHelper, label));
        } else if (myKind == 1) {
            emojiChooseActivity emojiChooseactivity = (emojiChooseActivity) this.ref;
            View view1 = (View) this.first;
            EditText editText = (EditText) this.second;
            int i = emojiChooseActivity.requestCode;
            Objects.requireNonNull(emojiChooseactivity);
            // Closing the search: the first view is hidden and the search text cleared before the
            // full emoji list is restored.
            view1.setVisibility(View.INVISIBLE);
            editText.setText("");
            // A fresh 3-column grid is installed, with per-item span sizes taken from
            // EmojiSpanSizeLookup.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(emojiChooseactivity, 3);
            gridLayoutManager.setSpanSizeLookup(new EmojiSpanSizeLookup(emojiChooseactivity));
            emojiChooseactivity.recyclerView.setLayoutManager(gridLayoutManager);
            emojiChooseactivity.findViewById(R.id.empty).setVisibility(View.INVISIBLE);
            // The adapter's list is swapped wholesale, so the whole data set is signalled as
            // changed.
            emojiChooseactivity.adapter.items = emojiChooseactivity.allEmojis;
            emojiChooseactivity.adapter.notifyDataSetChanged();
            emojiChooseactivity.recyclerView.setVisibility(View.VISIBLE);
        } else if (myKind == 2) {
            inboxActivity.InboxDayAdapter inboxdayAdapter = (inboxActivity.InboxDayAdapter) this.ref;
            inboxActivity.InboxDayAdapter.NormalHolder dayViewHolderInternal = (inboxActivity.InboxDayAdapter.NormalHolder) this.first;
            day dayVar = (day) this.second;
            Objects.requireNonNull(inboxdayAdapter);
            // The pressed color shows at once, and DelayedItemTask runs 30 ms later on the
            // activity handler with kind 2; navigation below starts immediately without waiting
            // for it.
            dayViewHolderInternal.binding.content.setBackgroundColor(inboxdayAdapter.pressedColor);
            dayVar.setShowPressed(true);
            inboxdayAdapter.activity.handler.postDelayed(new DelayedItemTask(inboxdayAdapter, dayViewHolderInternal, dayVar, 2), 30L);
            // Days whose createMethod is not 0 open festival details by title with needLoadData
            // set to true, and the method returns before the list is built.
            if (dayVar.getCreateMethod() != 0) {
                Intent intent = new Intent(inboxdayAdapter.activity, festivalDetailsActivity.class);
                intent.putExtra("title", dayVar.getTitle());
                intent.putExtra("needLoadData", true);
                inboxdayAdapter.activity.startActivity(intent);
                return;
            }
            Intent intent2 = new Intent(inboxdayAdapter.activity, DayListActivity.class);
            intent2.putExtra("day", dayVar);
            // AppState.dayList is rebuilt from scratch for the list screen. It keeps only days
            // with createMethod 0 whose item type is not 12, 13 or 15, in the activity's order.
            AppState.dayList = new ArrayList<>();
            Iterator<day> it = inboxdayAdapter.activity.dayList.iterator();
            int i2 = 0;
            while (it.hasNext()) {
                day next = it.next();
                if (next.getCreateMethod() == 0 && (next.getItemType() != 12 && next.getItemType() != 15 && next.getItemType() != 13)) {
                    AppState.dayList.add(next);
                    // pos is the clicked day's index within the filtered list, matched by
                    // createTime. For example, for [A (type 12), B, C], clicking C gives the list
                    // [B, C] and pos 1. Without a match no pos is put, and with several matches
                    // the last one wins.
                    if (next.getCreateTime() == dayVar.getCreateTime()) {
                        intent2.putExtra("pos", i2);
                    }
                    i2++;
                }
            }
            inboxdayAdapter.activity.startActivity(intent2);
        } else if (myKind == 3) {
            inboxActivity.InboxDayAdapter inboxdayAdapter2 = (inboxActivity.InboxDayAdapter) this.ref;
            inboxActivity.InboxDayAdapter.PinnedHolder dayViewHolderInternal2 = (inboxActivity.InboxDayAdapter.PinnedHolder) this.first;
            day dayVar2 = (day) this.second;
            Objects.requireNonNull(inboxdayAdapter2);
            // Same flow as kind 2, but for a pinned row; the delayed task gets kind 3.
            dayViewHolderInternal2.binding.content.setBackgroundColor(inboxdayAdapter2.pressedColor);
            dayVar2.setShowPressed(true);
            inboxdayAdapter2.activity.handler.postDelayed(new DelayedItemTask(inboxdayAdapter2, dayViewHolderInternal2, dayVar2, 3), 30L);
            if (dayVar2.getCreateMethod() != 0) {
                Intent intent3 = new Intent(inboxdayAdapter2.activity, festivalDetailsActivity.class);
                intent3.putExtra("title", dayVar2.getTitle());
                intent3.putExtra("needLoadData", true);
                inboxdayAdapter2.activity.startActivity(intent3);
                return;
            }
            Intent intent4 = new Intent(inboxdayAdapter2.activity, DayListActivity.class);
            intent4.putExtra("day", dayVar2);
            AppState.dayList = new ArrayList<>();
            Iterator<day> it2 = inboxdayAdapter2.activity.dayList.iterator();
            int i3 = 0;
            while (it2.hasNext()) {
                day next2 = it2.next();
                if (next2.getCreateMethod() == 0 && (next2.getItemType() != 12 && next2.getItemType() != 15 && next2.getItemType() != 13)) {
                    AppState.dayList.add(next2);
                    if (next2.getCreateTime() == dayVar2.getCreateTime()) {
                        intent4.putExtra("pos", i3);
                    }
                    i3++;
                }
            }
            inboxdayAdapter2.activity.startActivity(intent4);
        } else if (myKind != 4) {
            if (myKind != 5) {
                // Reached for any kind other than 0 to 5. ref is a flag array, and when its first
                // entry is true the keyboard is hidden before the input callback is cancelled.
                final boolean[] zArr = (boolean[]) this.ref;
                Context context = (Context) this.first;
                final DialogHelper.InputCallback inputCallback = (DialogHelper.InputCallback) this.second;
                if (zArr[0]) {
                    ByteEncoder.hideKeyboard(context);
                }
                inputCallback.cancel();
            } else {
                final com.elderex.days.setting.us.appsActivity.AppsAdapter appsAdapter = (com.elderex.days.setting.us.appsActivity.AppsAdapter) this.ref;
                final com.elderex.days.setting.us.appsActivity.AppsAdapter.AppViewHolder appViewHolder = (com.elderex.days.setting.us.appsActivity.AppsAdapter.AppViewHolder) this.first;
                final com.elderex.days.setting.us.appsActivity.AppInfo appInfo = (com.elderex.days.setting.us.appsActivity.AppInfo) this.second;
                Objects.requireNonNull(appsAdapter);
                String buttonText = ((MaterialButton) appViewHolder.binding.button).getText().toString();
                // The action follows the button's displayed text, so these cases must match the
                // button labels exactly; any other text does nothing.
                switch (buttonText) {
                    case "下载":
                        // Download opens the web page for non-featured apps. Featured apps break
                        // out of the switch to the market page, as the rate case does.
                        if (!appInfo.featured) {
                            appsAdapter.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.days-app.example")));
                            return;
                        }
                        break;
                    case "好评":
                        break;
                    case "打开": {
                        String packageName = appInfo.packageName;
                        Context context = appsAdapter.activity;
                        PackageManager packageManager = context.getPackageManager();
                        new Intent();
                        // Open launches the package's launch intent, or shows a not-installed
                        // toast when the package manager returns null.
                        Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
                        if (launchIntent == null) {
                            Toast.makeText(context, "该应用未安装！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        context.startActivity(launchIntent);
                        return;
                    }
                    default:
                        return;
                }
                MarketUtils.openMarket(appsAdapter.activity, appInfo.packageName, "");
                return;
            }
        } else {
            MainActivity mainActivity = (MainActivity) this.ref;
            ModeDialogBinding f0Var = (ModeDialogBinding) this.first;
            Dialog dialog = (Dialog) this.second;
            // Once alternate mode is on, nothing changes and the dialog stays open.
            if (!mainActivity.alternateMode) {
                // After the mode is enabled, the dialog's marks, text colors and icons are swapped
                // to show the selected option, and then the dialog closes.
                mainActivity.enableAlternateMode();
                // -16777216 is opaque black (0xFF000000), passed here as the default color.
                f0Var.otherOptionText.setTextColor(ThemeUtils.getAttrColor(mainActivity, R.attr.titleColor, -16777216));
                f0Var.selectedOptionText.setTextColor(mainActivity.accentColor);
                f0Var.selectedMark.setVisibility(View.VISIBLE);
                f0Var.otherMark.setVisibility(View.GONE);
                mainActivity.accentIconDrawable.setTint(mainActivity.accentColor);
                mainActivity.iconDrawable.setTint(ThemeUtils.getAttrColor(mainActivity, R.attr.toolbar_icon_color, -16777216));
                f0Var.otherOptionIcon.setImageDrawable(mainActivity.iconDrawable);
                f0Var.selectedOptionIcon.setImageDrawable(mainActivity.accentIconDrawable);
                dialog.dismiss();
            }
        }
    }
}
