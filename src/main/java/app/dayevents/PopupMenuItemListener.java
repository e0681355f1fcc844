/*
 * Handles popup menu clicks for two owners chosen by kind. For an addDayActivity it switches the
 * end date between lunar and solar form. For a CustomImageViewerPopup it asks for confirmation
 * before deleting. Each return is false, so the click is reported as not consumed.
 */
package app.dayevents;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.dayList.CustomImageViewerPopup;
import com.elderex.daysasd.R;

import app.common.DateUtils;
import app.common.DialogHelper;
import lunar.LunarCalendar;
import days.listeners.ConfirmCancelListener;

import java.util.Calendar;

public final class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {
	public final int kind;
	public final Object target;

	public PopupMenuItemListener(Object obj, int i) {
		this.kind = i;
		this.target = obj;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem menuItem) {
		switch (kind) {
		case 0: {
			addDayActivity activity = (addDayActivity) target;
			int itemId = menuItem.getItemId();
			// The solar item acts only when the day is currently lunar, clearing the flag and the
			// lunar date; the lunar item acts only when the day is not lunar yet.
			if (itemId != R.id.lunner) {
				if (itemId != R.id.newDate || !activity.day.isLunnerDate()) {
					return false;
				}
				activity.day.setIsLunner(0);
				activity.day.setLunnerDate("");
			} else {
				if (activity.day.isLunnerDate()) {
					return false;
				}
				activity.day.setIsLunner(1);
				// Truncating the end time to midnight makes both the converted date and the time
				// passed to updateEndTime refer to the start of that day.
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(activity.day.getEndTimeX());
				calendar.set(Calendar.HOUR_OF_DAY, 0);
				calendar.set(Calendar.MINUTE, 0);
				calendar.set(Calendar.SECOND, 0);
				calendar.set(Calendar.MILLISECOND, 0);
				// Only end times above 10000 ms are converted; otherwise the lunar flag stays set
				// with no lunar date, and only the end date text is refreshed.
				if (activity.day.getEndTimeX() > 10000L) {
					int[] lunar = LunarCalendar.solarToLunar(calendar.get(Calendar.YEAR),
							calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
					// lunar[0], lunar[1] and lunar[2] each go through padTwoDigits and are
					// concatenated in that order.
					activity.day.setLunnerDate(
							DateUtils.padTwoDigits(lunar[0]) + DateUtils.padTwoDigits(lunar[1]) + DateUtils.padTwoDigits(lunar[2]));
					activity.day.setIsLunner(1);
					// Returns here without calling updateEndDateText; updateEndTime gets
					// Calendar's 0-based month.
					activity.updateEndTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
							calendar.get(Calendar.DAY_OF_MONTH), calendar.getTimeInMillis());
					return false;
				}
			}
			activity.updateEndDateText();
			return false;
		}
		default: {
			CustomImageViewerPopup popup = (CustomImageViewerPopup) target;
			int itemId = menuItem.getItemId();
			if (itemId != R.id.delete) {
				if (itemId == R.id.open) {
					throw null;
				}
				if (itemId == R.id.share) {
					throw null;
				}
			} else {
				// The confirm dialog gets null as its first argument and a ConfirmCancelListener
				// that holds both the popup and this helper.
				DialogHelper dialogHelper = new DialogHelper();
				dialogHelper.showConfirmDialog(null, "\u63d0\u793a", "\u4f60\u662f\u5426\u60f3\u5220\u9664\u8fd9\u4e2a\u77ac\u95f4\uff1f",
						"\u5220\u9664", "\u53d6\u6d88", new ConfirmCancelListener(popup, dialogHelper));
			}
			return false;
		}
		}
	}
}
