package app.pay.ui2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.pay.config.PayConfig;
import app.payment.model.WalletCard;
import app.payment.ui.BankCardPayView;
import app.payment.ui.OptionListView;
import app.payment.ui.PayFlags;
import app.payment.ui.PaymentView;
import app.text.Event;
import app.ui2.UiHelper;
import pay.PayUi;

/**
 * Card pay page (type 2): shows the chosen method of payInfo.payMode as a PaymentView, with the
 * other methods listed below it, and goes on by the step of the request it sent.
 */
public final class BankPayPage extends BasePayView {

    /** What the method views and the option list report to; outer is the page. */
    public final class Callbacks implements app.payment.ui.BasePayView.Listener,
            app.payment.ui.BasePayView.Selection, OptionListView.Listener,
            BankCardPayView.SelectionCallback, PayUi.LinkHandler {
        public final BankPayPage outer = BankPayPage.this;

        @Override
        public void onLink(String title, String href) {
            outer.openLink(href);
        }
    }

    public final Callbacks callbacks = new Callbacks();
    public PaymentView inputPanel;
    /** The request in flight: 2 card rules, 3 card details, 4 login, 6 wallet card rules. */
    public int step;
    public boolean completed;
    public int cardIndex;

    public BankPayPage(Context context) {
        super(context, null);
        pageName = "uppay_bankpay";
        initViews();
    }

    /** Switches the page to paying with the UnionPay account. */
    public static void startLoginPay(BankPayPage page) {
        page.payInfo.payMode = PayFlags.LOGIN;
        page.openPageWithOptions(2, false, false);
    }

    @Override
    public void onInit() {
        PayTextUtils.addTitle(this, "银联在线支付");
    }

    @Override
    public void onShow() {
        int mode = payInfo.payMode;
        inputPanel = new PaymentView(context);
        inputPanel.state = mode == PayFlags.LOGIN ? PayFlags.LOGIN : mode == PayFlags.WALLET ? PayFlags.WALLET : PayFlags.NEXT_STEP;
        int flags = PayFlags.LOGIN;
        if (mode != PayFlags.BANK_CARD) {
            flags |= PayFlags.BANK_CARD;
        }
        if (PayConfig.walletEnabled) {
            flags |= PayFlags.WALLET;
        }
        if (!TextUtils.isEmpty(payInfo.otherPayName)) {
            flags |= PayFlags.LAST;
        }
        inputPanel.flags = flags;
        inputPanel.fieldMaps = mode == PayFlags.WALLET ? walletMaps() : cardMaps();
        inputPanel.expanded = mode == PayFlags.BANK_CARD || payInfo.addNewCard;
        inputPanel.fieldsJson = payInfo.y != null && payInfo.y.length() > 0 ? payInfo.y : cardForm();
        inputPanel.title = "使用新卡付款";
        inputPanel.payData = payInfo.U;
        inputPanel.defaultIcon = helper.getDrawable(1002, -1, -1);
        inputPanel.iconDrawable = helper.getDrawable(0x7DE, -1, -1);
        inputPanel.rebuild();
        if (inputPanel.currentItem != null) {
            inputPanel.currentItem.listener = callbacks;
            inputPanel.currentItem.target = callbacks;
            if (inputPanel.currentItem instanceof BankCardPayView) {
                ((BankCardPayView) inputPanel.currentItem).callback = callbacks;
            }
        }
        if (inputPanel.itemList != null) {
            inputPanel.itemList.listener = callbacks;
        }
        bodyLayout.addView(inputPanel, new RelativeLayout.LayoutParams(-1, -2));
    }

    /** The bound cards as the card list shows them. */
    private List<Map<String, Object>> cardMaps() {
        List<Map<String, Object>> maps = new ArrayList<>();
        if (payInfo.W != null) {
            for (ud.a_2 card : payInfo.W) {
                Map<String, Object> map = new HashMap<>();
                map.put("bank", card.bank);
                map.put("pan", card.pan);
                maps.add(map);
            }
        }
        return maps;
    }

    private List<Map<String, Object>> walletMaps() {
        List<Map<String, Object>> maps = new ArrayList<>();
        if (PayConfig.walletCards != null) {
            for (WalletCard card : PayConfig.walletCards) {
                Map<String, Object> map = new HashMap<>();
                map.put("bank", card.getIssuer());
                map.put("pan", card.getPan());
                maps.add(map);
            }
        }
        return maps;
    }

    /** The card-number form used when the server sent no rules. */
    private static JSONArray cardForm() {
        JSONArray form = new JSONArray();
        try {
            JSONObject pan = new JSONObject();
            pan.put("name", "pan");
            pan.put("type", "pan");
            pan.put("regexp", "[0-9]{12,19}");
            pan.put("tip", "请输入正确的银行卡号");
            pan.put("placeholder", "请输入银行卡号");
            form.put(pan);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return form;
    }

    /** A notice dialog, such as the missing wallet cards. */
    public void showNotice(String text, String hint, boolean required, boolean cancelable) {
        payController.execute(null, null);
        payController.showDialog(text, hint, Event.strings.alertButton);
    }

    /** The other way to pay: its link ("href" of data) opens outside the pay pages. */
    public void openOtherPay(String name, JSONObject data) {
        reportEvent(context, "open_otherpay", null, null);
        openLink(data == null ? null : data.optString("href", null));
    }

    /** Opens href in the browser; without one nothing happens. */
    public void openLink(String href) {
        if (TextUtils.isEmpty(href)) {
            return;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(href)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The accepted answer to the request of step: card rules lead to the SMS check, card details
     * to the card page, a login to the payment page with the account's cards.
     */
    @Override
    public void onSuccess(JSONObject params) {
        completed = true;
        payController.hide();
        switch (step) {
            case 2:
            case 6:
                openPageWithOptions(5, false, false);
                break;
            case 3:
                openPageWithOptions(13, false, false);
                break;
            case 4:
                UiHelper.parseUserCards(payInfo, params);
                openPageWithOptions(6, false, false);
                break;
            default:
                super.onSuccess(params);
                break;
        }
    }
}
