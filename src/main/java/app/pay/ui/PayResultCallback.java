/*
 * Handles the page handler's messages about an encrypted result. Message 2006 shows the page's
 * error text. Message 2004 carries a Bundle. On success its result is decrypted with the session's
 * card key and parsed as JSON, and each non-empty field is sorted into the shared public or
 * private tag map. A check on tag 9F10 then decides whether a PayPinTask starts on a new thread
 * with the merged form parameters. Any failure along the way shows the error text.
 */
package app.pay.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import host.PayHostActivity;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import app.tasks.PayConfigSet;
import payment.task.PayPinTask;
import app.codec.CodeUtils;
import app.util.JsonUtils;
import app.crypto.CryptoUtils;
import app.payment.form.PayState;

public final class PayResultCallback implements Handler.Callback {
    public final PayPage page;

    public PayResultCallback(PayPage page) {
        this.page = page;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch(msg.what) {
            case 2004: {
                // Removing a queued 2006 first stops it from showing the error page after this
                // result has arrived.
                this.page.handler.removeMessages(2006);
                Bundle bundle = (Bundle) msg.obj;
                if (bundle == null) {
                    // A null obj ends processing, and the method still returns true.
                    break;
                }
                if (bundle.getBoolean("success")) {
                    String s = CryptoUtils.decrypt(bundle.getString("result"), this.page.sessionInfo.cardKey);
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(s);
                    } catch (Exception e) {
                        this.page.showErrorPage(this.page.payInfo.errorText, false);
                        e.printStackTrace();
                        // This path returns false, marking the message as not handled, unlike the
                        // success path.
                        return false;
                    }

                    Iterator<String> keys = jsonObject.keys();

                    // The loop only adds or overwrites keys in the static maps and never clears
                    // them.
                    while(keys.hasNext()) {
                        String key = keys.next();
                        String value = JsonUtils.getString(jsonObject, key);
                        if (!TextUtils.isEmpty(value)) {
                            // Sensitive card tags go into a separate map
                            if (!"5F34".equals(key) && !"57".equals(key) && !"9F6C".equals(key) && !"9F5D".equals(key) && !"5F20".equals(key)) {
                                PayPage.publicTags.put(key, value);
                            } else {
                                PayPage.privateTags.put(key, value);
                            }
                        }
                    }

                    // Without 9F10 the card is accepted; otherwise byte 5 must carry the expected bits
                    boolean accepted = true;
                    String issuerData = PayPage.publicTags.get("9F10");
                    if (!TextUtils.isEmpty(issuerData)) {
                        byte[] issuerBytes = CryptoUtils.hexToBytes(issuerData);
                        byte flags = issuerBytes[4];
                        // Masking with 48 keeps bits 0x30 of the fifth byte, which must equal
                        // 0x20: a byte of 0x25 gives 0x20 and is accepted, while 0x35 gives 0x30
                        // and is rejected.
                        accepted = (flags & 48) == 32;
                    }

                    if (accepted) {
                        String stateText = this.page.payState == null ? "" : this.page.payState.getResult().text;
                        PayPage current = this.page;
                        // Params start from the main form state, and the wallet state is added on
                        // top, so a key present in both keeps the wallet value. If the main state
                        // yields null, the wallet params are used alone.
                        HashMap params = new HashMap();
                        PayState mainState = current.payState;
                        if (mainState != null) {
                            params = mainState.toParams();
                        }

                        PayState extraState = current.walletState;
                        if (extraState != null) {
                            HashMap extraParams = extraState.toParams();
                            if (extraParams != null && params != null) {
                                params.putAll(extraParams);
                            } else if (extraParams != null && params == null) {
                                params = extraParams;
                            }
                        }

                        // Without a PayConfigSet component the page gets onFailure(5), and no
                        // PayPinTask is started.
                        Object handlerObj = ((PayHostActivity) current.context).getComponent(PayConfigSet.class.toString());
                        PayConfigSet cardHandler = handlerObj != null ? (PayConfigSet)handlerObj : null;
                        if (cardHandler == null) {
                            current.onFailure(5);
                            return true;
                        }

                        Thread thread = new Thread(new PayPinTask(current, stateText, params, 1));
                        thread.start();
                    } else {
                        this.page.showErrorPage(this.page.payInfo.errorText, false);
                        return false;
                    }
                } else {
                    this.page.showErrorPage(this.page.payInfo.errorText, false);
                }
                break;
            }
            case 2006: {
                this.page.showErrorPage(this.page.payInfo.errorText, false);
                break;
            }
        }
        // Messages other than 2004 and 2006 also reach this return true.
        return true;
    }

}
