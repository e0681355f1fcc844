/*
 * Builds the login page of the payment flow from three parts: a title header, a user-name and
 * password form described as JSON and handed to PayState, and a footer with forgot-password and
 * register links. PaymentView calls the two link setters first, then buildHeader, buildBody and
 * buildFooter, and then reads isReady to enable the submit button. The form made in buildBody is
 * shared by getUserName, isReady and getSelection, and it is released when the panel leaves the
 * window.
 */
package app.payment.ui;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unionpay.mobile.android.utils.PreferenceUtils;

import helper.ColorListHelper;

import app.payment.form.PayState;

import widgets.ActionRunnable;

import units.Dimens;

import org.json.JSONArray;
import org.json.JSONObject;

import app.text.Event;

import app.config.UiConfig;

public final class LoginPanel extends BasePayView {
    public TextView forgetView;
    public JSONObject forgetLinkData;
    public TextView registerView;
    public JSONObject registerLinkData;
    public RelativeLayout linksLayout;
    /**
     * Null until buildBody runs, and every accessor below treats null as "no form yet".
     */
    public PayState form;

    /**
     * Returns the current value of the form's user_name field. It returns an empty string when the
     * form is not built or has no such field.
     */
    public final String getUserName() {
        String userName = "";
        if (null != form) {
            ActionRunnable.Entry entry = PayState.findField(form.fields, "user_name");
            if (null != entry) {
                userName = entry.getValue();
            }
        }
        return userName;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        String userName = getUserName();
        boolean isEmpty = TextUtils.isEmpty(userName);
    }


    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the form's resources when the panel is detached from the window.
        if (null != form) {
            form.release();
        }
    }


    @Override
    public final void reset() {
    }

    @Override
    public final String getPageTag() {
        return tag;
    }

    /**
     * Reports this page as the LOGIN option, the same flag PaymentView clears from its option mask
     * while this page is shown.
     */
    @Override
    public final int getMode() {
        return PayFlags.LOGIN;
    }

    /**
     * Reports ready while no form exists. Once the form exists it is ready only when
     * PayState.isComplete says so, and PaymentView uses this to enable the submit button.
     */
    @Override
    public final boolean isReady() {
        return null == form || form.isComplete();
    }

    /**
     * Always stores the data, but applies the label only if buildFooter has already created
     * forgetView. PaymentView calls this before buildFooter, so at that point it just stores the
     * data and the footer reads forgetLinkData later. When called after the footer exists, a
     * non-empty label also makes the links row visible again if buildFooter hid it.
     */
    public final LoginPanel setForgetLinkData(JSONObject forgetLinkData) {
        this.forgetLinkData = forgetLinkData;
        if (null != forgetView) {
            String label = getJsonString(forgetLinkData, "label");
            if (!TextUtils.isEmpty(label)) {
                forgetView.setText(Html.fromHtml(label));
                if (null != linksLayout) {
                    linksLayout.setVisibility(VISIBLE);
                }
            }
        }
        return this;
    }

    /**
     * Works like setForgetLinkData, but for the register link and registerView.
     */
    public final LoginPanel setRegisterLinkData(JSONObject registerLinkData) {
        this.registerLinkData = registerLinkData;
        if (null != registerView) {
            String label = getJsonString(registerLinkData, "label");
            if (!TextUtils.isEmpty(label)) {
                registerView.setText(Html.fromHtml(label));
                if (null != linksLayout) {
                    linksLayout.setVisibility(VISIBLE);
                }
            }
        }
        return this;
    }

    @Override
    public final String getButtonText() {
        return buttonText;
    }

    /**
     * Describes the form as a JSON array of field objects, first user_name and then password. The
     * user_name pattern allows 1 to 64 letters, digits, dots, @ or underscores, so "a.b@c_1" fits
     * and "a b" does not.
     */
    private JSONArray buildForm() {
        JSONArray data = new JSONArray();
        String userName = PreferenceUtils.d(context, "last_user", "tag3");
        try {
            JSONObject field = new JSONObject();
            field.put("label", "");
            field.put("name", "user_name");
            // The value key is added only for a non-null, non-empty stored string, so otherwise
            // the field starts unfilled.
            if (!(null == userName || userName.length() == 0)) {
                field.put("value", userName);
            }
            field.put("regexp", "[.@_A-Za-z0-9]{1,64}");
            field.put("type", "user_name");
            field.put("tip", "");
            field.put("placeholder", Event.strings.userNamePlaceholder);
            data.put(field);

            field = new JSONObject();
            field.put("label", "");
            field.put("name", "password");
            field.put("type", "password");
            field.put("placeholder", Event.strings.passwordPlaceholder);
            data.put(field);
        } catch (Exception e) {
        }

        return data;
    }

    @Override
    public final void buildBody(RelativeLayout parent) {
        // Keeps the PayState in form, which isReady, getSelection and getUserName all read.
        form = new PayState(context, buildForm(), this, "");
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp2.topMargin = UiConfig.MARGIN;
        parent.addView(form, lp2);
    }

    @Override
    public final void buildHeader(RelativeLayout parent) {
        TextView textView = new TextView(context);
        textView.setText(title);
        textView.setTextColor(0xff333333);
        textView.setTextSize(16f);

        RelativeLayout.LayoutParams flp = ColorListHelper.createLayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        flp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        flp.leftMargin = Dimens.dp(context, 10);
        parent.addView(textView, flp);
    }

    @Override
    public final void buildFooter(RelativeLayout parent) {
        // Labels may contain HTML and are rendered through Html.fromHtml. An empty label leaves
        // the text view blank, but its click listener is still attached.
        String label = getJsonString(forgetLinkData, "label");
        forgetView = new TextView(context);
        applyTextStyle(forgetView);
        if (!TextUtils.isEmpty(label)) {
            forgetView.setText(Html.fromHtml(label));
        }
        forgetView.setOnClickListener(new ForgetPwdClickListener(this));

        RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        flp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        flp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        flp.leftMargin = Dimens.dp(context, 10);
        parent.addView(forgetView, flp);

        String registerLabel = getJsonString(registerLinkData, "label");
        registerView = new TextView(context);
        applyTextStyle(registerView);
        if (!TextUtils.isEmpty(registerLabel)) {
            registerView.setText(Html.fromHtml(registerLabel));
        }
        registerView.setOnClickListener(new RegisterClickListener(this));
        flp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        flp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        flp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        flp.rightMargin = Dimens.dp(context, 10);
        parent.addView(registerView, flp);

        // Hides the whole row when both labels are empty. Storing parent in linksLayout lets a
        // later setter with a label show it again.
        if (TextUtils.isEmpty(registerLabel) && TextUtils.isEmpty(label)) {
            parent.setVisibility(GONE);
        }
        linksLayout = parent;
    }

    /**
     * Returns null until buildBody has created the form. After that it returns whatever
     * PayState.getResult gives.
     */
    @Override
    public final PayState.StateResult getSelection() {
        PayState.StateResult result = null;
        if (null != form) {
            result = form.getResult();
        }
        return result;
    }

    public LoginPanel(Context context) {
        super(context);

    }

}
