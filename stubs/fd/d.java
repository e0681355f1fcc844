// Stand-in for the QQ open SDK's session object (short name fd.d): holds the signed-in token.
// The QQ sign-in service is not rebuilt; see nc.m_2.
package fd;

import android.os.SystemClock;

public final class d {
    public final nc.m_2 a;
    public String accessToken = "";
    public String openId = "";
    /** Elapsed-realtime millis at which the token expires; 0 when there is none. */
    public long expiresAt;

    public d(nc.m_2 auth) {
        this.a = auth;
        auth.session = this;
    }

    /** Whether a token is held and not expired. */
    public boolean d() {
        return !accessToken.isEmpty() && !openId.isEmpty() && SystemClock.elapsedRealtime() < expiresAt;
    }

    /** Logs out: forgets the token. */
    public void e() {
        accessToken = "";
        openId = "";
        expiresAt = 0;
    }

    public void setToken(String token, String openid, long expiresInSeconds) {
        this.accessToken = token == null ? "" : token;
        this.openId = openid == null ? "" : openid;
        this.expiresAt = expiresInSeconds <= 0 ? 0 : SystemClock.elapsedRealtime() + expiresInSeconds * 1000;
    }

    /** Login report of the SDK: logged only. */
    public static void b(String event, String key, String value) {
        bd.a_2.g("openSDK_LOG.Tencent", event + " " + key + "=" + value);
    }
}
