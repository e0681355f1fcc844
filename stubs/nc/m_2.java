// Stand-in for the QQ open SDK's auth client (short name nc.m_2). The QQ sign-in service is not
// rebuilt: the login signs in a local account of this install (a random openid kept in the app's
// preferences) and answers the listener with it, so that the app's login path runs.
package nc;

import android.app.Activity;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public final class m_2 {
    public final AuthAgent a = new AuthAgent();
    public fd.d session;

    public final class AuthAgent {
        /** Login with the given scope; the answer goes to listener on the activity's thread. */
        public void c(Activity activity, String scope, fd.c_2 listener, boolean qrcode, Object extra,
                      boolean forceQrcode, Object extra2) {
            SharedPreferences prefs = activity.getSharedPreferences("qq_login_standin", 0);
            String openid = prefs.getString("openid", null);
            if (openid == null) {
                openid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
                prefs.edit().putString("openid", openid).apply();
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            long expiresIn = 90L * 24 * 3600;
            JSONObject answer = new JSONObject();
            try {
                answer.put("ret", 0).put("openid", openid).put("access_token", token)
                        .put("expires_in", expiresIn).put("scope", scope);
            } catch (JSONException e) {
                activity.runOnUiThread(() -> listener.onError(-1, e.getMessage()));
                return;
            }
            if (session != null) {
                session.setToken(token, openid, expiresIn);
            }
            activity.runOnUiThread(() -> listener.onComplete(answer));
        }
    }
}
