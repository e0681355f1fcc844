/*
 * Reads and writes the WebDAV server URL, account and password in a private SharedPreferences
 * file, and tells whether all three are set. Account and password pass through encode and decode,
 * which apply Base64 only while the diy_encryption flag is true. The flag is read on every call,
 * so a value must be read under the same flag state it was written with.
 */
package webdav.upload;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import app.callbacks.DayUtils;

/**
 * The WebDAV account in the preferences "wdsyncer_config_dataBase": server_url, account and
 * password (the last two Base64 encoded while diy_encryption is set).
 */
public class WebdavSettings {
    public final SharedPreferences prefs;
    public final DayUtils utils;

    public WebdavSettings(Context context, DayUtils utils) {
        this.prefs = context.getSharedPreferences("wdsyncer_config_dataBase", Context.MODE_PRIVATE);
        this.utils = utils;
    }

    public String getUsername() {
        return decode(prefs.getString("account", ""));
    }

    public void setUsername(String username) {
        prefs.edit().putString("account", encode(username)).apply();
    }

    public String getPassword() {
        return decode(prefs.getString("password", ""));
    }

    public void setPassword(String password) {
        prefs.edit().putString("password", encode(password)).apply();
    }

    /** The server URL, ending with "/". */
    public String getBaseUrl() {
        String url = prefs.getString("server_url", "");
        // Adds the trailing slash that callers rely on when appending folder names, e.g. ".../dav"
        // becomes ".../dav/"; an unset URL becomes "/".
        return url.endsWith("/") ? url : url + "/";
    }

    public boolean isConfigured() {
        // Checks the raw URL rather than getBaseUrl, because getBaseUrl never returns an empty
        // string.
        return !prefs.getString("server_url", "").isEmpty() && !getUsername().isEmpty() && !getPassword().isEmpty();
    }

    private String encode(String value) {
        if (!prefs.getBoolean("diy_encryption", false)) return value;
        // UTF-8 is used both ways so non-ASCII names survive; Base64.DEFAULT ends the text with a
        // line break, e.g. "abc" is stored as "YWJj" plus a newline, and decode accepts that form.
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
    }

    private String decode(String value) {
        if (!prefs.getBoolean("diy_encryption", false)) return value;
        return new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
