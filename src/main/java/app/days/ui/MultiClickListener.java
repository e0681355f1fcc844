/*
 * Handles clicks that need up to three objects besides the view: launching an external video
 * preview, switching the main screen's theme dialog into alternate mode, and opening a day from
 * the main list. The objects are stored untyped and cast per branch, so first, second and third
 * must be given in the order and types that kind's branch expects. The two list branches follow
 * one path: mark the row pressed, post a delayed follow-up 30 ms later, then start either a
 * festival detail screen or the day list along with a freshly built shared copy of the filtered
 * days.
 */
package app.days.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.elderex.days.database.day;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.festivals.festivalDetailsActivity;
import com.elderex.days.main.MainActivity;
import com.elderex.daysasd.R;

import app.launch.PreviewLauncher;
import tasks.DelayedItemTask;
import app.report.ThemeUtils;
import state.AppState;
import app.ui.binding.ThemeDialogBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class MultiClickListener implements View.OnClickListener {

    /**
     * Selects the branch; any value other than 0, 1 or 2 runs the default branch, which expects an
     * ItemHolder in second.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiClickListener(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // Only second and third are read here: second is the video path and third is the
                // container whose context launches the preview.
                String videoPath = (String) second;
                ViewGroup container = (ViewGroup) third;
                Intent intent = new Intent();
                // The bundle carries the external-preview flag and the path, and this bundle is
                // what PreviewLauncher receives.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isExternalPreviewVideo", true);
                bundle.putString("videoPath", videoPath);
                intent.putExtras(bundle);
                PreviewLauncher.startVideoPreview(container.getContext(), bundle, 166);
                return;
            }
            case 1: {
                MainActivity activity = (MainActivity) first;
                ThemeDialogBinding binding = (ThemeDialogBinding) second;
                Dialog dialog = (Dialog) third;
                // Acts only while alternate mode is off, so once it is on, further clicks leave
                // the dialog open and the colours unchanged.
                if (!activity.alternateMode) {
                    activity.enableAlternateMode();
                    // The unselected label and icon take theme attribute colours, falling back to
                    // opaque black (-16777216), while the selected ones take the activity's accent
                    // colour; the marks swap so only the selected one shows.
                    int titleColor =
                            ThemeUtils.getAttrColor(
                                    activity,
                                    R.attr.titleColor,
                                    -16777216);
                    binding.unselectedLabel.setTextColor(titleColor);
                    binding.selectedLabel.setTextColor(activity.accentColor);
                    activity.iconDrawable.setTint(
                            ThemeUtils.getAttrColor(
                                    activity,
                                    R.attr.toolbar_icon_color,
                                    -16777216));
                    activity.accentIconDrawable.setTint(activity.accentColor);
                    binding.selectedIcon.setImageDrawable(activity.accentIconDrawable);
                    binding.unselectedIcon.setImageDrawable(activity.iconDrawable);
                    binding.unselectedMark.setVisibility(View.GONE);
                    binding.selectedMark.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                }
                return;
            }
            case 2: {
                MainActivity.MainDayAdapter adapter =
                        (MainActivity.MainDayAdapter) first;
                MainActivity.MainDayAdapter.DayHolder holder =
                        (MainActivity.MainDayAdapter.DayHolder) second;
                day item = (day) third;
                MainActivity activity1 = adapter.activity;
                int requestCode = MainActivity.REQUEST_CODE;
                Objects.requireNonNull(activity1);
                // Press feedback is applied at once, and DelayedItemTask with code 2 is posted 30
                // ms later through the activity's handler, so it runs after startActivity below
                // has been called.
                holder.binding.content
                        .setBackgroundColor(adapter.pressedColor);
                item.setShowPressed(true);
                adapter.activity.handler.postDelayed(
                        new DelayedItemTask(adapter, holder, item, 2),
                        30L);
                Intent intent;
                // createMethod 1 opens festival details by title with needLoadData set; every
                // other value opens the day list.
                if (item.getCreateMethod() == 1) {
                    intent = new Intent(adapter.activity, festivalDetailsActivity.class);
                    intent.putExtra("title", item.getTitle());
                    intent.putExtra("needLoadData", true);
                } else {
                    intent = new Intent(adapter.activity, DayListActivity.class);
                    intent.putExtra("day", item);
                    // Replaces the shared static list with the days that pass matchesFilter, in
                    // dayList order, and sets pos to the clicked day's index inside that filtered
                    // list. Example: dayList A, B, C with B filtered out and C clicked gives
                    // AppState.dayList A, C and pos 1. createTime is the identity check, so if
                    // several days share it the last match's index wins, and if the clicked day is
                    // filtered out no pos extra is put.
                    AppState.dayList = new ArrayList<>();
                    Iterator<day> iterator =
                            adapter.activity.dayList.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        day candidate = iterator.next();
                        if (adapter.matchesFilter(candidate)) {
                            AppState.dayList.add(candidate);
                            if (candidate.getCreateTime()
                                    == item.getCreateTime()) {
                                intent.putExtra("pos", index);
                            }
                            index++;
                        }
                    }
                }
                adapter.activity.startActivity(intent);
                return;
            }
            default: {
                // Same path as case 2 but for an ItemHolder row, and DelayedItemTask gets code 4
                // instead of 2.
                MainActivity.MainDayAdapter adapter =
                        (MainActivity.MainDayAdapter) first;
                MainActivity.MainDayAdapter.ItemHolder holder =
                        (MainActivity.MainDayAdapter.ItemHolder) second;
                day item = (day) third;
                MainActivity activity1 = adapter.activity;
                int requestCode = MainActivity.REQUEST_CODE;
                Objects.requireNonNull(activity1);
                holder.binding.content
                        .setBackgroundColor(adapter.pressedColor);
                item.setShowPressed(true);
                adapter.activity.handler.postDelayed(
                        new DelayedItemTask(adapter, holder, item, 4),
                        30L);
                Intent intent;
                if (item.getCreateMethod() == 1) {
                    intent = new Intent(adapter.activity, festivalDetailsActivity.class);
                    intent.putExtra("title", item.getTitle());
                    intent.putExtra("needLoadData", true);
                } else {
                    intent = new Intent(adapter.activity, DayListActivity.class);
                    intent.putExtra("day", item);
                    AppState.dayList = new ArrayList<>();
                    Iterator<day> iterator =
                            adapter.activity.dayList.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        day candidate = iterator.next();
                        if (adapter.matchesFilter(candidate)) {
                            AppState.dayList.add(candidate);
                            if (candidate.getCreateTime()
                                    == item.getCreateTime()) {
                                intent.putExtra("pos", index);
                            }
                            index++;
                        }
                    }
                }
                adapter.activity.startActivity(intent);
            }
        }
    }
}
