/*
 * Tests sign-in on the settings page against a local HttpServer that answers the login path with
 * fixed JSON. The server's address reaches the app through the days.server system property, which
 * the @After method clears after stopping the server. After sign-in the test polls until weburl is
 * written. It then checks the copied fields, the id put on the clipboard by a long press, and the
 * page started by the about entry.
 */
package com.elderex.days.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;

import com.elderex.days.setting.us.aboutActivity;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.account.UserVipUtils;
import app.settings.actions.SettingsActionListener;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Kept in a field so stop can shut it down even when the test fails midway.
     */
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) server.stop(0);
        System.clearProperty("days.server");
    }

    /** QQ sign-in stores the user, the server's user config lands in MMKV, long press copies the id, entries open pages. */
    @Test
    public void loginFetchesUserConfigAndCopiesId() throws Exception {
        // Port 0 lets the system choose a free port, read back through getAddress when the
        // property is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/days/user/login", exchange -> {
            // The asserts below expect webdavUrl to land in weburl and plusTime to land as the
            // long 5.
            byte[] out = "{\"plusTime\":5,\"registerTime\":7,\"webdavUrl\":\"http://dav.test/\",\"webdavUser\":\"u\",\"webdavPassWord\":\"p\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        System.setProperty("days.server", "http://127.0.0.1:" + server.getAddress().getPort());

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(UserVipUtils.isRegistered());
        // Choosing item 0 registers the user at once, while the config fetch completes later.
        new SettingsActionListener(activity).onItemChosen(0, "QQ登录");
        assertTrue(UserVipUtils.isRegistered());
        // Polls up to 100 times at 50 ms, about five seconds, until weburl is non-empty.
        for (int i = 0; i < 100 && MMKV.defaultMMKV().decodeString("weburl", "").isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("http://dav.test/", MMKV.defaultMMKV().decodeString("weburl", ""));
        assertEquals(5L, MMKV.defaultMMKV().decodeLong("plusTime", 0L));
        assertTrue(UserVipUtils.isWebUserValid());

        // performLongClick returns true only if a long-click listener handled it.
        assertTrue(activity.binding.userLayout.performLongClick());
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(UserVipUtils.getUid(), cm.getPrimaryClip().getItemAt(0).getText().toString());

        activity.binding.about.performClick();
        assertEquals(aboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

}
