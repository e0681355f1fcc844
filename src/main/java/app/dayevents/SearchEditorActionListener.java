/*
 * Handles the editor action key on two screens chosen by kind: 0 clears focus from the add-day
 * title field, and any other kind clears focus from the search field and hides the keyboard.
 */
package app.dayevents;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.main.search.searchActivity;

import app.BaseActivity;
import app.report.ByteEncoder;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
	public final int kind;
	public final Object target;

	public SearchEditorActionListener(BaseActivity baseActivity, int i) {
		this.kind = i;
		target = baseActivity;
	}

	@Override
	public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
		switch (kind) {
		case 0: {
			addDayActivity activity = (addDayActivity) target;
			// A null event, as Android passes for IME action buttons, or an Enter key event clears
			// focus; returning false lets the default handling run too.
			if (keyEvent == null || keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
				activity.binding.titleEdit.clearFocus();
			}
			return false;
		}
		default: {
			searchActivity activity = (searchActivity) target;
			((EditText) activity.binding.etSearch).clearFocus();
			ByteEncoder.hideKeyboard(activity);
			// Returning true consumes the action, so no default handling follows.
			return true;
		}
		}
	}
}
