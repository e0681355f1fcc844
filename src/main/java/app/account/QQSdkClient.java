package app.account;

/**
 * The app's QQ sign-in client: the SDK session and the listener that receives the login answer.
 * SettingActivity sets uiListener before it offers the QQ login.
 */
public final class QQSdkClient {
    public static final QQSdkClient instance = new QQSdkClient();

    public final fd.d qqToken = new fd.d(new nc.m_2());
    public fd.c_2 uiListener;

    /** Stores the signed-in token; empty values sign out. */
    public static void saveToken(String token, String openId, long expiresIn) {
        instance.qqToken.setToken(token, openId, expiresIn);
    }
}
