/*
 * Abstract base for the payment panels. Subclasses fill the header, body and footer containers and
 * report the mode, selection, position and readiness that NextClickListener reads on submit. It
 * also listens to PayState, and only setBusy acts on its callbacks. Static helpers read JSON
 * strings, style link text and send debug-only reports.
 */
package app.payment.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.UiConfig;
import app.graphics.ColorStates;
import app.payment.form.PayState;
import app.report.ByteEncoder;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BasePayView extends LinearLayout implements PayState.Listener {
  public Button nextButton;

  public Button submitButton;

  public String buttonText;

  public Context context;

  public RelativeLayout contentLayout;

  public abstract void buildHeader(RelativeLayout container);

  public abstract void buildBody(RelativeLayout container);

  public abstract void buildFooter(RelativeLayout container);

  public abstract int getMode();

  public abstract PayState.StateResult getSelection();

  public abstract String getPageTag();

  /**
   * Subclasses without a list keep position 0.
   */
  public int getPosition() {
    return 0;
  }

  public abstract boolean isReady();

  public String getButtonText() {
    return buttonText;
  }

  /**
   * Hooks for the page: reset clears the view's input, onRefresh redraws it from new data. The
   * views that have neither keep these empty bodies.
   */
  public void reset() {
  }

  public void onRefresh() {
  }

  public String title;

  public String tag;

  /**
   * SupportClickListener casts this to PayUi.LinkHandler.
   */
  public Listener listener;

  /**
   * NextClickListener casts this to BankPayPage.Callbacks; when it is null, the next tap does
   * nothing.
   */
  public Selection target;

  public BasePayView(Context context) {
    super(context);
    this.context = context;
    setOrientation(VERTICAL);
  }

  /**
   * Returns null for a null object or a missing key; the JSONException from getString is caught
   * and printed, not thrown.
   */
  public static String getJsonString(JSONObject json, String key) {
    if (json != null) {
      try {
        return json.getString(key);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  /**
   * Link-style text with one color per view state; a null view is ignored.
   */
  public static void applyTextStyle(TextView textView) {
    if (textView == null) {
      return;
    }
    textView.setTextSize(16);
    ColorStateList colors = ColorStates.create(0xff5ca3da, 0xffa6cafd, 0xffa6cafd, 0xff999999);
    textView.setTextColor(colors);
  }

  // The next button stays disabled while the form is busy.
  @Override
  public final void setBusy(boolean busy) {
    // submitButton must be assigned before PayState reports busy state.
    submitButton.setEnabled(!busy);
  }

  @Override
  public final void onMessage(String message) {
  }

  @Override
  public final void onAction(String action, String data) {
  }

  public interface Listener {
  }

  public interface Selection {
  }

  @Override
  public final void onSelect(PayState.StateResult result) {
  }

  /**
   * Forwards the message to ByteEncoder.report only when UiConfig.DEBUG is set.
   */
  public static void logEvent(Context context, String message) {
    if (UiConfig.DEBUG) {
      Arrays.toString((Object[]) null);
      Arrays.toString((Object[]) null);
      ByteEncoder.report(context, message);
    }
  }
}
