/*
 * Stand-in for the UnionPay SDK's network engine (not served by Maven Central; billing is not
 * rebuilt). No UnionPay server can be reached: every request is answered, on the main thread, by
 * a refusal {"resp":"01","msg":...,"cmd":<command>}, so no payment is ever made.
 */
package com.unionpay.mobile.android.nocard.utils;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class UPPayEngine {
    /** Receives the result code (0: a response arrived) and the response body. */
    public interface a_2 {
        void handleResult(int resultCode, String data);
    }

    public a_2 i;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void sendRequest(String cmd, String data, int flags) {
        JSONObject response = new JSONObject();
        try {
            response.put("resp", "01");
            response.put("msg", "银联支付服务不可用，未完成支付");
            response.put("cmd", cmd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.post(() -> {
            if (i != null) {
                i.handleResult(0, response.toString());
            }
        });
    }

    public void requestCard(String cardId) {
        sendRequest("card", cardId, 0);
    }

    public void requestLogin(String fields) {
        sendRequest("getuserinfo", fields, 0);
    }
}
