/*
 * Stand-in servers, not the real services. They replace, on this machine, what the app calls
 * and cannot reach here:
 *  - the app's own server (http://203.0.113.10:9090/days/..., /apps/version.ini), plain HTTP on
 *    127.0.0.1; the app reaches it through the system property days.server. It stores what each
 *    uid posts (days, records, albums, labels, header and its image), answers it on the get
 *    calls, removes it on the delete calls, signs users in and answers every pay call unpaid;
 *  - the content hosts (quotes, poems, today in history, place search, apps list, WeChat OAuth,
 *    covers, header presets, emoji fonts, white-noise music), HTTPS on 127.0.0.1:443; the app
 *    reaches them through -Djdk.net.hosts.file=stubs/standin/data/hosts and
 *    -Djavax.net.ssl.trustStore=stubs/standin/data/trust.p12 (password "standin").
 * Data files lie in stubs/standin/data (system property standin.data); the fonts are the
 * machine's DejaVu Sans (system property standin.font).
 * Start: java -cp ... standin.StandIn [appPort=9090] [httpsPort=443]
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandIn {
    /** What one uid has stored on the app server. */
    static final class Account {
        final Map<String, String> days = new LinkedHashMap<>();
        final Map<String, String> records = new LinkedHashMap<>();
        String albums = "";
        String types = "";
        String header;
        String color;
        byte[] image;
        long registerTime;
    }

    private static final Pattern ITEM = Pattern.compile("<time>(-?\\d+)<time><json>(.*?)<json>", Pattern.DOTALL);

    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> wechatTokens = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private final Path data = Paths.get(System.getProperty("standin.data", "stubs/standin/data"));
    public HttpServer app;
    public HttpsServer content;

    public static void main(String[] args) throws Exception {
        StandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 9090, args.length > 1 ? Integer.parseInt(args[1]) : 443);
        System.out.println("app server http://127.0.0.1:" + s.port() + ", content hosts https://127.0.0.1:" + s.content.getAddress().getPort());
    }

    /** Starts the app server on appPort (0: any free port) and the content hosts on httpsPort. */
    public static StandIn start(int appPort, int httpsPort) throws Exception {
        System.setProperty("java.awt.headless", "true");
        StandIn s = new StandIn();
        s.app = HttpServer.create(new InetSocketAddress("127.0.0.1", appPort), 0);
        s.app.createContext("/", s::handle);
        s.app.start();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(s.data.resolve("server.p12"))) {
            keys.load(in, "standin".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keys, "standin".toCharArray());
        // The JDK's own TLS, whatever provider the host (Robolectric: Conscrypt) put first.
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(kmf.getKeyManagers(), null, null);
        for (int attempt = 0; ; attempt++) {
            try {
                s.content = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 0);
                break;
            } catch (BindException e) {
                if (attempt == 60) throw e; // another stand-in still holds the port: wait for it
                Thread.sleep(500);
            }
        }
        s.content.setHttpsConfigurator(new HttpsConfigurator(tls));
        s.content.createContext("/", s::handle);
        s.content.start();
        return s;
    }

    public int port() {
        return app.getAddress().getPort();
    }

    public void stop() {
        app.stop(0);
        content.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                q.putAll(multipart(body, type.substring(type.indexOf("boundary=") + 9)));
            } else {
                q.putAll(form(new String(body, StandardCharsets.UTF_8)));
            }
            Object reply = path.startsWith("/days/") ? appServer(path, q, ex) : contentHost(path, q);
            if (reply == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (reply instanceof byte[]) {
                String name = path.toLowerCase();
                send(ex, 200, name.endsWith(".ttf") ? "font/ttf" : name.endsWith(".mp3") ? "audio/mpeg" : "image/png", (byte[]) reply);
            } else {
                send(ex, 200, reply.toString().startsWith("{") ? "application/json; charset=utf-8" : "text/plain; charset=utf-8",
                        reply.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The app's own server. */
    private Object appServer(String path, Map<String, String> q, HttpExchange ex) {
        if (path.startsWith("/days/user/headerImage/")) {
            Account a = accounts.get(path.substring(23, path.lastIndexOf('/')));
            return a == null || a.image == null ? null : a.image;
        }
        String uid = q.getOrDefault("uid", "");
        synchronized (accounts) {
            Account a = accounts.computeIfAbsent(uid, k -> new Account());
            switch (path) {
                case "/days/days/post":
                    return store(a.days, q.getOrDefault("list", ""));
                case "/days/records/post":
                    return store(a.records, q.getOrDefault("list", ""));
                case "/days/days/getDays":
                    return list(a.days);
                case "/days/records/getRecords":
                    return list(a.records);
                case "/days/days/deleteDay":
                    return remove(a.days, q.getOrDefault("createtime", ""));
                case "/days/records/deleteRecord":
                    return remove(a.records, q.getOrDefault("createtime", ""));
                case "/days/user/checkCreatetime": {
                    // Answers the createtimes the server does not hold yet: the app marks them for upload.
                    StringBuilder missing = new StringBuilder();
                    for (String ct : q.getOrDefault("createtime", "").split("-+")) {
                        if (!ct.isEmpty() && !a.days.containsKey(ct) && !a.records.containsKey(ct)) missing.append(ct).append('-');
                    }
                    return missing;
                }
                case "/days/user/postAlbums":
                    a.albums = q.getOrDefault("json", "");
                    return "success";
                case "/days/user/getAlbums":
                    return a.albums;
                case "/days/user/deleteAlbum": {
                    List<String> kept = new ArrayList<>();
                    for (String json : a.albums.split("---")) {
                        if (json.isEmpty()) continue;
                        JsonObject album = JsonParser.parseString(json).getAsJsonObject();
                        if (!album.has("createtime") || !album.get("createtime").getAsString().equals(q.get("createtime"))) kept.add(json);
                    }
                    a.albums = String.join("---", kept);
                    return "success";
                }
                case "/days/user/postTypes":
                    a.types = q.getOrDefault("json", "");
                    return "success";
                case "/days/user/getTypes":
                    return a.types;
                case "/days/user/deleteLabel": {
                    List<String> kept = new ArrayList<>();
                    for (String label : a.types.split("---")) {
                        if (!label.isEmpty() && !label.contains("<createtime>" + q.get("createtime") + "<createtime>")) kept.add(label);
                    }
                    a.types = String.join("---", kept);
                    return "success";
                }
                case "/days/user/postHeaders":
                    a.header = q.get("header");
                    a.color = q.get("color");
                    return "success";
                case "/days/user/getHeader":
                    return a.header == null ? "" : "<header>" + a.header + "<header><color>" + a.color + "<color>";
                case "/days/user/uploadHeader": {
                    a.image = q.getOrDefault("header", "").getBytes(StandardCharsets.ISO_8859_1);
                    a.color = q.get("color");
                    String host = ex.getRequestHeaders().getFirst("Host");
                    return "http://" + host + "/days/user/headerImage/" + uid + "/" + q.getOrDefault("header.filename", "header.png");
                }
                case "/days/user/deleteData": {
                    String kind = q.getOrDefault("type", "");
                    if (kind.equals("all") || kind.equals("days")) a.days.clear();
                    if (kind.equals("all") || kind.equals("records")) a.records.clear();
                    if (kind.equals("all") || kind.equals("albums")) a.albums = "";
                    if (kind.equals("all") || kind.equals("label")) a.types = "";
                    return "success";
                }
                case "/days/user/login": {
                    if (a.registerTime == 0) a.registerTime = System.currentTimeMillis();
                    JsonObject user = new JsonObject();
                    user.addProperty("uid", uid);
                    user.addProperty("name", q.get("name"));
                    user.addProperty("registerTime", a.registerTime);
                    user.addProperty("plusTime", 0L); // nobody has paid here
                    return user;
                }
                case "/days/user/pay":
                case "/days/user/checkPayResultWechat":
                case "/days/user/checkPayResultAlipay":
                    return "unpaid"; // no payment can be made here
                default:
                    return null;
            }
        }
    }

    /** Keeps each "<time>ct<time><json>item<json>" of list and answers the createtimes taken, as "ct-ct-". */
    private static String store(Map<String, String> items, String list) {
        StringBuilder taken = new StringBuilder();
        Matcher m = ITEM.matcher(list);
        while (m.find()) {
            items.put(m.group(1), m.group(2));
            taken.append(m.group(1)).append('-');
        }
        return taken.toString();
    }

    private static String list(Map<String, String> items) {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, String> e : items.entrySet()) {
            if (out.length() > 0) out.append("---");
            out.append("<time>").append(e.getKey()).append("<time><json>").append(e.getValue()).append("<json>");
        }
        return out.toString();
    }

    /** Removes the dash-separated createtimes and answers those no longer held, as "ct-ct-". */
    private static String remove(Map<String, String> items, String createtimes) {
        StringBuilder gone = new StringBuilder();
        for (String ct : createtimes.split("-+")) {
            if (ct.isEmpty()) continue;
            items.remove(ct);
            gone.append(ct).append('-');
        }
        return gone.toString();
    }

    /** The content hosts the app names. */
    private Object contentHost(String path, Map<String, String> q) throws IOException {
        if (path.equals("/apps/version.ini")) return read("version.ini");
        if (path.equals("/app/apps.ini")) return read("apps.ini");
        if (path.startsWith("/hitokoto/")) {
            String[] quote = pick("quotes.txt");
            JsonObject json = new JsonObject();
            json.addProperty("content", quote[0]);
            json.addProperty("from", quote[1]);
            return json;
        }
        if (path.equals("/all.json")) {
            String[] poem = pick("poems.txt");
            JsonObject json = new JsonObject();
            json.addProperty("content", poem[0]);
            json.addProperty("origin", poem[1]);
            json.addProperty("author", poem[2]);
            return json;
        }
        if (path.startsWith("/cms/home/eventsOnHistory/")) {
            String month = path.substring(26, path.length() - 5);
            JsonObject days = new JsonObject();
            for (String line : lines("history.txt")) {
                String[] f = line.split("\\|");
                if (!f[0].startsWith(month)) continue;
                if (!days.has(f[0])) days.add(f[0], new JsonArray());
                JsonObject event = new JsonObject();
                event.addProperty("year", f[1]);
                event.addProperty("title", f[2]);
                event.addProperty("link", "https://baike.baidu.com/item/" + f[2]);
                event.addProperty("cover", false);
                event.addProperty("pic_index", "");
                days.getAsJsonArray(f[0]).add(event);
            }
            JsonObject json = new JsonObject();
            json.add(month, days);
            return json;
        }
        if (path.startsWith("/v3/place/")) return places(q);
        if (path.equals("/sns/oauth2/access_token")) {
            // Any non-empty code is accepted here, and the same code can be exchanged again for a
            // fresh token with the same openid. WeChat differs: a code is good for one exchange
            // only and expires after a short time.
            if (q.getOrDefault("code", "").isEmpty()) return "{\"errcode\":40029,\"errmsg\":\"invalid code\"}";
            String token = UUID.randomUUID().toString().replace("-", "");
            String openid = "o" + UUID.nameUUIDFromBytes(q.get("code").getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
            wechatTokens.put(token, openid);
            // The reply has no refresh_token or scope, and the token stays valid in wechatTokens
            // for as long as the process runs, despite expires_in. WeChat's reply does include
            // both fields, and its token expires after that many seconds.
            return "{\"access_token\":\"" + token + "\",\"expires_in\":7200,\"openid\":\"" + openid + "\"}";
        }
        if (path.equals("/sns/userinfo")) {
            String openid = wechatTokens.get(q.getOrDefault("access_token", ""));
            if (openid == null || !openid.equals(q.get("openid"))) return "{\"errcode\":40001,\"errmsg\":\"invalid credential\"}";
            JsonObject json = new JsonObject();
            json.addProperty("openid", openid);
            json.addProperty("nickname", "微信用户" + openid.substring(1, 5));
            json.addProperty("headimgurl", "https://headers.example/app/days/headers/header1.png");
            return json;
        }
        String name = path.toLowerCase();
        if (name.endsWith(".ttf")) {
            try (InputStream in = new FileInputStream(System.getProperty("standin.font", "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf"))) {
                return in.readAllBytes();
            }
        }
        if (name.endsWith(".mp3")) return sound();
        if (name.endsWith(".png") || name.endsWith(".jpg") || name.contains("/picture/")) return image(path);
        return null;
    }

    /** Places from places.txt that match keywords, nearest to location first, one page of offset. */
    private Object places(Map<String, String> q) throws IOException {
        String keywords = q.getOrDefault("keywords", "");
        double[] here = point(q.get("location"));
        List<String[]> found = new ArrayList<>();
        for (String line : lines("places.txt")) {
            String[] f = line.split("\\|");
            if (keywords.isEmpty() || line.contains(keywords)) found.add(f);
        }
        if (here != null) {
            found.sort((a, b) -> Double.compare(distance(here, point(a[1])), distance(here, point(b[1]))));
        }
        int offset = Integer.parseInt(q.getOrDefault("offset", "20"));
        int page = Integer.parseInt(q.getOrDefault("page", "1"));
        JsonArray pois = new JsonArray();
        for (int i = (page - 1) * offset; i < Math.min(found.size(), page * offset); i++) {
            String[] f = found.get(i);
            JsonObject poi = new JsonObject();
            String[] keys = {"name", "location", "address", "pname", "cityname", "adname"};
            for (int k = 0; k < keys.length; k++) poi.addProperty(keys[k], f[k]);
            pois.add(poi);
        }
        JsonObject json = new JsonObject();
        json.addProperty("status", "1");
        json.addProperty("count", found.size());
        json.add("pois", pois);
        return json;
    }

    private static double[] point(String lngLat) {
        if (lngLat == null || !lngLat.contains(",")) return null;
        String[] p = lngLat.split(",");
        return new double[]{Double.parseDouble(p[0]), Double.parseDouble(p[1])};
    }

    private static double distance(double[] a, double[] b) {
        return Math.hypot(a[0] - b[0], a[1] - b[1]);
    }

    /** A solid 64x64 PNG whose colour follows the path, so that different pictures tell apart. */
    private static byte[] image(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 256f, 0.5f, 0.85f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** One second of MPEG-1 layer III frames (128 kbit/s, 44.1 kHz) with empty side info: quiet sound. */
    private static byte[] sound() {
        byte[] out = new byte[38 * 417];
        for (int f = 0; f < 38; f++) {
            out[f * 417] = (byte) 0xFF;
            out[f * 417 + 1] = (byte) 0xFB;
            out[f * 417 + 2] = (byte) 0x90;
            out[f * 417 + 3] = (byte) 0xC0; // mono
        }
        return out;
    }

    private String[] pick(String file) throws IOException {
        List<String> all = lines(file);
        return all.get(random.nextInt(all.size())).split("\\|");
    }

    private List<String> lines(String file) throws IOException {
        List<String> out = new ArrayList<>();
        for (String line : Files.readAllLines(data.resolve(file), StandardCharsets.UTF_8)) if (!line.isEmpty()) out.add(line);
        return out;
    }

    private String read(String file) throws IOException {
        return new String(Files.readAllBytes(data.resolve(file)), StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    /** Fields of a multipart body; a file part's bytes stay as ISO-8859-1 text, its name goes under "field.filename". */
    private static Map<String, String> multipart(byte[] body, String boundary) {
        Map<String, String> out = new HashMap<>();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            String value = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                out.put(name.group(1) + ".filename", file.group(1));
                out.put(name.group(1), value);
            } else {
                out.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
