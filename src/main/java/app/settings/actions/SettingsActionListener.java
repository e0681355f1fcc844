/*
 * Handles two kinds of input from the settings screen on one SettingActivity. Pull distance from a
 * spring-back layout fades the header. A choice from a bottom list starts either a QQ login
 * through the Tencent open SDK or a WeChat authorization request. Before starting QQ login, the
 * code looks for a "channelNo" property in a file whose path comes from the activity and passes it
 * to the SDK. When none is found, login starts without it.
 */
package app.settings.actions;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import app.account.QQSdkClient;

import cd.h_2;

import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import com.elderex.days.setting.SettingActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Objects;

import nc.m_2;

import app.ui2.UiHelper;

public final class SettingsActionListener implements com.elderex.days.dialog.OnChooseListener, SpringBackLayout.OnPullListener {
    public final SettingActivity activity;

    // <editor-fold defaultstate="collapsed" desc="初始化">
    public SettingsActionListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }
    // </editor-fold>

    @Override
    public void onPull(double d, float f) {
        SettingActivity settingActivity = this.activity;
        Objects.requireNonNull(settingActivity);
        // Fading applies only while scrollDistance is at most 50 and f is nonzero. d is scaled by
        // 5, so d = 0.1 gives f2 = 0.5 and header alpha 0.5, and any d above 0.2 hides the header
        // fully. Values that scale to exactly 1 or 5 leave alpha unchanged.
        if (f != 0.0f && settingActivity.scrollDistance <= 50) {
            float f2 = (float) (d * 5.0d);
            if (f2 != 1.0f && f2 != 5.0f) {
                ViewGroup viewGroup = settingActivity.binding.header;
                if (f2 > 1.0f) {
                    viewGroup.setAlpha(0.0f);
                } else {
                    viewGroup.setAlpha(1.0f - f2);
                }
            }
        }
    }

    /**
     * Index 0 starts QQ login. Every other index starts WeChat authorization, or shows a toast
     * when the UiHelper context is not initialised or the WeChat client is not installed.
     */
    @Override
    public void onItemChosen(int i, String str) {
        SettingActivity settingActivity = this.activity;
        Objects.requireNonNull(settingActivity);
        String str2 = "";
        if (i == 0) {
            settingActivity.dialogHelper.showIndeterminateProgress(settingActivity, "夕拾", "QQ授权中");
            QQSdkClient qQSdkClient = QQSdkClient.instance;
            Objects.requireNonNull(qQSdkClient);
            QQSdkClient.saveToken("", "", -1L);
            // When qqToken.d() is true, e() is called on it first. Login proceeds only if d() then
            // reports false; otherwise the method returns with nothing more done.
            if (qQSdkClient.qqToken.d()) {
                fd.d tencentLogin = qQSdkClient.qqToken;
                settingActivity.getApplicationContext();
                tencentLogin.e();
            }
            if (!qQSdkClient.qqToken.d()) {
                fd.c_2 uiListener = qQSdkClient.uiListener;
                fd.d tencentLogin2 = qQSdkClient.qqToken;
                Objects.requireNonNull(tencentLogin2);
                bd.a_2.g("openSDK_LOG.Tencent", "login() with activity, scope is all");
                fd.d.b("login_scope", "scope", "all");
                m_2 qqAuthClient = tencentLogin2.a;
                Objects.requireNonNull(qqAuthClient);
                bd.a_2.g("openSDK_LOG.QQAuth", "login()");
                bd.a_2.g("openSDK_LOG.QQAuth", "-->login activity: " + settingActivity);
                try {
                    // Any exception while locating or reading the file is logged by the outer
                    // catch. Login then falls through to the path without a channel id.
                    String apkPath = h_2.d(settingActivity);
                    if (apkPath != null) {
                        File file = new File(apkPath);
                        String str3 = null;
                        RandomAccessFile randomAccessFile = null;
                        try {
                            randomAccessFile = new RandomAccessFile(file, "r");
                            byte[] channelData = cd.c_2.a(randomAccessFile);
                            if (channelData != null) {
                                cd.c_2.b_2 channelProperties = new cd.c_2.b_2(null);
                                channelProperties.a(channelData);
                                str3 = channelProperties.a.getProperty("channelNo");
                            }
                        } catch (Throwable e) {
                            if (randomAccessFile != null) {
                                randomAccessFile.close();
                            }
                            throw e;
                        }
                        randomAccessFile.close();
                        // With a non-empty channel number, the OEM fields on oc.a_2 are set from
                        // it. Login starts at once and returns before the fallback below.
                        if (!TextUtils.isEmpty(str3)) {
                            bd.a_2.i("openSDK_LOG.QQAuth", "-->login channelId: " + str3);
                            bd.a_2.g("openSDK_LOG.QQAuth", "loginWithOEM");
                            oc.a_2.e = true;
                            if (!str3.equals("")) {
                                str2 = str3;
                            }
                            oc.a_2.c = str2;
                            oc.a_2.b = str2;
                            oc.a_2.d_3 = "null";
                            qqAuthClient.a.c(settingActivity, "all", uiListener, false, null, false, null);
                            return;
                        }
                    }
                } catch (Throwable th) {
                    bd.a_2.e("openSDK_LOG.QQAuth", "-->login get channel id exception.", th);
                }
                // Reached when the path is null, no channel number is found, or reading failed.
                // The OEM flag is cleared before the same login call.
                bd.a_2.c("openSDK_LOG.QQAuth", "-->login channelId is null ");
                oc.a_2.e = false;
                qqAuthClient.a.c(settingActivity, "all", uiListener, false, null, false, null);
                return;
            }
            return;
        }
        Context context = UiHelper.appContext;
        String str4 = "你没有初始化,请在Application中做初始化动作,请调用 initWx(context)方法";
        if (context == null) {
            Toast.makeText(UiHelper.appContext, str4, Toast.LENGTH_SHORT).show();
            return;
        }
        // When the client is missing, context and str4 switch to the not-installed message, which
        // the toast at the end shows. Otherwise a SendAuth request for the snsapi_userinfo scope
        // is sent and no toast appears.
        if (!UiHelper.sharedConfig.isWXAppInstalled()) {
            context = UiHelper.appContext;
            str4 = "您还未安装微信客户端";
        } else {
            SendAuth.Req wxAuthRequest = new SendAuth.Req();
            wxAuthRequest.scope = "snsapi_userinfo";
            wxAuthRequest.state = "wechat_sdk_demo_test_neng";
            UiHelper.sharedConfig.sendReq(wxAuthRequest);
            return;
        }
        Toast.makeText(context, str4, Toast.LENGTH_SHORT).show();
    }
}
