/*
 * Stand-in for the bundled tooltip-menu library (package ze, not served by Maven Central): a small
 * popup of icon+text items shown at the spot where its anchor view was tapped. Its anchor listeners
 * are the app's own copies of the library's listeners (TouchPositionListener kind 3 records the
 * touch, ViewClickListener kind 18 hands the tap to handleClick()).
 */
package ze;

import android.graphics.drawable.GradientDrawable;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.aldenix.TouchPositionListener;
import app.callbacks2.ViewClickListener;

public class TipPopup {

    public interface StateListener {
    }

    public interface DismissCallback {
        void onDismiss();
    }

    public static class TipPopupBuilder {
        public interface TipAction {
            void onClick();
        }

        public final View anchorView;
        public int backgroundColor;
        public float textSize;
        public int textColor;
        public boolean arrowVisible;
        public boolean clippable;
        public boolean round;
        public boolean gradient;
        public int gap;
        public int backgroundRes;
        public int arrowRes;
        public final List<Pair<Integer, String>> items = new ArrayList<>();
        public final List<TipAction> itemActions = new ArrayList<>();

        public TipPopupBuilder(TextView anchorView) {
            this.anchorView = anchorView;
        }
    }

    public final TipPopupBuilder builder;
    public StateListener listener;
    public DismissCallback dismissCallback;
    public int touchX;
    public int touchY;
    public boolean ignoreNextClick;
    public PopupWindow window;

    public TipPopup(TipPopupBuilder builder) {
        this.builder = builder;
        builder.anchorView.setOnTouchListener(new TouchPositionListener(this, 3));
        builder.anchorView.setOnClickListener(new ViewClickListener(this, 18));
    }

    /** Shows the items where the anchor was last touched. */
    public void handleClick() {
        LinearLayout row = new LinearLayout(builder.anchorView.getContext());
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.backgroundColor);
        background.setCornerRadius(builder.round ? 16 : 0);
        row.setBackground(background);
        for (int i = 0; i < builder.items.size(); i++) {
            TextView item = new TextView(builder.anchorView.getContext());
            item.setText(builder.items.get(i).second);
            item.setTextColor(builder.textColor);
            item.setCompoundDrawablesWithIntrinsicBounds(builder.items.get(i).first, 0, 0, 0);
            item.setPadding(builder.gap * 4, builder.gap * 2, builder.gap * 4, builder.gap * 2);
            TipPopupBuilder.TipAction action = builder.itemActions.get(i);
            item.setOnClickListener(v -> action.onClick());
            row.addView(item);
        }
        window = new PopupWindow(row, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        window.setClippingEnabled(builder.clippable);
        int[] location = new int[2];
        builder.anchorView.getLocationOnScreen(location);
        window.showAtLocation(builder.anchorView, Gravity.TOP | Gravity.START, location[0] + touchX, location[1] + touchY - builder.gap);
    }

    public void dismiss() {
        if (window != null) {
            window.dismiss();
        }
    }
}
