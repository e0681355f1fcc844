package app.pay.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import host.PayHostActivity;

import java.util.HashMap;

import app.hce.HceManager;
import app.pay.config.CardApp;
import app.pay.ui2.BasePayView;
import app.payment.form.PayState;
import app.tasks.PayConfigSet;
import model.PageParams;

/**
 * A pay page with a card form (payState) and a wallet form (walletState): its buttons apply,
 * submit, confirm or run server actions through the engine. handler takes the wallet card's answer
 * (2004, 2006; see PayResultCallback), mainHandler the card payment built by PaymentTask (0).
 */
public class PayPage extends BasePayView {
    /** An input a submit depends on: the protocol agreement (a CheckBox) or the wallet's phone. */
    public static final class Method {
        public final TextView input;
        public final String errorMsg;
        public final String protocolTitle;
        public final String protocolUrl;

        public Method(TextView input, String errorMsg, String protocolTitle, String protocolUrl) {
            this.input = input;
            this.errorMsg = errorMsg;
            this.protocolTitle = protocolTitle;
            this.protocolUrl = protocolUrl;
        }

        public boolean isValid() {
            return input instanceof CheckBox ? ((CheckBox) input).isChecked() : input.getText().length() > 0;
        }

        public String getValue() {
            return input.getText().toString();
        }
    }

    /** The wallet card's EMV tags: the public ones are sent, the private ones stay on the phone. */
    public static final HashMap<String, String> publicTags = new HashMap<>();
    public static final HashMap<String, String> privateTags = new HashMap<>();

    public PayState payState;
    public PayState walletState;
    public Method cardMethod;
    public Method walletMethod;
    /** The request running: 3 submit, 7 or 8 action, 101 apply, 104 card secret; 0 none. */
    public int state;
    public int mode;
    public String selectedTag;
    public boolean pendingCheck;
    public boolean needCardSecret;
    public boolean cancelable = true;
    /** The wallet session; its cardKey encrypts the wallet's answer. */
    public final HceManager sessionInfo;
    public final Handler handler;
    public final Handler mainHandler;

    public PayPage(Context context, PageParams pageParams) {
        super(context, pageParams);
        sessionInfo = (HceManager) ((PayHostActivity) context).getComponent(HceManager.class.toString());
        handler = new Handler(Looper.getMainLooper(), new PayResultCallback(this));
        mainHandler = new Handler(Looper.getMainLooper(), msg -> {
            Bundle result = (Bundle) msg.obj;
            String body = result == null ? null : result.getString("action_resp_message");
            if (body == null || body.length() == 0) {
                stopQuery();
                showErrorPage(payInfo.errorText, false);
            } else {
                payEngine.sendRequest("pay", body, 0);
            }
            return true;
        });
        initViews();
    }

    /** Pays with card off the UI thread; without the card side registered, fails with code 5. */
    public static void submitPayment(PayPage page, CardApp card, String pin, HashMap extras) {
        Object config = ((PayHostActivity) page.context).getComponent(PayConfigSet.class.toString());
        if (config == null) {
            page.onFailure(5);
            return;
        }
        new Thread(new PaymentTask(page, (PayConfigSet) config, card, pin, extras)).start();
    }

    /** The card form's values, with the wallet form's on top. */
    public static HashMap getExtras(PayPage page) {
        HashMap extras = page.payState == null ? new HashMap() : page.payState.toParams();
        if (page.walletState != null) {
            extras.putAll(page.walletState.toParams());
        }
        return extras;
    }

    /** A click while a request runs is ignored. */
    public final boolean isBlocked() {
        return isQuerying();
    }

    /** Runs the option a tag names, as a command of the engine. */
    public void selectTag(String tag, String data) {
        payEngine.sendRequest(tag, data, 0);
    }

    public void submitApply(String params) {
        payEngine.sendRequest("apply", params, 0);
    }

    public void resetInput() {
        if (payState != null) {
            payState.reset();
        }
        if (walletState != null) {
            walletState.reset();
        }
    }

    public void onFailure(int code) {
        stopQuery();
        showErrorCode(code);
    }
}
