/*
 * Drives the app's HttpCallbackHolder and Glide against local servers that StandInRule starts once
 * for the class, before any test runs. call sends through get or post, waits up to ten seconds on
 * a future completed from the callback, and strips the "200 " prefix. glide loads a bitmap off the
 * test thread. The app-server tests post bodies of "(key,value)" pairs joined by "%%", with list
 * items split by "---", and read them back per uid. The remaining tests request HTTPS content
 * hosts and check only the shape their callers parse. Conscrypt is switched off, so Robolectric
 * uses the JVM's default TLS provider.
 */
package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import http.HttpCall;
import http.HttpCallbackHolder;
import http.HttpResponse;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The app's HTTP helper and Glide reach the stand-in servers through the settings alone. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StandInTest {
    /**
     * A class rule shares one server across all tests, so any stored data lives as long as the
     * class. Each test therefore uses its own uid: u1, u3 or u4.
     */
    @ClassRule
    public static final StandInRule SERVER = new StandInRule();

    /** Sends like the app does (a null body is a GET) and answers the body the callback got. */
    private static String call(String url, String body) throws Exception {
        // The callback may run on another thread, and the future carries its outcome back. A
        // failure surfaces from get as an ExecutionException.
        CompletableFuture<String> answer = new CompletableFuture<>();
        HttpCallbackHolder.HttpCallback callback = new HttpCallbackHolder.HttpCallback() {
            @Override
            public void onFailure(HttpCall call, IOException e) {
                answer.completeExceptionally(e);
            }

            @Override
            public void onResponse(HttpCall call, HttpResponse response) {
                // Records the status and the body separated by a space, for example "200 11-12-".
                answer.complete(response.code + " " + response.body.string());
            }
        };
        if (body == null) HttpCallbackHolder.getInstance().get(url, callback);
        else HttpCallbackHolder.getInstance().post(url, body, callback);
        // Throws TimeoutException if neither callback method fires within ten seconds.
        String reply = answer.get(10, TimeUnit.SECONDS);
        assertTrue(reply, reply.startsWith("200 "));
        // Drops the four characters of "200 " so callers compare the bare body.
        return reply.substring(4);
    }

    private static Bitmap glide(String url) throws Exception {
        CompletableFuture<Bitmap> bitmap = new CompletableFuture<>();
        // Glide refuses a blocking submit().get() on the main thread, so the load runs on a thread
        // of its own.
        new Thread(() -> {
            try {
                bitmap.complete(Glide.with(RuntimeEnvironment.getApplication()).asBitmap().load(url).submit().get(10, TimeUnit.SECONDS));
            } catch (Exception e) {
                bitmap.completeExceptionally(e);
            }
        }).start();
        // The 15-second outer wait is longer than Glide's 10-second wait, so Glide's own timeout
        // is the error the test reports.
        return bitmap.get(15, TimeUnit.SECONDS);
    }

    /** Days and records are kept per uid, merged by createtime, checked and deleted. */
    @Test
    public void appServerKeepsDaysPerUid() throws Exception {
        String s = HttpCallbackHolder.SERVER;
        // A post answers each createtime it stored followed by "-". The items 11 and 12 give
        // "11-12-".
        assertEquals("11-12-", call(s + "/days/days/post", "(uid,u1)%%(list,<time>11<time><json>{\"title\":\"a\"}<json>---<time>12<time><json>{\"title\":\"b\"}<json>)"));
        assertEquals("11-", call(s + "/days/days/post", "(uid,u1)%%(list,<time>11<time><json>{\"title\":\"c\"}<json>)"));
        // Lists u1's entries in createtime order, joined by "---".
        assertEquals("<time>11<time><json>{\"title\":\"c\"}<json>---<time>12<time><json>{\"title\":\"b\"}<json>", call(s + "/days/days/getDays", "(uid,u1)"));
        // A uid with nothing stored gets an empty body, not an error.
        assertEquals("", call(s + "/days/days/getDays", "(uid,u2)"));
        // Answers the createtimes the server does not hold. Of 11 and 13, only 13 is missing, so
        // the body is "13-".
        assertEquals("13-", call(s + "/days/user/checkCreatetime", "(uid,u1)%%(createtime,11---13)"));
        // Deleting answers the removed createtime in the same "12-" form.
        assertEquals("12-", call(s + "/days/days/deleteDay", "(uid,u1)%%(createtime,12)"));
        assertEquals("<time>11<time><json>{\"title\":\"c\"}<json>", call(s + "/days/days/getDays", "(uid,u1)"));
        assertEquals("success", call(s + "/days/user/deleteData", "(uid,u1)%%(type,all)"));
        assertEquals("", call(s + "/days/days/getDays", "(uid,u1)"));
    }

    /** Labels, albums and the header come back as posted, less what was deleted; the uploaded image is served. */
    @Test
    public void appServerKeepsLabelsAlbumsAndHeader() throws Exception {
        String s = HttpCallbackHolder.SERVER;
        call(s + "/days/user/postTypes", "(uid,u3)%%(json,<title>a<title><createtime>1<createtime>---<title>b<title><createtime>2<createtime>)");
        call(s + "/days/user/deleteLabel", "(uid,u3)%%(createtime,1)");
        assertEquals("<title>b<title><createtime>2<createtime>", call(s + "/days/user/getTypes", "(uid,u3)"));
        // Albums are JSON objects joined by "---". Deleting createtime 6 leaves only album x.
        call(s + "/days/user/postAlbums", "(uid,u3)%%(json,{\"name\":\"x\",\"createtime\":5}---{\"name\":\"y\",\"createtime\":6})");
        call(s + "/days/user/deleteAlbum", "(uid,u3)%%(createtime,6)");
        assertEquals("{\"name\":\"x\",\"createtime\":5}", call(s + "/days/user/getAlbums", "(uid,u3)"));

        RequestBody upload = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("uid", "u3").addFormDataPart("color", "-16777216")
                .addFormDataPart("header", "h.png", RequestBody.create(MediaType.parse("image/png"), headerPng())).build();
        // A multipart upload cannot go through call, so the raw OkHttp client sends it to the URL
        // returned by HttpCallbackHolder.resolve. The body it answers is the URL of the stored
        // image.
        String url = HttpCallbackHolder.getInstance().client.newCall(new Request.Builder().url(HttpCallbackHolder.resolve(s + "/days/user/uploadHeader")).post(upload).build()).execute().body().string();
        // Loading the returned URL through Glide proves the uploaded image is served back.
        assertEquals(64, glide(url).getWidth());
        call(s + "/days/user/postHeaders", "(uid,u3)%%(header," + url + ")%%(color,-16777216)");
        // The header record echoes the posted URL and colour as tagged fields.
        assertEquals("<header>" + url + "<header><color>-16777216<color>", call(s + "/days/user/getHeader", "(uid,u3)"));
    }

    private static byte[] headerPng() throws Exception {
        // Fetches a PNG from a content host so the upload carries real image bytes.
        return HttpCallbackHolder.getInstance().client.newCall(new Request.Builder().url("https://headers.example/app/days/headers/header2.png").build()).execute().body().bytes();
    }

    /** Sign-in answers the user config; every pay call and check answers unpaid; version.ini is served. */
    @Test
    public void appServerSignsInButNeverSellsPlus() throws Exception {
        String s = HttpCallbackHolder.SERVER;
        // Sign-in answers the user's config as JSON.
        JSONObject user = new JSONObject(call(s + "/days/user/login", "(uid,u4)%%(name,小明)"));
        assertEquals(0L, user.getLong("plusTime"));
        assertTrue(user.getLong("registerTime") > 0);
        // Both the pay call and the result check answer the plain string "unpaid".
        assertEquals("unpaid", call(s + "/days/user/pay", "(uid,u4)%%(viptype,true)%%(pay,x)"));
        assertEquals("unpaid", call(s + "/days/user/checkPayResultWechat", "(uid,u4)%%(order,1)"));
        // A null body makes call issue a GET.
        assertTrue(call(s + "/apps/version.ini", null).contains("<Build>"));
    }

    /** The content hosts answer over HTTPS in the shapes their callers parse. */
    @Test
    public void contentHostsAnswerOverHttps() throws Exception {
        assertTrue(new JSONObject(call("https://api.uixsj.cn/hitokoto/get?type=hitokoto&code=json", null)).getString("content").length() > 0);
        JSONObject poem = new JSONObject(call("https://v1.jinrishici.com/all.json", null));
        assertTrue(poem.getString("content").length() > 0 && poem.getString("origin").length() > 0);
        assertTrue(call("https://www.appsite.example/app/apps.ini", null).contains("<分割线>"));
        // The history file nests its entries under the "12" key, with a "1217" entry inside.
        assertTrue(new JSONObject(call("https://baike.baidu.com/cms/home/eventsOnHistory/12.json", null)).getJSONObject("12").has("1217"));
        // The place search answers a "pois" array and a count field.
        JSONObject places = new JSONObject(call("https://places.example/v3/place/around?offset=1&location=121.49,31.23&page=1", null));
        assertEquals("外滩", places.getJSONArray("pois").getJSONObject(0).getString("name"));
        assertEquals(4, places.getInt("count"));
        // The font file arrives as a body over 100,000 characters long.
        assertTrue(call("https://files.example/app/days/emoji/emoji_apple.ttf", null).length() > 100_000);
        assertTrue(call("https://downloads.example/app/music/WhiteNoise/rain.mp3", null).length() > 0);
        assertEquals(64, glide("https://www.covers.example/app/days/picture/sky/p").getWidth());
    }

    /** A WeChat code buys a token, and only that token reads the user. */
    @Test
    public void wechatTokenReadsItsUserOnly() throws Exception {
        // Exchanges the code c1 for a token and an openid at the OAuth token endpoint.
        JSONObject token = new JSONObject(call("https://api.weixin.qq.com/sns/oauth2/access_token?appid=A&secret=S&code=c1&grant_type=authorization_code", null));
        String openid = token.getString("openid");
        JSONObject user = new JSONObject(call("https://api.weixin.qq.com/sns/userinfo?access_token=" + token.getString("access_token") + "&openid=" + openid, null));
        assertEquals(openid, user.getString("openid"));
        // A forged token still gets HTTP 200, since call asserts that status, but the body carries
        // an errcode instead of the user.
        assertTrue(call("https://api.weixin.qq.com/sns/userinfo?access_token=forged&openid=" + openid, null).contains("errcode"));
    }
}
