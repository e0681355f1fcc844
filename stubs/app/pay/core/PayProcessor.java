// Stand-in for the UnionPay SDK's secure-element card processor (it talks to the card applet on a
// phone's SIM/eSE/SD through OMAPI, which no JVM has): no card is present, so every read from the
// element gives null and process() answers failure code "10019", as the callers expect.
package app.pay.core;

import android.os.Bundle;

import java.util.HashMap;
import java.util.concurrent.Semaphore;

import app.crypto.CryptoUtils;

public final class PayProcessor {
    /** One request at a time per processor; acquire() waits without being interrupted. */
    public static final class Lock extends Semaphore {
        public Lock() {
            super(1);
        }

        @Override
        public void acquire() {
            acquireUninterruptibly();
        }
    }

    /** Encrypts a request body with the session key. */
    public static final class SessionCipher {
        private final String key;

        public SessionCipher(String key) {
            this.key = key;
        }

        public String encrypt(String data) {
            return CryptoUtils.encrypt(data, key);
        }
    }

    public static final HashMap<String, String> paramCache = new HashMap<>();
    public static String submitTime = "";

    public final Lock lock = new Lock();
    public final String version = "1.0";
    public final SessionCipher cipher = new SessionCipher("0000000000000000");

    public static Bundle createBundle() {
        return new Bundle();
    }

    public static void clearCache() {
        paramCache.clear();
    }

    public Bundle process(CardData card, String pin, String payMode, HashMap<String, String> params, HashMap extras, String pinKey) {
        Bundle result = createBundle();
        result.putString("action_resp_code", "10019");
        return result;
    }

    public String loadKeyData() {
        return null;
    }

    public String unpackKey(String key) {
        return null;
    }

    public String readBlock(int id, String submitTime) {
        return null;
    }

    public String readSecret() {
        return null;
    }
}
