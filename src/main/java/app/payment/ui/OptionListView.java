/*
 * Builds the list of payment option rows. addOption appends one clickable row to the given parent,
 * with a label on the left and an icon on the right, both looked up by the action code. Each row
 * gets an OptionClickListener holding that code, and the listener routes the tap through this
 * view's listener.
 */
package app.payment.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.data.SolarTermData;
import units.Dimens;
import helper.ColorListHelper;

import java.util.HashMap;

public class OptionListView extends LinearLayout {
  public Context context;

  public String title;

  /**
   * HTML label per action code; an action with no entry gets a blank label.
   */
  public HashMap<Integer, String> texts;

  /**
   * Icon per action code; a missing entry leaves the icon empty.
   */
  public HashMap<Integer, Drawable> icons;

  public Drawable background;

  public TextView label;

  public int mode;

  /**
   * Same values as the platform's WRAP_CONTENT (-2) and MATCH_PARENT (-1) layout constants.
   */
  public static final Integer WRAP_CONTENT = -2;

  public static final Integer MATCH_PARENT = -1;

  public static final int ITEM_MARGIN = SolarTermData.itemMargin;

  public interface Listener {
  }

  public Listener listener;

  public OptionListView(Context context) {
    super(context);
    this.context = context;
    this.mode = PayFlags.NONE;
    setOrientation(VERTICAL);
  }

  public final void addOption(LinearLayout parent, int action) {
    RelativeLayout item = new RelativeLayout(context);
    item.setClickable(true);
    if (background != null) {
      // Each row gets its own drawable from the shared constant state, so one row's pressed state
      // does not show on the others.
      item.setBackgroundDrawable(background.getConstantState().newDrawable());
    }
    item.setOnClickListener(new OptionClickListener(this, action));
    LinearLayout.LayoutParams itemParams =
        new LinearLayout.LayoutParams(MATCH_PARENT, SolarTermData.rowHeight);
    parent.addView(item, itemParams);

    ImageView icon = new ImageView(context);
    // The id lets the label's LEFT_OF rule refer to the icon.
    icon.setId(icon.hashCode());
    if (icons != null) {
      Drawable drawable = icons.get(action);
      if (drawable != null) {
        icon.setBackgroundDrawable(drawable);
      }
    }
    int iconSize = Dimens.dp(context, 15);
    RelativeLayout.LayoutParams iconParams =
        ColorListHelper.createLayoutParams(iconSize, iconSize, 15, -1);
    iconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
    iconParams.rightMargin = ITEM_MARGIN;
    item.addView(icon, iconParams);

    TextView labelView = new TextView(context);
    // Taps fall through to the row's click listener.
    labelView.setClickable(false);
    labelView.setTextSize(16);
    labelView.setTextColor(0xff333333);
    if (texts != null) {
      String text = texts.get(action);
      if (text != null) {
        labelView.setText(Html.fromHtml(text));
      }
    }
    RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
        MATCH_PARENT, WRAP_CONTENT);
    labelParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
    labelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
    // Keeps long labels from running under the icon.
    labelParams.addRule(RelativeLayout.LEFT_OF, icon.getId());
    labelParams.leftMargin = ITEM_MARGIN;
    item.addView(labelView, labelParams);
  }
}
