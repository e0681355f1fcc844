/*
 * Lays out the payment screen as a vertical column. rebuild creates the page for the current state
 * (a bank-card next-step page, the login panel or a wallet page) and, except in the wallet state,
 * adds an OptionListView offering the other payment options below it. state picks the page, and
 * flags is a PayFlags mask of available options from which rebuild removes the page being shown.
 * fieldMaps, fieldsJson, payData, loginData, registerData, title, expanded and both drawables must
 * be set before rebuild, because it reads them.
 */
package app.payment.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ui.drawable.PackedDrawableLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.graphics.ColorStates;

import units.Dimens;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callbacks2.MediaUtils;

import app.text.Event;

import app.config.UiConfig;

import app.data.SolarTermData;

public final class PaymentView extends LinearLayout {
    public BasePayView currentItem;
    public OptionListView itemList;
    /**
     * A single PayFlags value that selects the page. A value other than NEXT_STEP, LOGIN or WALLET
     * builds no page, only the option list.
     */
    public int state;
    /**
     * A PayFlags bit mask of available options; rebuild clears the bit of the page it shows before
     * building the list.
     */
    public int flags;
    public List<Map<String, Object>> fieldMaps;
    public Context context;
    public Drawable defaultIcon;
    public Drawable iconDrawable;
    public boolean expanded;
    public JSONArray fieldsJson;
    public JSONObject registerData;
    public JSONObject loginData;
    public JSONObject payData;
    public String title;

    public PaymentView(Context context) {
        super(context);
        state = flags = PayFlags.NONE;
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Builds views and adds them to this layout in order, the page first and then the list. It
     * does not itself remove children added by an earlier call.
     */
    public final void rebuild() {
        currentItem = null;
        BasePayView view;
        if (state == PayFlags.NEXT_STEP) {
            // Clearing the shown page's bit keeps the option list from offering the page already
            // on screen. For example, flags 0x0B (NEXT_STEP, LOGIN, BANK_CARD) with state
            // NEXT_STEP becomes 0x0A, so the list offers only LOGIN and BANK_CARD.
            flags &= ~PayFlags.NEXT_STEP;
            view = new BankCardPayView(context, fieldMaps, title);
            view.title = Event.strings.nextStepTitle;
            view.buttonText = "下一步";
            ((BankCardPayView) view).setSupportInfo(payData);
            ((BankCardPayView) view).cardList = fieldsJson;
            ((BankCardPayView) view).compact = expanded;
            ((BankCardPayView) view).highlight = PackedDrawableLoader.getInstance(context).getDrawable(0x7DE, -1, -1);
            PackedDrawableLoader loader = PackedDrawableLoader.getInstance(context);
            loader.getDrawable(0x3f7, -1, -1);
            loader.getDrawable(0x3f8, -1, -1);
            loader.getDrawable(0x3ea, -1, -1);
            currentItem = view;
        } else if (state == PayFlags.LOGIN) {
            flags &= ~PayFlags.LOGIN;
            // The link data is passed before buildFooter runs, so LoginPanel only stores it here
            // and reads it when building its footer.
            view = new LoginPanel(context);
            view.title = "登录银联账户付款";
            view.buttonText = "登录";
            ((LoginPanel) view).setForgetLinkData(loginData);
            ((LoginPanel) view).setRegisterLinkData(registerData);
            currentItem = view;
        } else if (state == PayFlags.WALLET) {
            // The wallet page has no title or support info. It marks its pay mode as WALLET and
            // clears the card adapter's hint.
            flags &= ~PayFlags.WALLET;
            view = new BankCardPayView(context, fieldMaps, "");
            view.title = "";
            view.buttonText = "下一步";
            ((BankCardPayView) view).setSupportInfo(null);
            ((BankCardPayView) view).cardList = fieldsJson;
            ((BankCardPayView) view).payMode = PayFlags.WALLET;
            ((BankCardPayView) view).cardAdapter.hint = "";
            ((BankCardPayView) view).highlight = PackedDrawableLoader.getInstance(context).getDrawable(0x7DE, -1, -1);
            PackedDrawableLoader loader = PackedDrawableLoader.getInstance(context);
            loader.getDrawable(0x3f7, -1, -1);
            loader.getDrawable(0x3f8, -1, -1);
            loader.getDrawable(0x3ea, -1, -1);
            currentItem = view;
        }

        // Runs only when state matched a page, and the order of steps matters. The header, body
        // and footer each fill their own RelativeLayout, with the button holder between body and
        // footer. isReady is read only after buildBody, since LoginPanel's readiness depends on
        // the form built there.
        if (null != currentItem) {
            currentItem.contentLayout = new RelativeLayout(currentItem.context);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            currentItem.addView(currentItem.contentLayout, lp);
            currentItem.buildHeader(currentItem.contentLayout);

            RelativeLayout layout = new RelativeLayout(currentItem.context);
            currentItem.addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            currentItem.buildBody(layout);

            RelativeLayout buttonHolder = new RelativeLayout(currentItem.context);
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.topMargin = UiConfig.MARGIN;
            currentItem.addView(buttonHolder, lp);

            currentItem.submitButton = new Button(currentItem.context);
            currentItem.submitButton.setText(currentItem.getButtonText());
            currentItem.submitButton.setTextColor(
                    ColorStates.create(SolarTermData.colorStart, SolarTermData.colorMid, SolarTermData.colorMid, SolarTermData.colorEnd));
            currentItem.submitButton.setTextSize(18f);
            // NextClickListener is bound to the page just built, so the button acts on that page.
            currentItem.submitButton.setOnClickListener(new NextClickListener(currentItem));

            RelativeLayout.LayoutParams btnp = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, SolarTermData.buttonHeight);
            btnp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            btnp.topMargin = UiConfig.MARGIN;
            btnp.leftMargin = btnp.rightMargin = Dimens.dp(currentItem.context, 10);
            buttonHolder.addView(currentItem.submitButton, btnp);

            layout = new RelativeLayout(currentItem.context);
            // Reuses the button holder's params, so the footer also gets the UiConfig.MARGIN top
            // margin.
            currentItem.addView(layout, lp);
            currentItem.buildFooter(layout);

            // The button starts disabled when the page is not ready, such as a login form that is
            // not yet complete.
            currentItem.submitButton.setEnabled(currentItem.isReady());

            lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.topMargin = SolarTermData.blockMargin;
            addView(currentItem, lp);
        }

        // In the wallet state no list of other options is built.
        if (state == PayFlags.WALLET) {
            return;
        }

        itemList = new OptionListView(context);
        itemList.background = iconDrawable;
        // A zero mask leaves itemList.mode as the list set it; a nonzero mask replaces it.
        if (flags > 0) {
            itemList.mode = flags;
        }

        HashMap<Integer, String> texts = new HashMap<Integer, String>();
        texts.put(PayFlags.NEXT_STEP, Event.strings.nextStepTitle);
        // A configured description is used when it is non-empty; a null or empty one falls back to
        // the default string.
        if (null == Event.strings.bankCardInfo || TextUtils.isEmpty(Event.strings.bankCardInfo)) {
            texts.put(PayFlags.BANK_CARD, Event.strings.bankCardInfoDefault);
        } else {
            texts.put(PayFlags.BANK_CARD, Event.strings.bankCardInfo);
        }
        texts.put(PayFlags.LOGIN, "登录银联账户付款");
        if (null == Event.strings.walletInfo || TextUtils.isEmpty(Event.strings.walletInfo)) {
            texts.put(PayFlags.WALLET, Event.strings.walletInfoDefault);
        } else {
            texts.put(PayFlags.WALLET, Event.strings.walletInfo);
        }
        texts.put(PayFlags.LAST, Event.strings.lastTitle);
        itemList.texts = texts;

        // Every option is given the same defaultIcon.
        HashMap<Integer, Drawable> icons = new HashMap<Integer, Drawable>();
        icons.put(PayFlags.NEXT_STEP, defaultIcon);
        icons.put(PayFlags.BANK_CARD, defaultIcon);
        icons.put(PayFlags.LOGIN, defaultIcon);
        icons.put(PayFlags.WALLET, defaultIcon);
        icons.put(PayFlags.LAST, defaultIcon);
        itemList.icons = icons;
        itemList.title = "其他方式付款";

        itemList.removeAllViews();
        // With no option bits left the list is hidden. Otherwise it is built as a title label, a
        // strip styled by MediaUtils, the white option panel and a closing strip.
        if (itemList.mode == PayFlags.NONE) {
            itemList.setVisibility(View.GONE);
        } else {
            itemList.label = new TextView(itemList.context);
            itemList.label.setTextColor(0xff333333);
            itemList.label.setTextSize(16f);
            if (itemList.title != null && itemList.label != null) {
                itemList.label.setText(itemList.title);
            }
            itemList.label.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    OptionListView.MATCH_PARENT, OptionListView.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            lp.topMargin = OptionListView.ITEM_MARGIN;
            lp.leftMargin = Dimens.dp(itemList.context, 10);

            itemList.addView(itemList.label, lp);

            LinearLayout layout = new LinearLayout(itemList.context);
            lp = MediaUtils.setBackgroundAndCreateParams(layout, 0xffcbd0d9, 0xffffffff, 1);
            lp.topMargin = OptionListView.ITEM_MARGIN;
            itemList.addView(layout, lp);

            lp = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            LinearLayout panel = new LinearLayout(itemList.context);
            panel.setOrientation(LinearLayout.VERTICAL);
            panel.setBackgroundColor(0xffffffff);
            itemList.addView(panel, lp);

            // Options are added in a fixed order (NEXT_STEP, LOGIN, WALLET, BANK_CARD, LAST), not
            // in bit order. WALLET, BANK_CARD and LAST each get a styled strip with a 10dp left
            // inset before them; NEXT_STEP and LOGIN do not.
            if (PayFlags.NEXT_STEP == (PayFlags.NEXT_STEP & itemList.mode)) {
                itemList.addOption(panel, PayFlags.NEXT_STEP);
            }

            if (PayFlags.LOGIN == (PayFlags.LOGIN & itemList.mode)) {
                itemList.addOption(panel, PayFlags.LOGIN);
            }
            if (PayFlags.WALLET == (PayFlags.WALLET & itemList.mode)) {
                layout = new LinearLayout(itemList.context);
                lp = MediaUtils.setBackgroundAndCreateParams(layout, 0xffcbd0d9, 0xffffffff, 1);
                lp.leftMargin = Dimens.dp(itemList.context, 10);
                panel.addView(layout, lp);
                itemList.addOption(panel, PayFlags.WALLET);
            }
            if (PayFlags.BANK_CARD == (PayFlags.BANK_CARD & itemList.mode)) {
                layout = new LinearLayout(itemList.context);
                lp = MediaUtils.setBackgroundAndCreateParams(layout, 0xffcbd0d9, 0xffffffff, 1);
                lp.leftMargin = Dimens.dp(itemList.context, 10);
                panel.addView(layout, lp);
                itemList.addOption(panel, PayFlags.BANK_CARD);
            }

            if (PayFlags.LAST == (PayFlags.LAST & itemList.mode)) {
                layout = new LinearLayout(itemList.context);
                lp = MediaUtils.setBackgroundAndCreateParams(layout, 0xffcbd0d9, 0xffffffff, 1);
                lp.leftMargin = Dimens.dp(itemList.context, 10);
                panel.addView(layout, lp);
                itemList.addOption(panel, PayFlags.LAST);
            }

            layout = new LinearLayout(itemList.context);
            lp = MediaUtils.setBackgroundAndCreateParams(layout, 0xffcbd0d9, 0xffffffff, 1);
            itemList.addView(layout, lp);
        }
        // The list is added even when it is hidden, after the page, so it sits below it in this
        // vertical layout.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(itemList, lp);
    }

}
