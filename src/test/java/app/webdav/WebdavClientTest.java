package app.webdav;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.callbacks.DayUtils;
import search.SearchCallback;
import search.StatusCallback;
import webdav.upload.WebdavClient;
import android.app.Dialog;
import android.widget.EditText;
import com.elderex.days.sycn.WebdavDialog;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import app.BaseActivity;

/** WebDAV login and cover sync against a real WebDAV server (rclone serve webdav) on this machine. */
@RunWith(RobolectricTestRunner.class)
public class WebdavClientTest {
    private Process rclone;
    private File root;
    private int port;

    @Before
    public void startServer() throws Exception {
        root = Files.createTempDirectory("dav").toFile();
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        rclone = new ProcessBuilder("rclone", "serve", "webdav", root.getPath(), "--addr", "127.0.0.1:" + port,
                "--user", "me", "--pass", "secret").redirectErrorStream(true).redirectOutput(new File(root.getParent(), "rclone-" + port + ".log")).start();
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return;
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
    }

    @After
    public void stopServer() {
        rclone.destroy();
    }

    private WebdavClient login(String password) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("wdsyncer_config_dataBase", Context.MODE_PRIVATE).edit()
                .putBoolean("diy_encryption", true).putString("server_url", "http://127.0.0.1:" + port).apply();
        WebdavClient client = new WebdavClient(context, new DayUtils());
        client.settings.setUsername("me");
        client.settings.setPassword(password);
        return client;
    }

    private static String await(java.util.function.Consumer<StatusCallback> call) throws InterruptedException {
        String[] result = new String[1];
        CountDownLatch done = new CountDownLatch(1);
        call.accept(new StatusCallback() {
            @Override public void onSuccess(String message) { result[0] = "ok"; done.countDown(); }
            @Override public void onWarning(String message) { result[0] = "warning"; done.countDown(); }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result[0];
    }

    /** A cover is uploaded into 朝花夕拾 (created on the way), listed, then deleted. */
    @Test
    public void uploadListDelete() throws Exception {
        WebdavClient client = login("secret");
        File cover = new File(root.getParentFile(), "cover-" + port + ".jpg");
        byte[] bytes = {1, 2, 3, 4};
        Files.write(cover.toPath(), bytes);

        assertEquals("ok", await(cb -> client.uploadFile(cover.getName(), "朝花夕拾", cover, cb)));
        File remote = new File(root, "朝花夕拾/" + cover.getName());
        assertArrayEquals(bytes, Files.readAllBytes(remote.toPath()));

        List<DavResource> listed = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        client.listFiles("朝花夕拾", new SearchCallback() {
            @Override public void onError(String message) { done.countDown(); }
            @Override public void onResults(List<DavResource> results) { listed.addAll(results); done.countDown(); }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        boolean found = false;
        for (DavResource r : listed) {
            if (r.getName().equals(cover.getName())) { found = true; assertFalse(r.isDirectory()); }
            if (r.getName().equals("朝花夕拾")) assertTrue(r.isDirectory());
        }
        assertTrue(found);

        assertEquals("ok", await(cb -> client.deleteFile("朝花夕拾/" + cover.getName(), cb)));
        assertFalse(remote.exists());
    }

    /** A wrong password is reported as a warning and nothing is written. */
    @Test
    public void wrongPasswordWarns() throws Exception {
        WebdavClient client = login("wrong");
        File cover = new File(root.getParentFile(), "bad-" + port + ".jpg");
        Files.write(cover.toPath(), new byte[]{9});
        assertEquals("warning", await(cb -> client.uploadFile(cover.getName(), "朝花夕拾", cover, cb)));
        assertFalse(new File(root, "朝花夕拾").exists());
    }

    /** The login dialog tests the account by writing 朝花夕拾/test.txt, then keeps the account. */
    @Test
    public void loginDialogWritesTestFile() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        WebdavDialog.showDialog(activity, () -> { });
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.url_input)).setText("http://127.0.0.1:" + port);
        ((EditText) dialog.findViewById(R.id.user_input)).setText("me");
        ((EditText) dialog.findViewById(R.id.password_input)).setText("secret");
        dialog.findViewById(R.id.button_confirm).performClick();

        for (int i = 0; i < 100 && MMKV.defaultMMKV().decodeString("webuser", "").isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        File test = new File(root, "朝花夕拾/test.txt");
        assertTrue(new String(Files.readAllBytes(test.toPath()), "UTF-8").startsWith("连接成功"));
        assertEquals("http://127.0.0.1:" + port, MMKV.defaultMMKV().decodeString("weburl", ""));
        assertEquals("secret", MMKV.defaultMMKV().decodeString("webpassword", ""));
    }
}
