// Stand-in for the UnionPay plug-in's preference helper (the UnionPay SDK is not served by Maven
// Central): strings kept in the app's SharedPreferences, one file per tag.
package com.unionpay.mobile.android.utils;

import android.content.Context;

public final class PreferenceUtils {
    private static final String DEFAULT_TAG = "UnionPayPluginEx";

    /** The stored value of key, or "". */
    public static String b(Context context, String key) {
        return d(context, key, DEFAULT_TAG);
    }

    /** Stores value under key. */
    public static void c(Context context, String value, String key) {
        context.getSharedPreferences(DEFAULT_TAG, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** The value of key in the preferences named tag, or "". */
    public static String d(Context context, String key, String tag) {
        return context.getSharedPreferences(tag, Context.MODE_PRIVATE).getString(key, "");
    }

    /** data as stored encrypted under key (see app.crypto.CryptoUtils), or null when it is not. */
    public static String decPrefData(String key, String data) {
        if (key == null || data == null) {
            return null;
        }
        StringBuilder aesKey = new StringBuilder(key);
        while (aesKey.length() < 16) {
            aesKey.append('0');
        }
        return app.crypto.CryptoUtils.decrypt(data, aesKey.substring(0, 16));
    }
}
