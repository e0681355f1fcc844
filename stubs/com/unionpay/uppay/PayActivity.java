/*
 * Stand-in for the UnionPay plug-in's pay activity (the UnionPay SDK is not served by Maven
 * Central; billing is not rebuilt). It registers the pay config, the network engine stand-in,
 * the dialog controller and the card side (HCE manager, SE card reader), opens the bank-card pay
 * page and makes the host's pages by type. The NFC reader page is not rebuilt: its type gives no
 * page.
 */
package com.unionpay.uppay;

import android.os.Bundle;

import com.unionpay.mobile.android.nocard.utils.UPPayEngine;

import org.json.JSONException;
import org.json.JSONObject;

import app.hce.HceManager;
import app.pay.config.PayConfig;
import app.pay.ui.PayPage;
import app.pay.ui.SeHceController;
import app.pay.ui2.BankPayPage;
import app.pay.ui2.BasePayView;
import app.tasks.PayConfigSet;
import app.ui2.UiHelper;
import controls.PayController;
import host.PayHostActivity;
import model.PageParams;

public class PayActivity extends PayHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        putComponent(null, readConfig(getIntent().getStringExtra("pay_config")));
        putComponent(UPPayEngine.class.toString(), new UPPayEngine());
        putComponent(PayController.class.toString(), new PayController(this));
        putComponent(HceManager.class.toString(), new HceManager(this));
        putComponent(PayConfigSet.class.toString(), new PayConfigSet(this));
        pushPage(d(2, null));
    }

    /**
     * The pay config from the order JSON the caller hands in: the order by UiHelper.parseOrderInfo,
     * the bound cards ("user_cards") by UiHelper.parseUserCards. Without JSON the config is empty.
     */
    public static PayConfig readConfig(String json) {
        PayConfig config = new PayConfig();
        if (json != null) {
            try {
                JSONObject order = new JSONObject(json);
                UiHelper.parseOrderInfo(config, order, false);
                if (order.has("user_cards")) {
                    UiHelper.parseUserCards(config, order);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return config;
    }

    /**
     * The page of type 2 (bank-card pay), 6 (pay with the chosen card app) or 18 (secure element);
     * null for other types.
     */
    public BasePayView d(int type, PageParams params) {
        switch (type) {
            case 2:
                return new BankPayPage(this);
            case 6:
                return new PayPage(this, params);
            case 18:
                return new SeHceController(this);
            default:
                return null;
        }
    }
}
