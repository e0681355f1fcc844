// Stand-in for the QQ open SDK's login listener (called under its short name fd.c_2).
// The QQ sign-in service is not rebuilt; see nc.m_2.
package fd;

public interface c_2 {
    /** Login answer: a JSON object with openid, access_token and expires_in (seconds). */
    void onComplete(Object response);

    void onError(int code, String message);

    void onCancel();
}
