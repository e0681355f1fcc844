package login;

import android.content.Intent;

import com.elderex.days.wxapi.WXEntryActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.account.UserVipUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import tasks.ErrorRunnable;

/**
 * Last step of the WeChat sign-in: reads the user info (openid as the user id, nickname,
 * headimgurl), stores the signed-in user and tells the settings screen (action 2) to load the
 * user's config. Any failure ends as a failed login.
 */
public class UserInfoCallback implements Callback {
    public final WXEntryActivity activity;
    public final String accessToken;
    public final String openid;

    public UserInfoCallback(WXEntryActivity activity, String accessToken, String openid) {
        this.activity = activity;
        this.accessToken = accessToken;
        this.openid = openid;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.handler.post(new ErrorRunnable(activity, e.getMessage(), 25));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        try {
            JSONObject json = new JSONObject(body);
            String uid = json.optString("openid", openid);
            UserVipUtils.saveUser(uid, json.getString("nickname"), json.optString("headimgurl", ""));
        } catch (JSONException e) {
            activity.handler.post(new ErrorRunnable(activity, body, 25));
            return;
        }
        activity.handler.post(() -> {
            if (activity.progressDialog != null && activity.progressDialog.progressDialog != null) {
                activity.progressDialog.progressDialog.dismiss();
            }
            Intent intent = new Intent("SettingActivity");
            intent.putExtra("action", 2);
            activity.sendBroadcast(intent);
            activity.finish();
        });
    }
}
