/*
 * Drives SyncUtils uploads and deletions of day records against an in-process com.sun HttpServer
 * that mimics the app server. startServer opens it on a free loopback port, points the days.server
 * system property at it and stores uid u1 in MMKV; stopServer undoes the server and the property
 * after each test. The handler logs every request and keeps posted days in a map keyed by create
 * time, so tests can check what reached the server. Results are polled with await, with a bounded
 * wait.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elderex.days.database.day;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Cloud sync of days against a small app server on this machine (days.server points there). */
@RunWith(RobolectricTestRunner.class)
public class SyncUtilsTest {
    private HttpServer server;
    /**
     * Concurrent collections, because the handler runs on the server's thread while the test
     * thread reads them.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Maps each stored day's create time to the JSON sent for it.
     */
    private final Map<String, String> stored = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/days/", exchange -> {
            // The whole form body is URL-decoded before matching, so the patterns below see
            // literal markers and digits.
            String body = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
            String path = exchange.getRequestURI().getPath();
            requests.add(path + "?" + body);
            StringBuilder reply = new StringBuilder();
            if (path.equals("/days/days/post")) {
                // Stores each day and answers the createtimes it took, as "ct-ct-".
                Matcher m = Pattern.compile("<time>(\\d+)<time><json>(.*?)<json>").matcher(body);
                // Example: a body holding the markers for times 1 and 2 stores both days and
                // replies 1-2-.
                while (m.find()) {
                    stored.put(m.group(1), m.group(2));
                    reply.append(m.group(1)).append('-');
                }
            } else if (path.equals("/days/days/deleteDay")) {
                // A deletion body such as createtime=1-2- splits on '-' into 1 and 2, and empty
                // pieces are skipped. Only keys that were actually removed are echoed back, so
                // deleting an unknown time replies with nothing.
                Matcher m = Pattern.compile("createtime=([-\\d]+)").matcher(body);
                if (m.find()) {
                    for (String ct : m.group(1).split("-")) {
                        if (!ct.isEmpty() && stored.remove(ct) != null) reply.append(ct).append('-');
                    }
                }
            }
            byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
            // The length is known up front, so the response is sent with a fixed content length;
            // an empty reply sends length 0.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // Set after start, so the port read here is the one actually bound.
        System.setProperty("days.server", "http://127.0.0.1:" + server.getAddress().getPort());
        // Every request in these tests is expected to carry this uid.
        MMKV.defaultMMKV().encode("uid", "u1");
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Cleared so that later tests do not reach a stopped server.
        System.clearProperty("days.server");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of 50 ms, about 5 seconds; it returns quietly on timeout and leaves the
        // failure to the assertion that follows.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) Thread.sleep(50);
    }

    private static day newDay(String title, long createTime) {
        day d = new day();
        d.setTitle(title);
        d.setCreateTime(createTime);
        // Saved through LitePal, so SyncUtils can find it in the database.
        d.save();
        return d;
    }

    /** A Plus member's new day is posted, stored by the server and flagged synced; a deletion queued later reaches the server and leaves the queue. */
    @Test
    public void uploadThenDeleteDay() throws Exception {
        // 86_400_000 ms is one day, which puts plusTime a day in the future.
        MMKV.defaultMMKV().encode("plusTime", System.currentTimeMillis() + 86_400_000L); // paid, set by the test only
        newDay("考试", 1700000000000L);

        SyncUtils.uploadDays();
        // need_sycn dropping to 0 is what marks the upload as finished.
        await(() -> LitePal.where("createtime = ?", "1700000000000").findFirst(day.class).getNeed_sycn() == 0);
        assertEquals(0, LitePal.where("createtime = ?", "1700000000000").findFirst(day.class).getNeed_sycn());
        assertTrue(requests.get(0).contains("uid=u1"));
        assertTrue(stored.get("1700000000000").contains("考试"));

        // The entry under deleteDays emptying shows that the queued deletion was sent and
        // acknowledged.
        SyncUtils.addDeletedDay("1700000000000", null);
        await(() -> MMKV.defaultMMKV().decodeString("deleteDays", "").isEmpty());
        assertEquals("", MMKV.defaultMMKV().decodeString("deleteDays", ""));
        assertTrue(stored.isEmpty());
    }

    /** Without Plus nothing leaves the phone and the day stays marked for a later sync. */
    @Test
    public void uploadNeedsPlus() throws Exception {
        newDay("生日", 1700000000001L);
        SyncUtils.uploadDays();
        // A fixed wait, because the absence of a request cannot be polled for.
        Thread.sleep(300);
        assertTrue(requests.isEmpty());
        // need_sycn still 1 keeps the day marked for the next sync.
        assertEquals(1, LitePal.where("createtime = ?", "1700000000001").findFirst(day.class).getNeed_sycn());
    }
}
