package app.dayevents;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;

import app.PopupScaleHelper;

/**
 * kinds 0 and 1 track keyboard visibility for their activity; any other kind relayouts a
 * PopupScaleHelper.
 */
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
			addDayActivity activity = (addDayActivity) target;
			Rect rect = new Rect();
			activity.binding.inputField.getWindowVisibleDisplayFrame(rect);
			// more than 200px hidden below the visible frame means the keyboard is shown
			activity.keyboardShown = activity.binding.inputField.getRootView().getHeight() - rect.bottom > 200;
			return;
		}
		case 1: {
			AldeNixActivity_shortcut activity = (AldeNixActivity_shortcut) target;
			Rect rect = new Rect();
			activity.binding.contentLayout.getWindowVisibleDisplayFrame(rect);
			activity.keyboardShown = activity.binding.contentLayout.getRootView().getHeight() - rect.bottom > 200;
			return;
		}
		default: {
			PopupScaleHelper helper = (PopupScaleHelper) target;
			View anchorView = helper.host.options.anchorView;
			// A null anchor counts as attached; a detached anchor skips the update.
			if (anchorView == null || anchorView.isAttachedToWindow()) {
				helper.updateLayout();
				// With no animator set, the scale is reset to full size.
				if (helper.animator == null) {
					helper.applyScale(1.0F, 1.0F);
				}
			}
			return;
		}
		}
	}
}
