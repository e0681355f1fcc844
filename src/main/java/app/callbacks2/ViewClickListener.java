/*
 * Routes a click to one of many screen actions selected by the type given at construction, casting
 * the single target object to the class that case expects. The cases close popups or activities,
 * create a label, show a menu guide, reopen the picture selector, launch the album screen, swap
 * intro and detail views, offer a date-format chooser and save a birth date. Types 1 to 17 have
 * their own cases, and every other value goes to the TipPopup branch. A target of the wrong class
 * fails with ClassCastException only when the click happens.
 */
package app.callbacks2;

import androidx.core.app.ActivityOptionsCompat;
import android.content.Intent;
import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.elderex.days.database.box;
import com.elderex.days.dayControll.editLabelsActivity;
import com.elderex.days.dayControll.LabelBroadcaster;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.daysCover.CoverDownloadActivity;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.emoji.emojiChooseActivity;
import com.elderex.days.galleryCircle.browse.galleryPicturesBrowseActivity;
import com.elderex.days.galleryCircle.browse.textBrowseActivity;
import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;
import com.elderex.days.galleryCircle.aldeNix.AldeNixLoadCallback;
import com.elderex.days.main.MainActivity;
import com.elderex.days.setting.ActionDispatcher;
import com.elderex.days.setting.DIY.DiyFunctionsActivity;
import com.elderex.days.share.PaperCalendarFragment;
import com.elderex.days.share.WhiteCalendarFragment;
import com.elderex.days.timeLapses.SetBirthActivity;
import com.elderex.days.timeLapses.timeLapsesActivity;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

import app.callbacks.CallbackAdapter;
import app.callbacks.PromptCallback;
import app.album.ActivityResultCallback;
import app.common.PayDialog;
import app.ui2.UiHelper;
import model.AlbumItem;
import ze.TipPopup;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public final class ViewClickListener implements View.OnClickListener {
    public final int type;
    public final Object target; // 可能是 popup/activity/dialog 等

    public ViewClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 1:
                android.widget.PopupWindow folderPopupWindow = (android.widget.PopupWindow) target;
                folderPopupWindow.dismiss();
                break;
            case 2: {
                editLabelsActivity activity = (editLabelsActivity) target;
                // The new label is given its title and createtime and saved before it is broadcast
                // with action 3 and added to the list.
                final box newLabel = new box();
                newLabel.setTitle("新标签");
                newLabel.setCreatetime(System.currentTimeMillis());
                newLabel.save();


                // The activity's listener must be a LabelBroadcaster; its activity field supplies
                // the label list, labelOrder and the broadcast.
                LabelBroadcaster listener = (LabelBroadcaster) activity.listener;
                // 发送一个广播
                Intent intent = new Intent();
                intent.putExtra("box", newLabel);
                intent.putExtra("action", 3);
                intent.setAction("MainActivity");

                // Each existing label's createtime is followed by "-/", so labels created at 100
                // and 200 give "100-/200-/". The string is built before the new label is added to
                // labels.
                String order = "";
                for (box old : listener.activity.adapter.labels) {
                    order += old.getCreatetime() + "-/";
                }
                listener.activity.labelOrder = order;
                MMKV.defaultMMKV().encode("label_list", order);
                listener.activity.sendBroadcast(intent);

                // 更新列表
                activity.adapter.labels.add(newLabel);
                // The row that was last before the append, at labels.size() - 2, is refreshed, and
                // newLabelPending is already true when the adapter is told of the inserted row.
                activity.adapter.notifyItemChanged(activity.adapter.labels.size() - 2);
                activity.adapter.newLabelPending = true;
                // The new label is the last row, at labels.size() - 1.
                activity.adapter.notifyItemInserted(activity.adapter.labels.size() - 1);
                break;
            }
            case 3: {
                DayListActivity activity = (DayListActivity) target;
                // A flipped layout is switched back first through changeLayout with the clicked
                // view, and only then is the menu guide shown.
                if (activity.layoutFlipped) {
                    activity.changeLayout(v);
                }

                // 菜单引导提示
                MaterialTapTargetPrompt.Builder builder = new MaterialTapTargetPrompt.Builder(activity);
                // The guide points at the toolbar's child at index 1, the second child.
                builder.setTarget(activity.binding.toolBar.getChildAt(1));
                builder.setPrimaryText("这里是菜单");
                builder.setAutoDismiss(true);
                builder.setSecondaryText("可以关联相册、编辑日子...");
                builder.setBackgroundColour(PayDialog.getIconColor());
                builder.setPromptStateChangeListener(PromptCallback.INSTANCE);
                builder.show();
                break;
            }
            case 4:
                CoverDownloadActivity context = (CoverDownloadActivity) target;
                context.FinishActivity(v);
                break;
            case 5:
                ((emojiChooseActivity) target).finish();
                break;
            case 6: {
                galleryPicturesBrowseActivity activity = (galleryPicturesBrowseActivity) target;
                activity.finishWithResult();
                break;
            }
            case 7:
                galleryPicturesBrowseActivity.GalleryPagerAdapter adapter = (galleryPicturesBrowseActivity.GalleryPagerAdapter) target;
                // The adapter reaches its owning activity through outer, and the static
                // toggleToolbar is applied to that activity.
                galleryPicturesBrowseActivity.toggleToolbar(adapter.outer);
                break;
            case 8:
                textBrowseActivity activity1 = (textBrowseActivity) target;
                activity1.finish();
                break;
            case 9: {
                galleryCircleActivity activity = (galleryCircleActivity) target;
                activity.handleAction();
                break;
            }
            case 10:
                galleryCircleActivity.CircleAdapter adapter1 = (galleryCircleActivity.CircleAdapter) target;
                // Cases 9 and 10 end in the same handleAction call; case 10 reaches the activity
                // through the adapter.
                adapter1.activity.handleAction();
                break;
            case 11: {
                AldeNixActivity.PostPictureAdapter adapter2 = (AldeNixActivity.PostPictureAdapter) target;
                AldeNixActivity aldeNixActivity = adapter2.outer;
                UiHelper.initColorScheme();
                // The first entry of pictures is removed before the rest is offered as the
                // preselection; on an empty list, remove(0) throws IndexOutOfBoundsException.
                aldeNixActivity.pictures.remove(0);
                PictureSelectorBuilder pictureSelectorBuilder = new PictureSelectorBuilder(PictureSelector.create(aldeNixActivity), 0);
                // The remaining selection is preselected, unless one item returns directly; then
                // null is passed.
                pictureSelectorBuilder.config.selectedMedia = pictureSelectorBuilder.config.selectionMode != 1 ? aldeNixActivity.pictures : null;
                // Up to 50 items can be chosen, and the result is delivered to an
                // AldeNixLoadCallback bound to this activity.
                pictureSelectorBuilder.config.maxSelectNum = 50;
                // 设置监听器
                pictureSelectorBuilder.forResult(new AldeNixLoadCallback(aldeNixActivity));
                break;
            }
            case 12:
                ((MainActivity) (((MainActivity.HeaderHolder) target).outer)).showMenuDialog(v);
                break;
            case 13: {
                MainActivity.GalleryEntryHolder holder = (MainActivity.GalleryEntryHolder) target;
                Intent intent1 = new Intent(holder.outer, galleryCircleActivity.class);
                intent1.putExtra("loadAll", true);
                // The "albumAmin" flag, false when unset, chooses between a shared-element
                // transition from albumButton named "fab" with a CallbackAdapter of mode 12, and a
                // plain launch with an ActivityResultCallback of mode 1. Each branch sets the
                // launcher's callback before launching, so the result goes to the callback chosen
                // on this click.
                if (MMKV.defaultMMKV().decodeBool("albumAmin", false)) {
                    intent1.putExtra("anim", true);
                    ActivityOptionsCompat compatOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(holder.outer, holder.outer.binding.albumButton, "fab");
                    holder.outer.launcher.callback = new CallbackAdapter(holder, 12);
                    holder.outer.launcher.resultLauncher.launch(intent1, compatOptions);
                } else {
                    holder.outer.launcher.callback = new ActivityResultCallback(holder, 1);
                    holder.outer.launcher.resultLauncher.launch(intent1, null);
                }
                break;
            }
            case 14: {
                DiyFunctionsActivity diyFunctionsActivity = (DiyFunctionsActivity) target;
                // Hides the intro layout and button and shows the detail layout and button in
                // their place, then sets the title.
                diyFunctionsActivity.binding.introLayout.setVisibility(View.GONE);
                diyFunctionsActivity.binding.introButton.setVisibility(View.GONE);
                diyFunctionsActivity.binding.detailLayout.setVisibility(View.VISIBLE);
                diyFunctionsActivity.binding.detailButton.setVisibility(View.VISIBLE);
                diyFunctionsActivity.binding.titleView.setText("朝花夕拾");
                break;
            }
            case 15: {
                PaperCalendarFragment fragment = (PaperCalendarFragment) target;
                // Five format entries are offered in this order, and the dialog gets an
                // ActionDispatcher built from this fragment with mode 22.
                ArrayList<AlbumItem> items = new ArrayList<>();
                AlbumItem upperDate = new AlbumItem();
                upperDate.title = "大写日期";
                items.add(upperDate);
                AlbumItem dateForm = new AlbumItem();
                dateForm.title = "日期形式";
                items.add(dateForm);
                AlbumItem numberForm = new AlbumItem();
                numberForm.title = "数字形式";
                items.add(numberForm);
                AlbumItem dateWithWeek = new AlbumItem();
                dateWithWeek.title = "日期与星期";
                items.add(dateWithWeek);
                AlbumItem custom = new AlbumItem();
                custom.title = "自定义";
                items.add(custom);
                BasePopupView dialog = new bottomItemChooseDialog(fragment.getActivity(), new ActionDispatcher(fragment, 22), items);
                fragment.getActivity();
                dialog.d = new PopupInfo();
                dialog.s();
                break;
            }
            case 16: {
                WhiteCalendarFragment fragment = (WhiteCalendarFragment) target;
                ArrayList<AlbumItem> items = new ArrayList<>();
                AlbumItem upperDate = new AlbumItem();
                upperDate.title = "大写日期";
                items.add(upperDate);
                AlbumItem dateForm = new AlbumItem();
                dateForm.title = "日期形式";
                items.add(dateForm);
                AlbumItem numberForm = new AlbumItem();
                numberForm.title = "数字形式";
                items.add(numberForm);
                AlbumItem dateWithWeek = new AlbumItem();
                dateWithWeek.title = "日期与星期";
                items.add(dateWithWeek);
                AlbumItem custom = new AlbumItem();
                custom.title = "自定义";
                items.add(custom);
                // The list is the same as in case 15, but the ActionDispatcher gets the
                // WhiteCalendarFragment and mode 25.
                BasePopupView dialog = new bottomItemChooseDialog(fragment.getActivity(), new ActionDispatcher(fragment, 25), items);
                fragment.getActivity();
                dialog.d = new PopupInfo();
                dialog.s();
                break;
            }
            case 17: {
                SetBirthActivity activity = (SetBirthActivity) target;
                // Until a date is selected, a click only opens the picker. Once dateSelected is
                // true, a click saves birthDate under "birthday", opens timeLapsesActivity and
                // finishes this screen.
                if (!activity.dateSelected) {
                    activity.showDatePicker();
                } else {
                    // 保存出生日期
                    MMKV.defaultMMKV().encode("birthday", activity.birthDate);
                    Intent intent = new Intent(activity, timeLapsesActivity.class);

                    // When the incoming "cover" extra is a String, that String is forwarded;
                    // otherwise the int extra, read with default 0, is forwarded under the same
                    // key.
                    intent.putExtra("cover", activity.intent.getStringExtra("cover") == null ? activity.intent.getIntExtra("cover", 0) : activity.intent.getStringExtra("cover"));
                    // color and color2 are passed along from this activity's fields unchanged.
                    intent.putExtra("color", activity.color);
                    intent.putExtra("color2", activity.color2);
                    activity.startActivity(intent);
                    activity.finish();
                }
                break;
            }
            default:
                TipPopup popup = (TipPopup) target;
                // ignoreNextClick swallows exactly one click: the flag is cleared and handleClick
                // is skipped, so the following click goes through.
                if (popup.ignoreNextClick) {
                    popup.ignoreNextClick = false;
                    break;
                }
                popup.handleClick();
                break;
        }
    }
}
