/*
 * Tests WXEntryActivity.onResp with WeChat SDK response objects. A share response with errCode 0
 * toasts success, an auth response with errCode -2 toasts login failure, and the activity finishes
 * in both cases. The sign-in test points the days.server property at a local server, where the
 * auth code is exchanged for a token and then user info. SettingActivity, built first, shows the
 * stored user name once its progress dialog closes. The finally block stops the server and clears
 * the property, so later tests never reach it.
 */
package com.elderex.days.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.elderex.days.setting.SettingActivity;
import com.tencent.mmkv.MMKV;

import app.account.UserVipUtils;
import standin.StandIn;

/** WeChat's replies: a share result is reported and closes the callback screen. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void shareSuccessIsReported() {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // 0 is the SDK's success code.
        resp.errCode = 0;
        activity.onResp(resp);
        assertEquals("微信分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelledLoginIsReported() {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        // -2 is the SDK's user-cancelled code.
        resp.errCode = -2;
        activity.onResp(resp);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /** The auth code is traded for a token, then the user info: the user is stored and the settings screen loads the user config; a refused code ends the login. */
    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public void authCodeSignsInThroughTokenAndUserInfo() throws Exception {
        StandIn server = StandIn.start(0, 443);
        // Points days.server at the port the local server bound.
        System.setProperty("days.server", "http://127.0.0.1:" + server.port());
        try {
            // Settings is built before the login, so it is already live when the result arrives
            // and can show and then close its progress dialog.
            SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
            WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = 0;
            resp.code = "c1";
            activity.onResp(resp);
            // A two-phase wait: first until settings creates its progress dialog, then until that
            // dialog stops showing.
            for (int i = 0; i < 200 && settings.dialogHelper.progressDialog == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            for (int i = 0; i < 200 && settings.dialogHelper.progressDialog.isShowing(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(activity.isFinishing());
            // The stored uid and a positive registerTime show that the user info was saved.
            assertTrue(UserVipUtils.getUid().startsWith("o"));
            assertTrue(MMKV.defaultMMKV().decodeLong("registerTime", 0L) > 0L);
            assertEquals(UserVipUtils.getUsername(), settings.binding.userName.getText().toString());

            WXEntryActivity refused = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
            SendAuth.Resp bad = new SendAuth.Resp();
            bad.errCode = 0;
            // An empty code is refused. The loop polls until the activity finishes, then checks
            // the failure toast and that its own progress dialog was closed.
            bad.code = "";
            refused.onResp(bad);
            for (int i = 0; i < 200 && !refused.isFinishing(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
            assertFalse(refused.progressDialog.progressDialog.isShowing());
        } finally {
            server.stop();
            System.clearProperty("days.server");
        }
    }
}
