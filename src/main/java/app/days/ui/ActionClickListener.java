package app.days.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elderex.days.browse.urlBrowseActivity;
import com.elderex.days.database.box;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.dayList.dayDetailsActivity;
import com.elderex.days.dialog.AddBoxCallback;
import com.elderex.days.dialog.CenterPostChooseDialog;
import com.elderex.days.dialog.colorPickerDialog;
import com.elderex.days.dialog.setTypeBottomDialog;
import com.elderex.days.share.PaperCalendarFragment;
import com.elderex.days.share.WhiteCalendarFragment;
import com.elderex.days.sycn.sycnActivity;
import com.elderex.daysasd.R;

import java.util.ArrayList;

import app.callbacks.DialogCallback;
import app.common.DialogHelper;
import app.ui.ChooseDayDialog;
import app.ui.DayMenu;

/**
 * Click behaviours picked by kind; target must be the type that kind casts it to. 0 and 1 open the
 * sync help, 4 and 12 close their activity, 5 flips the day page layout, 6 pauses or resumes the
 * background music, 7 and 9 close their popup, 8 opens the label menu of the day chooser, 10 asks
 * for a new label, 13 and 14 edit the card title, 15 opens the WebDAV help.
 */
public final class ActionClickListener implements View.OnClickListener {

    /** The help page of the sync and WebDAV screens. */
    public static final String HELP_URL = "https://support.qq.com/embed/phone/PRODUCT_ID/faqs/118096";

    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
            case 1:
                ((sycnActivity) target).useHelp(view);
                return;
            case 4:
            case 12:
                ((Activity) target).finish();
                return;
            case 5:
                ((DayListActivity.DayAdapter) target).outer.changeLayout(view);
                return;
            case 6: {
                dayDetailsActivity.chooseMusicDialog musicDialog = (dayDetailsActivity.chooseMusicDialog) target;
                dayDetailsActivity activity = musicDialog.activity;
                // The play button shows what a tap does next.
                if (activity.mediaPlayer.isPlaying()) {
                    activity.mediaPlayer.pause();
                    activity.setPlayingIcon(false);
                    musicDialog.playButton.setImageResource(R.drawable.ic_play_music_white);
                } else {
                    activity.mediaPlayer.start();
                    activity.setPlayingIcon(true);
                    musicDialog.playButton.setImageResource(R.drawable.ic_pause_music_white);
                }
                return;
            }
            case 7:
                ((CenterPostChooseDialog) target).h();
                return;
            case 8: {
                ChooseDayDialog chooser = (ChooseDayDialog) target;
                DayMenu menu = new DayMenu(chooser.context);
                menu.listener = new DialogCallback(chooser, 8);
                chooser.menu = menu;
                menu.show(view);
                return;
            }
            case 9:
                ((colorPickerDialog) target).h();
                return;
            case 10: {
                setTypeBottomDialog dialog = (setTypeBottomDialog) target;
                // A name already used by a label is refused by the input dialog.
                ArrayList<String> titles = new ArrayList<>();
                for (box b : dialog.boxes) {
                    titles.add(b.getTitle());
                }
                DialogHelper nameDialog = new DialogHelper();
                nameDialog.showInputDialogWithList(dialog.context, dialog.textColor, "新建标签", "", "标签名称",
                        "确定", "取消", titles, "该标签已存在", InputType.TYPE_CLASS_TEXT,
                        new AddBoxCallback(dialog, nameDialog));
                return;
            }
            case 13:
            case 14: {
                // 13: the paper calendar card's title; 14: the white calendar card's title line.
                TextView title = kind == 13 ? ((PaperCalendarFragment) target).binding.title : ((WhiteCalendarFragment) target).binding.emoji;
                DialogHelper titleDialog = new DialogHelper();
                titleDialog.showInputDialogWithList(((Fragment) target).getActivity(), -16777216, "自定义标题",
                        title.getText().toString(), "标题文本", "确定", "取消", null,
                        "与原来的相同", InputType.TYPE_CLASS_TEXT, new DialogHelper.InputCallback() {
                            @Override
                            public void onInput(String input) {
                                title.setText(input);
                                titleDialog.dialog.dismiss();
                            }

                            @Override
                            public void cancel() {
                                titleDialog.dialog.dismiss();
                            }
                        });
                return;
            }
            default: {
                Context context = (Context) target;
                Intent intent = new Intent(context, urlBrowseActivity.class);
                intent.putExtra("url", HELP_URL);
                intent.putExtra("title", "使用帮助");
                context.startActivity(intent);
            }
        }
    }
}
