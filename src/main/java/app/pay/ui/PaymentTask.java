/*
 * Runnable that makes one payment attempt and posts the resulting Bundle, or null, to the owner's
 * main handler. Pay type 1 hands the card number to one of the config's processors, chosen by bank
 * id. Pay type 2 has the card processor read key, block and secret data itself and build a JSON
 * pay request. It then encrypts that request and returns it under action_resp_message, or returns
 * code 10019 when any read comes back empty. A null card app, an unknown pay type or an unknown
 * bank id posts null.
 */
package app.pay.ui;

import android.os.Bundle;
import android.os.Handler;

import com.unionpay.mobile.android.utils.PreferenceUtils;

import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import app.pay.config.CardApp;
import app.pay.config.PayConfig;
import app.pay.core.CardData;
import app.crypto.CryptoUtils;
import app.pay.core.PayProcessor;
import app.tasks.PayConfigSet;

public final class PaymentTask implements Runnable {
    public final PayPage owner;
    public final PayConfigSet config;
    public final CardApp cardInfo;
    /**
     * The PIN as entered: pay type 1 passes it to the processor, and pay type 2 places it in the
     * static PayProcessor.paramCache.
     */
    public final String pin;

    /**
     * Extra request fields. Pay type 2 removes the pan and pin entries from this map itself, so
     * the caller's map changes, and copies the remaining entries into the request params.
     */
    public final HashMap extras;

    public PaymentTask(PayPage page, PayConfigSet config, CardApp cardInfo, String pin, HashMap extras) {
        owner = page;
        this.config = config;
        this.cardInfo = cardInfo;
        this.pin = pin;

        this.extras = extras;
    }

    @Override
    public final void run() {
        // Stays null unless a branch assigns it, and null is what the handler receives when no
        // branch applies.
        Bundle result = null;

        PayConfigSet config = this.config;
        CardApp cardInfo = this.cardInfo;
        String pin = this.pin;
        PayConfig payInfo = owner.payInfo;
        HashMap<String, String> payParams = payInfo.params;
        HashMap extras = this.extras;
        String pinKey = payInfo.pinKey;
        // Default mode "1". Inside the pay-type-1 branch the inner check repeats the outer one, so
        // pay type 1 always sends "2", except bank id 32, which overrides it with "10".
        String payMode = "1";

        PayProcessor processor;
        CardData cardData = null;

        Objects.requireNonNull(config);
        if (cardInfo == null) result = null;
        else {
            int type = cardInfo.getBankId();
            int payType = cardInfo.getPayType();
            if (payType == 1) {
                cardData = new CardData(cardInfo.getCardNo(), null);
                if (cardInfo.getPayType() == 1) payMode = "2";

                // Bank id picks the processor: 8 uses the card processor, 4 the wallet processor,
                // 16 the bank processor, and 1 and 32 the union processor (32 with mode "10"). Any
                // other id gives null.
                if (type == 8) {
                    processor = config.cardProcessor;
                    result = processor.process(cardData, pin, payMode, payParams, extras, pinKey);
                } else if (type == 4) {
                    processor = config.walletProcessor;
                    result = processor.process(cardData, pin, payMode, payParams, extras, pinKey);
                } else if (type == 16) {
                    processor = config.bankProcessor;
                    result = processor.process(cardData, pin, payMode, payParams, extras, pinKey);
                } else if (type == 1) {
                    processor = config.unionProcessor;
                    result = processor.process(cardData, pin, payMode, payParams, extras, pinKey);
                } else if (type != 32) {
                    result = null;
                } else {
                    processor = config.unionProcessor;
                    payMode = "10";
                    result = processor.process(cardData, pin, payMode, payParams, extras, pinKey);
                }
            } else if (payType == 2) {
                String cardNo = cardInfo.getCardNo();
                processor = config.cardProcessor;
                // The card number must be a decimal integer. A non-numeric value throws
                // NumberFormatException here, before the lock is taken.
                int id = Integer.parseInt(cardNo);
                synchronized (processor) {
                    // Created up front, so every normal exit from this branch posts a bundle
                    // holding either the encrypted message or code 10019.
                    result = PayProcessor.createBundle();
                    // Each normal exit releases the lock in its own branch. A RuntimeException
                    // releases it before being rethrown.
                    processor.lock.acquire();
                    try {
                    String keyString = processor.loadKeyData();
                    // Checks run in order: stored key data, unpacked pin key, card block, then
                    // secret. The first null or empty result yields 10019 and skips the rest.
                    if (keyString != null && keyString.length() != 0) {
                        // The PIN is read back from paramCache both to decrypt the pin key and for
                        // the request body; the cache is cleared when this attempt ends.
                        PayProcessor.paramCache.put("PIN", pin);
                        try {
                        String pinKey2 = PreferenceUtils.decPrefData(PayProcessor.paramCache.get("PIN"), pinKey);
                        String key = processor.unpackKey(pinKey2);
                        if (key != null && key.length() != 0) {
                            // The block is read at PayProcessor.submitTime, the same value later
                            // sent as submit_time.
                            String blockData = processor.readBlock(id, PayProcessor.submitTime);
                            if (blockData != null && blockData.length() != 0) {
                                String secretData = processor.readSecret();
                                if (secretData != null && secretData.length() != 0) {
                                    // Fixed offsets of the PAN, track data and dynamic key inside the card block
                                    String pan = CryptoUtils.decodePan(blockData.substring(40, 60));
                                    // These slices need blockData of at least 232 characters (208
                                    // to 215 are skipped). A shorter block makes substring throw,
                                    // and the finally and catch below then clear the cache and
                                    // release the lock.
                                    String trackData2 = blockData.substring(60, 100);
                                    String trackData3 = blockData.substring(100, 208);
                                    String dynamicKeyString = blockData.substring(216, 232);
                                    // Stays empty if building the JSON throws JSONException, in
                                    // which case the empty string is what gets encrypted.
                                    String paramString = "";
                                    JSONObject jsonBody = new JSONObject();
                                    try {
                                        jsonBody.put("v", processor.version);
                                        jsonBody.put("cmd", "pay");
                                        JSONObject jsonParams = new JSONObject();
                                        jsonBody.put("params", jsonParams);
                                        jsonParams.put("pay_type", "2");
                                        jsonParams.put("pay_mode", "1");
                                        jsonParams.put("bind", "no");
                                        jsonParams.put("carrier_tp", "1");
                                        jsonParams.put("track2_data", trackData2);
                                        jsonParams.put("track3_data", trackData3);
                                        jsonParams.put("csn", PayProcessor.paramCache.get("CSN"));
                                        jsonParams.put("submit_time", PayProcessor.submitTime);
                                        jsonParams.put("sp_id", "8889");
                                        jsonParams.put("pin", PayProcessor.paramCache.get("PIN"));
                                        jsonParams.put("pan", pan);
                                        jsonParams.put("dynamic_key_data", dynamicKeyString);
                                        jsonParams.put("carrier_app_tp", "1");
                                        // Extras are merged last, so any key other than pan and
                                        // pin replaces a fixed param of the same name, such as
                                        // pay_type. Pan and pin are removed first so the
                                        // card-derived values stay.
                                        if (extras != null && extras.keySet() != null && extras.keySet().size() > 0) {
                                            extras.remove("pan");
                                            extras.remove("pin");
                                            for (String key2 : (Set<String>) extras.keySet()) {
                                                jsonParams.put(key2, extras.get(key2));
                                            }
                                        }
                                        paramString = jsonBody.toString();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    String resultString = processor.cipher.encrypt(paramString);
                                    result.putString("action_resp_message", resultString);
                                    processor.lock.release();
                                    PayProcessor.clearCache();
                                } else {
                                    processor.lock.release();
                                    result.putString("action_resp_code", "10019");
                                }
                            } else {
                                processor.lock.release();
                                result.putString("action_resp_code", "10019");
                            }
                        } else {
                            processor.lock.release();
                            result.putString("action_resp_code", "10019");
                        }
                        } finally {
                            // Runs on every path after the PIN was cached, including exceptions,
                            // so the PIN does not stay in the static cache.
                            PayProcessor.clearCache();
                        }
                    } else {
                        processor.lock.release();
                        result.putString("action_resp_code", "10019");
                    }
                    } catch (RuntimeException e) {
                        processor.lock.release();
                        throw e;
                    }
                }
            }
        }
        // Posted as message 0 with the bundle as obj. Null results are posted too, so the receiver
        // must handle a null obj.
        Handler handler = owner.mainHandler;
        handler.sendMessage(handler.obtainMessage(0, result != null ? result : null));
    }
}
