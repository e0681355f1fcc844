/*
 * Dispatches one View click to one of several behaviours chosen by the integer type given at
 * construction, with owner, data and holder carrying whatever that behaviour needs and cast to
 * concrete types inside each case. Type 0 opens a video preview, type 1 draws a random emoji into
 * a dialog binding, type 2 hands a day to a chooser dialog's callback, and types 3 and 4 open day
 * or festival details from the search list. Every other type hides the keyboard when a shared flag
 * is set and then cancels an input callback. A wrong pairing of type and objects is not caught at
 * construction; it fails with ClassCastException on the first click.
 */
package app.callbacks2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elderex.days.database.day;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.emoji.emojiChooseActivity;
import com.elderex.days.festivals.festivalDetailsActivity;
import com.elderex.days.main.search.searchActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.actions.DialogHolder;
import binding.DialogEmojiChooseBinding;
import app.ui.DayAdapter;
import app.ui.ChooseDayDialog;
import app.callbacks.CallbackAdapter;
import app.common.DialogHelper;
import app.launch.PreviewLauncher;
import app.report.ByteEncoder;
import emoji.EmojiSettings;
import state.AppState;
import tasks.DelayedItemTask;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 4 have their own cases, and every other value, negative
     * ones included, takes the default branch.
     */
    public final int type;
    /**
     * Its class depends on type: the DialogHolder in case 1, a DayAdapter in case 2, the
     * SearchDayAdapter in cases 3 and 4, and a one-element boolean array in the default case.
     */
    public final Object owner;
    /**
     * The video path in case 0, the emoji list in case 1, the day in case 2, the view holder in
     * cases 3 and 4, and a Context in the default case.
     */
    public final Object data;
    /**
     * The parent ViewGroup in case 0, the dialog binding in case 1, the day in cases 3 and 4, and
     * the InputCallback in the default case; case 2 does not read it.
     */
    public final Object holder;

    public ItemClickListener(Object owner, Object data, Object holder, int type) {
        this.type = type;
        this.owner = owner;
        this.data = data;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {

            case 0:
                String path = (String) data;
                ViewGroup parent = (ViewGroup) holder;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("videoPath", path);
                intent.putExtras(bundle);
                // Only the bundle, holding the path under "videoPath", and the parent's context
                // are passed to startVideoPreview, together with the value 166 as given.
                PreviewLauncher.startVideoPreview(parent.getContext(), bundle, 166);
                break;
            case 1:
                DialogHolder dialogHolder = (DialogHolder) owner;
                List<emojiChooseActivity.EmojiChoice> myEmojiList = (List<emojiChooseActivity.EmojiChoice>) data;
                DialogEmojiChooseBinding binding = (DialogEmojiChooseBinding) holder;

                // Any emoji of the list may be drawn. The list must not be empty, because nextInt(0)
                // throws.
                dialogHolder.emojiChoice = myEmojiList.get(new Random().nextInt(myEmojiList.size()));

                // 最多重抽三次，尽量抽到 type 为 0 的表情
                if (dialogHolder.emojiChoice.type != 0) {
                    // Each redraw is independent, so a final pick whose type is not 0 needs all
                    // four draws to miss type 0; if half the list has type 0, that happens 1 time
                    // in 16.
                    dialogHolder.emojiChoice = myEmojiList.get(new Random().nextInt(myEmojiList.size()));
                }
                if (dialogHolder.emojiChoice.type != 0) {
                    dialogHolder.emojiChoice = myEmojiList.get(new Random().nextInt(myEmojiList.size()));
                }
                if (dialogHolder.emojiChoice.type != 0) {
                    dialogHolder.emojiChoice = myEmojiList.get(new Random().nextInt(myEmojiList.size()));
                }

                // The typeface is set only while useCustomFont is on; when it is off, the TextView
                // keeps whatever typeface it already had.
                if (EmojiSettings.useCustomFont) {
                    binding.emoji.setTypeface(EmojiSettings.typeface);
                }
                binding.emoji.setText(dialogHolder.emojiChoice.emoji);
                ((TextView) binding.titleEmoji).setText(dialogHolder.emojiChoice.title);
                break;
            case 2:
                DayAdapter adapter = (DayAdapter) owner;
                day item = (day) data;

                ((ChooseDayDialog) ((CallbackAdapter) adapter.listener).target).callback.onDaySelected(item);
                break;
            case 3:
                com.elderex.days.main.search.searchActivity.SearchDayAdapter adapter1 = (com.elderex.days.main.search.searchActivity.SearchDayAdapter) owner;
                com.elderex.days.main.search.searchActivity.SearchDayAdapter.DayViewHolder viewHolder1 = (com.elderex.days.main.search.searchActivity.SearchDayAdapter.DayViewHolder) data;
                day item1 = (day) holder;
                // The row is painted gray and the day is marked pressed before navigating; the
                // DelayedItemTask posted 30 ms later gets the same adapter, holder and day, with
                // mode 3.
                viewHolder1.binding.content.setBackgroundColor(adapter1.buttonGrayColor);
                item1.setShowPressed(true);

                adapter1.activity.handler.postDelayed(new DelayedItemTask(adapter1, viewHolder1, item1, 3), 30L);
                Intent intent1;
                // For a nonzero createMethod, the details screen receives only the title and
                // needLoadData set to true, not the day object itself.
                if (item1.getCreateMethod() != 0) {
                    // 直接进入节日详情
                    intent1 = new Intent(adapter1.activity, festivalDetailsActivity.class);
                    intent1.putExtra("title", item1.getTitle());
                    intent1.putExtra("needLoadData", true);
                } else {
                    // 进入日子详情
                    intent1 = new Intent(adapter1.activity, DayListActivity.class);
                    intent1.putExtra("day", item1);
                    // AppState.dayList is replaced, keeping only days with createMethod 0 and
                    // itemType other than 12, 13 and 15. "pos" indexes this filtered list, not
                    // dayList. If the tapped day is third but one day before it is filtered out,
                    // pos is 1. Days are matched by createTime, so a later duplicate wins, and no
                    // match means no "pos" extra.
                    AppState.dayList = new ArrayList<>();
                    int pos = 0;
                    for (day it : adapter1.activity.days) {
                        if (it.getCreateMethod() == 0 && it.getItemType() != 12 && it.getItemType() != 15 && it.getItemType() != 13) {
                            AppState.dayList.add(it);
                            if (it.getCreateTime() == item1.getCreateTime()) {
                                intent1.putExtra("pos", pos);
                            }
                            pos++;
                        }
                    }
                }
                // The activity is started only after AppState.dayList has been rebuilt, so the
                // list that "pos" indexes is already in place when DayListActivity is created.
                adapter1.activity.startActivity(intent1);
                break;
            case 4:
                com.elderex.days.main.search.searchActivity.SearchDayAdapter adapter2 = (com.elderex.days.main.search.searchActivity.SearchDayAdapter) owner;
                com.elderex.days.main.search.searchActivity.SearchDayAdapter.TodayViewHolder viewHolder2 = (com.elderex.days.main.search.searchActivity.SearchDayAdapter.TodayViewHolder) data;
                day item2 = (day) holder;
                viewHolder2.binding.content.setBackgroundColor(adapter2.buttonGrayColor);
                item2.setShowPressed(true);

                // This follows the same flow as case 3, but for a TodayViewHolder, and the
                // DelayedItemTask gets mode 5 instead of 3; the dayList filter and the "pos" rule
                // are identical.
                adapter2.activity.handler.postDelayed(new DelayedItemTask(adapter2, viewHolder2, item2, 5), 30L);
                Intent intent2;
                if (item2.getCreateMethod() != 0) {
                    // 直接进入节日详情
                    intent2 = new Intent(adapter2.activity, festivalDetailsActivity.class);
                    intent2.putExtra("title", item2.getTitle());
                    intent2.putExtra("needLoadData", true);
                } else {
                    // 进入日子详情
                    intent2 = new Intent(adapter2.activity, DayListActivity.class);
                    intent2.putExtra("day", item2);
                    AppState.dayList = new ArrayList<>();
                    int pos = 0;
                    for (day it : adapter2.activity.days) {
                        if (it.getCreateMethod() == 0 && it.getItemType() != 12 && it.getItemType() != 15 && it.getItemType() != 13) {
                            AppState.dayList.add(it);
                            if (it.getCreateTime() == item2.getCreateTime()) {
                                intent2.putExtra("pos", pos);
                            }
                            pos++;
                        }
                    }
                }
                adapter2.activity.startActivity(intent2);
                break;
            default:
                boolean[] finalFirst = (boolean[]) owner;
                Context finalContext = (Context) data;
                DialogHelper.InputCallback finalNegative = (DialogHelper.InputCallback) holder;
                // The flag is read from the shared one-element array when the click happens, so
                // its current value, not its value at construction, decides whether the keyboard
                // is hidden; cancel runs either way.
                if (finalFirst[0]) {
                    ByteEncoder.hideKeyboard(finalContext);
                }
                finalNegative.cancel();
                break;
        }
    }
}
