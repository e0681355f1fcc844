/*
 * Receives the WeChat SDK's callbacks: handleIntent parses each incoming intent and dispatches it
 * to onReq or onResp. A successful login response carries a code, which fetchAccessToken exchanges
 * over HTTP for an access token and openid. fetchUserInfo then requests the user profile and
 * passes the reply to UserInfoCallback. Both requests run on OkHttp worker threads, so their
 * failures are posted back to the main thread through handler. Cancelled or failed results show a
 * toast and close the activity.
 */
package com.elderex.days.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.common.DialogHelper;

import java.io.IOException;

import login.UserInfoCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import tasks.ErrorRunnable;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * The errCode that onResp treats as success.
     */
    public static final int DEFAULT_CODE = 0;
    public IWXAPI wxApi;

    public DialogHelper progressDialog;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it from
     * network callbacks run on the main thread.
     */
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        Intent intent = getIntent();

        wxApi.handleIntent(intent,this);

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it rather than the intent that
        // created the activity.
        setIntent(intent);
        wxApi.handleIntent(intent,this);
    }


    @Override
    public void onReq(BaseReq req) {
        // Incoming requests are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp response) {
        switch (response.errCode) {
            // Falls through to -2, so both codes show the same toast and close.
            case -4:

            case -2:
                // Type 2 picks the first message; every other type picks the second.
                String tip = (2 == response.getType() ? "登录取消" : "登录失败");
                Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
                finish();
                break;
            case DEFAULT_CODE:  //发送成功
                switch (response.getType()) {
                    // No finish here; the activity stays open behind the progress dialog while the
                    // token request runs.
                    case 1:

                        //微信登录的结果，后台返回为code值，

                        SendAuth.Resp authResponse = (SendAuth.Resp) response;

                        String code = authResponse.code;

                        progressDialog = new DialogHelper();
                        progressDialog.showIndeterminateProgress(WXEntryActivity.this, "请等待", "正在获取账号信息");
                        fetchAccessToken(code);

                        break;
                    case 2:
                        Toast.makeText(WXEntryActivity.this, "微信分享成功", Toast.LENGTH_SHORT).show();
                        finish();

                        break;
                    default:
                        break;
                }

                break;
            // Any other errCode is ignored and the activity stays open.
            default:
                break;
        }
    }


    //微信登录的第二步：使用破获打到的code去调用获取access_token

    public final void fetchAccessToken(final String code) {
        // Exchanges the login code for an access token with the authorization_code grant.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code="
                + code + "&grant_type=authorization_code";



        // 3.创建OkhttpClient对象
        OkHttpClient okHttpClient = new OkHttpClient();
        Request.Builder builder = new Request.Builder();

        // 4.创建Request
        Request request = builder.url(url).get().build();

        // 5.新建一个call对象
        Call call = okHttpClient.newCall(request);

        // 6.请求加入调度，重写回调方法
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on an OkHttp worker thread, so the error runnable goes to the main-thread
                // handler with the code and 25.
                handler.post(new ErrorRunnable(WXEntryActivity.this, code, 25));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject json = null;
                // Every HTTP status is parsed the same way. A reply that is not JSON, or that
                // lacks access_token or openid, throws JSONException and takes the error path
                // below.
                String resp = response.body().string();
                try {

                    json = new JSONObject(resp);

                    String access_token = json.getString("access_token");
                    String openid = json.getString("openid");

                    //4. 获取到access_token 和 openid   再去请求用户信息

                    openid = openid.trim();
                    access_token = access_token.trim();


                    // The second request is chained straight from this worker thread; it only
                    // enqueues another call, so no main-thread hop is needed.
                    fetchUserInfo(WXEntryActivity.this, access_token, openid);


                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.post(new ErrorRunnable(WXEntryActivity.this, code, 25));

                }

            }


        });

    }

    /**
     * Static, so the activity is passed explicitly to UserInfoCallback together with the token and
     * openid used in the request.
     */
    public static void fetchUserInfo(WXEntryActivity activity, String access_token, String openid) {

        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid;


        // 3.创建OkhttpClient对象
        OkHttpClient okHttpClient = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        // 4.创建Request
        Request request = builder.url(url).get().build();


        Call call = okHttpClient.newCall(request);

        call.enqueue(new UserInfoCallback(activity, access_token, openid));

    }


}
