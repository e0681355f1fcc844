package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.elderex.days.sycn.WebdavDialog;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import app.BaseActivity;

/** WebDAV login from its dialog against a real server (rclone serve webdav) on this machine. */
@RunWith(RobolectricTestRunner.class)
public class WebdavLoginTest {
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
