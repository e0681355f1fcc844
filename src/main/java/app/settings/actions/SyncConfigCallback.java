/*
 * Receives the reply to the user configuration request and posts each outcome to the activity's
 * handler, so UI work runs there. A network failure posts LoginErrorTask type 0. The literal body
 * "failed" posts TaskRunnable 20. A JSON object has its known fields copied into default MMKV
 * storage and then posts SettingsRunnable 3. A read or parse error clears user data and posts
 * LoginErrorTask type 1.
 */
package app.settings.actions;

import app.account.UserVipUtils;

import app.album.SettingsRunnable;

import com.elderex.days.setting.SettingActivity;
import com.tencent.mmkv.MMKV;

import java.io.IOException;

import http.HttpCall;
import http.HttpResponse;

import http.HttpCallbackHolder;

import org.json.JSONException;
import org.json.JSONObject;

import ui.TaskRunnable;

public class SyncConfigCallback implements HttpCallbackHolder.HttpCallback {
    public final SettingActivity activity;

    public SyncConfigCallback(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onFailure(HttpCall call, IOException iOException) {
        iOException.printStackTrace();
        SettingActivity settingActivity = this.activity;
        settingActivity.handler.post(new LoginErrorTask(this, 0));
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        try {
            // keeps the IOException catch below valid, the body reader does not declare it
            if (false) {
                throw (IOException) null;
            }
            // The body is read once. The "failed" comparison is exact and case-sensitive, so any
            // other text goes to the JSON parser.
            String body = response.body.string();
            if (body.equals("failed")) {
                SettingActivity settingActivity = this.activity;
                settingActivity.handler.post(new TaskRunnable(this, 20));
                return;
            }
            JSONObject jSONObject = new JSONObject(body);
            // Each key is stored only when its name appears in the raw text. The three webdav
            // fields are stored under different names: weburl, webpassword and webuser. A name
            // that appears in the text but is absent from the object or has the wrong type throws
            // JSONException and ends in the catch, after earlier keys were already stored.
            if (body.contains("plusTime")) {
                MMKV mmkv = MMKV.defaultMMKV();
                mmkv.encode("plusTime", jSONObject.getLong("plusTime"));
            }
            if (body.contains("registerTime")) {
                MMKV mmkv = MMKV.defaultMMKV();
                mmkv.encode("registerTime", jSONObject.getLong("registerTime"));
            }
            if (body.contains("webdavUrl")) {
                MMKV mmkv = MMKV.defaultMMKV();
                mmkv.encode("weburl", jSONObject.getString("webdavUrl"));
            }
            if (body.contains("webdavPassWord")) {
                MMKV mmkv = MMKV.defaultMMKV();
                mmkv.encode("webpassword", jSONObject.getString("webdavPassWord"));
            }
            if (body.contains("webdavUser")) {
                MMKV mmkv = MMKV.defaultMMKV();
                mmkv.encode("webuser", jSONObject.getString("webdavUser"));
            }
            SettingActivity settingActivity2 = this.activity;
            settingActivity2.handler.post(new SettingsRunnable(this, 3));
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            UserVipUtils.clearUserData();
            SettingActivity settingActivity3 = this.activity;
            settingActivity3.handler.post(new LoginErrorTask(this, 1));
        }
    }
}
