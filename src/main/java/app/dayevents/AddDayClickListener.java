/*
 * Handles the three buttons of the add-day screen, chosen by kind: 0 closes the screen, 1 toggles
 * the repeat flag, and any other value validates and saves the day being edited. Saving reads the
 * form into activity.day and checks that the title and end date are set. It then checks the date
 * against today for the day's type, writes the record, and starts a widget refresh and the sync
 * uploads. Finally it returns a result and finishes the activity. A failed check shows a snackbar
 * or a date error and leaves the screen open.
 */
package app.dayevents;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.snackbar.Snackbar;
import com.elderex.days.database.day;
import com.elderex.days.dayControll.addDayActivity;

import app.common.DateUtils;
import app.sync.SyncUtils;

import java.util.ArrayList;
import java.util.Collections;

public final class AddDayClickListener implements View.OnClickListener {
	/**
	 * Selects the branch in onClick; 0 and 1 are fixed actions, and every other value means save.
	 */
	public final int kind;
	public final addDayActivity activity;

	public AddDayClickListener(addDayActivity addDayActivity, int i) {
		this.kind = i;
		this.activity = addDayActivity;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
		case 0:
			activity.finish();
			return;
		case 1:
			// Flips between 1 and 0; any stored value other than 1 becomes 1.
			activity.day.setRepeat(activity.day.getRepeat() == 1 ? 0 : 1);
			activity.updateRepeat();
			return;
		default: {
			addDayActivity addday = activity;
			// Copies the form into addday.day before any check below reads its title or dates.
			addday.readInputs();
			day currentDay = addday.day;
			NestedScrollView scrollView;
			String message;
			if (currentDay.isNull(currentDay.getTitle())) {
				scrollView = addday.binding.scrollView;
				message = "\u8bf7\u5148\u586b\u5199\u65e5\u5b50\u6807\u9898";
			} else {
				// Passes when the day is lunar and its lunar date is not empty, or when it is not
				// lunar and its end time is none of -2, 0 or -1; otherwise the end-date snackbar
				// message is chosen below.
				if ((addday.day.isLunnerDate()
						|| addday.day.getEndTime() != -2L && addday.day.getEndTime() != 0L
								&& addday.day.getEndTime() != -1L)
						&& (!addday.day.isLunnerDate() || !addday.day.isLunnerDateEmpty())) {
					// For type "0" a negative day count from now to the end date is rejected, and
					// for other types a positive one; either is allowed when the end date is the
					// same day as lastEndTime, so an unchanged date can be resaved.
					boolean typeZero = "0".equals(addday.day.getType());
					long now = System.currentTimeMillis();
					if (typeZero) {
						if (DateUtils.daysBetween(now, addday.day.getEndTimeX()) < 0
								&& DateUtils.daysBetween(addday.lastEndTime, addday.day.getEndTimeX()) != 0) {
							addday.showDateError(false);
							return;
						}
					} else if (DateUtils.daysBetween(now, addday.day.getEndTimeX()) > 0
							&& DateUtils.daysBetween(addday.lastEndTime, addday.day.getEndTimeX()) != 0) {
						addday.showDateError(true);
						return;
					}
					// pick a random color for emoji days without a color
					if (addday.day.hasEmoji() && addday.day.getColor() == -1) {
						ArrayList<Integer> colors = new ArrayList<>();
						colors.add(Color.parseColor("#FF4040"));
						colors.add(Color.parseColor("#FF69B4"));
						colors.add(Color.parseColor("#4876FF"));
						colors.add(Color.parseColor("#00CED1"));
						colors.add(Color.parseColor("#9B30FF"));
						colors.add(Color.parseColor("#EE6A50"));
						colors.add(Color.parseColor("#7B68EE"));
						colors.add(Color.parseColor("#B03060"));
						colors.add(Color.parseColor("#1E90FF"));
						colors.add(Color.parseColor("#228B22"));
						colors.add(Color.parseColor("#FF1493"));
						colors.add(Color.parseColor("#FF7F50"));
						colors.add(Color.parseColor("#6495ED"));
						colors.add(Color.parseColor("#1E90FF"));
						colors.add(Color.parseColor("#008B8B"));
						colors.add(Color.parseColor("#00BFFF"));
						colors.add(Color.parseColor("#00CED1"));
						colors.add(Color.parseColor("#1E90FF"));
						colors.add(Color.parseColor("#FA8072"));
						colors.add(Color.parseColor("#DA70D6"));
						colors.add(Color.parseColor("#FFA500"));
						colors.add(Color.parseColor("#B2A7D9"));
						colors.add(Color.parseColor("#594d9c"));
						colors.add(Color.parseColor("#2E8B57"));
						colors.add(Color.parseColor("#A0522D"));
						colors.add(Color.parseColor("#ED6F43"));
						colors.add(Color.parseColor("#F0A0F8"));
						colors.add(Color.parseColor("#BC48F5"));
						colors.add(Color.parseColor("#916DF6"));
						// Shuffling and taking index 0 picks uniformly over the list entries; the
						// same value becomes both the light and the dark color.
						Collections.shuffle(colors);
						addday.day.setColor(colors.get(0));
						addday.day.setColor_dark(colors.get(0));
					}
					// Set before update or save so that the written record carries the flag.
					addday.day.setNeed_sycn(1);
					addday.day.checkPicName();
					// Edit mode overwrites the record with the day's own id; otherwise a new
					// record is saved.
					if (addday.editMode) {
						day editedDay = addday.day;
						editedDay.update(editedDay.getId());
					} else {
						addday.day.save();
					}
					// Mode 1 of WidgetRefreshRunnable is the widget refresh branch, run here on
					// its own thread.
					new Thread(new WidgetRefreshRunnable(addday, 1)).start();
					SyncUtils.uploadDaysInBackground();
					// When editing, a changed cropped picture is queued for upload if the day has
					// a cover, and the old one is always queued for deletion; when adding, only a
					// cover is uploaded.
					if (addday.editMode) {
						if (!addday.day.getPicture_cut().equals(addday.originalCutPicture)) {
							if (addday.day.hasCover()) {
								SyncUtils.addUploadPic(addday.day.getPicture_cut());
							}
							SyncUtils.addDeletePic(addday.originalCutPicture);
						} else {
							Log.d("addDayActivity", "\u56fe\u7247\u76f8\u540c");
						}
					} else if (addday.day.hasCover()) {
						SyncUtils.addUploadPic(addday.day.getPicture_cut());
					} else {
						Log.d("addDayActivity", "\u662f\u6dfb\u52a0\uff0c\u4f46\u662f\u6ca1\u6709\u56fe\u7247");
					}
					// Result code 0 with an empty intent is set before finishing; the toast is
					// shown only when showDoneToast is set.
					addday.setResult(0, new Intent());
					if (addday.showDoneToast) {
						Toast.makeText(addday, "\u65e5\u5b50\u6dfb\u52a0\u5b8c\u6210\u5566 \ud83c\udf89", Toast.LENGTH_SHORT).show();
					}
					addday.FinishActivity(null);
					return;
				}
				scrollView = addday.binding.scrollView;
				message = "\u8bf7\u5148\u8bbe\u7f6e\u65e5\u5b50\u622a\u6b62\u65e5\u671f";
			}
			// Reached when the title is empty or the date check fails, showing the message chosen
			// in that branch.
			Snackbar.make(scrollView, message, Snackbar.LENGTH_SHORT).show();
			return;
		}
		}
	}
}
