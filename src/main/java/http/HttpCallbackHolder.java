package http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's one HTTP helper over OkHttp. Requests run on OkHttp's threads and report to an
 * {@link HttpCallback} there. A body such as "(uid,1)%%(list,[...])" is posted as the form fields
 * uid=1 and list=[...]. The system property days.server, when set (e.g. http://127.0.0.1:8080),
 * takes the place of the app server {@link #SERVER} named in the URLs.
 */
public final class HttpCallbackHolder {
    public static final String SERVER = "http://203.0.113.10:9090";
    private static final HttpCallbackHolder INSTANCE = new HttpCallbackHolder();

    public final OkHttpClient client = new OkHttpClient();

    public interface HttpCallback {
        void onFailure(HttpCall call, IOException e);

        void onResponse(HttpCall call, HttpResponse response);
    }

    public static HttpCallbackHolder getInstance() {
        return INSTANCE;
    }

    public static String resolve(String url) {
        String server = System.getProperty("days.server");
        if (server != null && !server.isEmpty() && url.startsWith(SERVER)) {
            return server + url.substring(SERVER.length());
        }
        return url;
    }

    public void get(String url, HttpCallback callback) {
        enqueue(new Request.Builder().url(resolve(url)).build(), callback);
    }

    public void post(String url, String body, HttpCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (String part : body.split("\\)%%\\(")) {
            if (part.startsWith("(")) part = part.substring(1);
            if (part.endsWith(")")) part = part.substring(0, part.length() - 1);
            int comma = part.indexOf(',');
            if (comma > 0) form.add(part.substring(0, comma), part.substring(comma + 1));
        }
        enqueue(new Request.Builder().url(resolve(url)).post(form.build()).build(), callback);
    }

    private void enqueue(Request request, final HttpCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(new HttpCall(call), e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                HttpResponse res;
                try {
                    res = new HttpResponse(response);
                } catch (IOException e) {
                    callback.onFailure(new HttpCall(call), e);
                    return;
                }
                callback.onResponse(new HttpCall(call), res);
            }
        });
    }
}
