/*
 * Runs WebdavClient and the WebDAV screens against an rclone webdav server started before each
 * test on a free loopback port. The server serves a fresh temp directory with user me and password
 * secret. Because it writes straight into that directory, tests check results on disk under root
 * as well as through callbacks. login builds a client from shared preferences and credentials, and
 * await turns a StatusCallback into an ok or warning string. The UI tests click through
 * WebdavDialog and webdavActivity, pumping the main looper while background work finishes, and
 * read the outcome from MMKV, files and toasts.
 */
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
import android.app.AppOpsManager;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.elderex.days.database.day;
import com.elderex.days.sycn.webdavActivity;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import state.AppState;
import static org.robolectric.Shadows.shadowOf;

/** WebDAV login and cover sync against a real WebDAV server (rclone serve webdav) on this machine. */
@RunWith(RobolectricTestRunner.class)
public class WebdavClientTest {
    private Process rclone;
    private File root;
    private int port;

    @Before
    public void startServer() throws Exception {
        root = Files.createTempDirectory("dav").toFile();
        // Port 0 picks a free port; the socket is closed so that rclone can bind it.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // Server output goes to a per-port log file beside root, outside the served tree, so it
        // never shows up in listings.
        rclone = new ProcessBuilder("rclone", "serve", "webdav", root.getPath(), "--addr", "127.0.0.1:" + port,
                "--user", "me", "--pass", "secret").redirectErrorStream(true).redirectOutput(new File(root.getParent(), "rclone-" + port + ".log")).start();
        // Tries up to 100 TCP connects, 100 ms apart, and returns on the first success; if the
        // server never comes up, setup still returns and the tests fail on their first request.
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
        // destroy ends the rclone process, and the temp directory is left on disk.
        rclone.destroy();
    }

    private WebdavClient login(String password) {
        Context context = RuntimeEnvironment.getApplication();
        // apply updates the in-memory preferences at once, so these values are in place before the
        // client below is constructed.
        context.getSharedPreferences("wdsyncer_config_dataBase", Context.MODE_PRIVATE).edit()
                .putBoolean("diy_encryption", true).putString("server_url", "http://127.0.0.1:" + port).apply();
        WebdavClient client = new WebdavClient(context, new DayUtils());
        client.settings.setUsername("me");
        client.settings.setPassword(password);
        return client;
    }

    private static String await(java.util.function.Consumer<StatusCallback> call) throws InterruptedException {
        // A one-element array carries the result out of the anonymous callback, and the latch
        // releases the test thread on either outcome.
        String[] result = new String[1];
        CountDownLatch done = new CountDownLatch(1);
        call.accept(new StatusCallback() {
            @Override public void onSuccess(String message) { result[0] = "ok"; done.countDown(); }
            @Override public void onWarning(String message) { result[0] = "warning"; done.countDown(); }
        });
        // The call must report within 10 seconds or the test fails; the callback's message text is
        // ignored.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result[0];
    }

    /** A cover is uploaded into 朝花夕拾 (created on the way), listed, then deleted. */
    @Test
    public void uploadListDelete() throws Exception {
        WebdavClient client = login("secret");
        // The local cover sits beside root, not inside it, so it cannot be mistaken for the
        // uploaded copy; the port in the name keeps files from different runs apart.
        File cover = new File(root.getParentFile(), "cover-" + port + ".jpg");
        byte[] bytes = {1, 2, 3, 4};
        Files.write(cover.toPath(), bytes);

        assertEquals("ok", await(cb -> client.uploadFile(cover.getName(), "朝花夕拾", cover, cb)));
        File remote = new File(root, "朝花夕拾/" + cover.getName());
        // Reads the uploaded file straight from the served directory and compares all four bytes.
        assertArrayEquals(bytes, Files.readAllBytes(remote.toPath()));

        List<DavResource> listed = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        // Either callback releases the latch; on error, listed stays empty and found stays false,
        // so the test fails below.
        client.listFiles("朝花夕拾", new SearchCallback() {
            @Override public void onError(String message) { done.countDown(); }
            @Override public void onResults(List<DavResource> results) { listed.addAll(results); done.countDown(); }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        boolean found = false;
        for (DavResource r : listed) {
            // The cover must appear as a plain file, and if the listing includes the folder
            // itself, that entry must be a directory.
            if (r.getName().equals(cover.getName())) { found = true; assertFalse(r.isDirectory()); }
            if (r.getName().equals("朝花夕拾")) assertTrue(r.isDirectory());
        }
        assertTrue(found);

        // The delete path names the folder and the file, relative to the server root.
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
        // With no folder on disk, the rejected login evidently stopped the upload before the
        // folder was created.
        assertFalse(new File(root, "朝花夕拾").exists());
    }

    /** The login dialog tests the account by writing 朝花夕拾/test.txt, then keeps the account. */
    @Test
    public void loginDialogWritesTestFile() throws Exception {
        // setup runs the activity through its lifecycle, so the dialog has a window to attach to.
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        WebdavDialog.showDialog(activity, () -> { });
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.url_input)).setText("http://127.0.0.1:" + port);
        ((EditText) dialog.findViewById(R.id.user_input)).setText("me");
        ((EditText) dialog.findViewById(R.id.password_input)).setText("secret");
        dialog.findViewById(R.id.button_confirm).performClick();

        // Polls up to 100 rounds of 50 ms, idling the main looper each time so that callbacks
        // posted from the background reach the UI; a non-empty webuser marks the end of the login.
        for (int i = 0; i < 100 && MMKV.defaultMMKV().decodeString("webuser", "").isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        File test = new File(root, "朝花夕拾/test.txt");
        // The test file is read from disk under root, which shows that the dialog wrote through
        // the server.
        assertTrue(new String(Files.readAllBytes(test.toPath()), "UTF-8").startsWith("连接成功"));
        assertEquals("http://127.0.0.1:" + port, MMKV.defaultMMKV().decodeString("weburl", ""));
        assertEquals("secret", MMKV.defaultMMKV().decodeString("webpassword", ""));
    }

    /** Waits for a new dialog with a confirm button and confirms it, then waits for the toast that starts with done. */
    private static void confirmThen(Dialog previous, String done) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about 10 seconds, until the newest dialog is not previous and
        // has a confirm button; passing null accepts the first such dialog.
        for (int i = 0; i < 200 && (ShadowDialog.getLatestDialog() == previous || ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm) == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        // String.valueOf turns a missing toast into the text null, so the loop keeps waiting
        // instead of throwing.
        for (int i = 0; i < 200 && !String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(done); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static day coveredDay(String name) throws Exception {
        // The content is the file name's own bytes, so a downloaded copy can later be matched to
        // the right cover.
        File cut = new File(AppState.cutPictureDir, name);
        cut.getParentFile().mkdirs();
        Files.write(cut.toPath(), name.getBytes("UTF-8"));
        day d = new day();
        d.setPicture_cut(cut.getPath());
        d.setPic_cut_name(name);
        d.save();
        return d;
    }

    /** The covers screen uploads the day covers, downloads and relinks a lost one, then deletes the covers no day uses. */
    @Test
    public void coversUploadDownloadAndCleanUp() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Registers external storage, allows the all-files app op and grants write permission, so
        // storage access is permitted as on a device where the user allowed it.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage", app.getApplicationInfo().uid,
                app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Stores the account in MMKV under the same keys the login dialog fills.
        MMKV.defaultMMKV().encode("weburl", "http://127.0.0.1:" + port);
        MMKV.defaultMMKV().encode("webuser", "me");
        MMKV.defaultMMKV().encode("webpassword", "secret");
        day kept = coveredDay("cut1.jpg");
        day gone = coveredDay("cut2.jpg");
        webdavActivity activity = Robolectric.buildActivity(webdavActivity.class).setup().get();

        activity.binding.uploadButton.performClick();
        confirmThen(null, "上传完成");
        assertTrue(new File(root, "朝花夕拾/cut1.jpg").exists());
        assertTrue(new File(root, "朝花夕拾/cut2.jpg").exists());

        // gone's cover becomes unused and kept loses its local file, which sets up the download
        // step and the cleanup step.
        gone.delete();
        new File(kept.getPicture_cut()).delete();
        // Remembered so that confirmThen waits for the next, different dialog.
        Dialog upload = ShadowDialog.getLatestDialog();
        activity.binding.syncDataButton.performClick();
        confirmThen(upload, "同步完成");
        // With gone deleted, kept is the only day this test saved that remains; its cover path
        // must again hold the bytes of cut1.jpg.
        assertArrayEquals("cut1.jpg".getBytes("UTF-8"), Files.readAllBytes(new File(LitePal.findFirst(day.class).getPicture_cut()).toPath()));

        Dialog download = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.button_menu).performClick();
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView_target);
        // RecyclerView creates and binds rows only during layout, so it is measured and laid out
        // before its second row is clicked.
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 3000);
        menu.getChildAt(1).findViewById(R.id.item).performClick(); // 扫描无用文件
        confirmThen(download, "删除完成");
        // cut2.jpg is used by no remaining day and is removed, while cut1.jpg is still linked and
        // stays.
        assertFalse(new File(root, "朝花夕拾/cut2.jpg").exists());
        assertTrue(new File(root, "朝花夕拾/cut1.jpg").exists());

        activity.findViewById(R.id.button_menu).performClick();
        menu = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView_target);
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 3000);
        menu.getChildAt(1).findViewById(R.id.item).performClick();
        // After the cleanup there is nothing left to remove, so the scan ends with a toast instead
        // of a confirm dialog; the loop waits up to about 10 seconds for it.
        for (int i = 0; i < 200 && !"没有发现无用文件".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("没有发现无用文件", ShadowToast.getTextOfLatestToast());
    }
}
