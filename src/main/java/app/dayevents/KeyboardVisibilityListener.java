/*
 * Tracks whether the soft keyboard is open on one of two screens, chosen by kind: 0 sets
 * inputFocused on an addDayActivity, and 1 sets keyboardOpen on an AldeNixActivity_shortcut. Each
 * layout pass recomputes the flag from how far the visible window frame's bottom falls short of
 * the root view's height.
 */
package app.dayevents;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;


public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final int kind;
	public final Object target;

	public KeyboardVisibilityListener(Object obj, int i) {
		this.kind = i;
		this.target = obj;
	}

	@Override
	public final void onGlobalLayout() {
		switch (kind) {
		case 0: {
			// target must be an addDayActivity when kind is 0, or this cast throws
			// ClassCastException.
			addDayActivity activity = (addDayActivity) target;
			Rect rect = new Rect();
			activity.binding.titleEdit.getWindowVisibleDisplayFrame(rect);
			// more than 200px hidden below the visible frame means the keyboard is shown
			activity.inputFocused = activity.binding.titleEdit.getRootView().getHeight() - rect.bottom > 200;
			return;
		}
		case 1: {
			AldeNixActivity_shortcut activity = (AldeNixActivity_shortcut) target;
			Rect rect = new Rect();
			activity.binding.mainContainer.getWindowVisibleDisplayFrame(rect);
			// Same 200 px threshold as kind 0, measured from mainContainer.
			activity.keyboardOpen = activity.binding.mainContainer.getRootView().getHeight() - rect.bottom > 200;
			return;
		}
		}
	}
}
