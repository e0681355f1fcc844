/*
 * Runs one of two payment jobs, chosen by kind in run(). The three-argument constructor sets kind
 * 0, which POSTs msg as a UTF-8 form body to url and reads only the reply's status. The page
 * constructor takes its kind from the caller. Kind 1 joins msg with the page's public tags and the
 * extra params into one text, and hands a "pay" request for the page's engine to page.post.
 */
package payment.task;

import android.content.Context;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.pay.ui.PayPage;

/**
 * Kind 0 sends the payment notification msg to the merchant's url by POST, off the UI thread. Kind
 * 1 sends the pay request of a wallet card: the form's fields (msg), the extra params and the
 * card's public EMV tags, through the page's engine.
 */
public final class PayPinTask implements Runnable {
    public final String url;
    public final String msg;
    public final Context context;
    public final PayPage page;
    public final HashMap params;
    public final int kind;

    public PayPinTask(String url, String msg, Context context) {
        this.url = url;
        this.msg = msg;
        this.context = context;
        this.page = null;
        this.params = null;
        this.kind = 0;
    }

    public PayPinTask(PayPage page, String msg, HashMap params, int kind) {
        this.url = null;
        this.msg = msg;
        this.context = page.context;
        this.page = page;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            StringBuilder data = new StringBuilder(msg == null ? "" : msg);
            // Tags are copied first and params are put over them, so a param with the same key
            // replaces the tag; HashMap iteration decides the field order.
            HashMap<Object, Object> fields = new HashMap<>(PayPage.publicTags);
            if (params != null) {
                fields.putAll(params);
            }
            for (Map.Entry<Object, Object> field : fields.entrySet()) {
                // The comma goes in only when text already precedes, so an empty msg gives text
                // starting at the first pair, e.g. "k":"v","t":"x".
                if (data.length() > 0) {
                    data.append(',');
                }
                data.append(JSONObject.quote(String.valueOf(field.getKey()))).append(':')
                        .append(JSONObject.quote(String.valueOf(field.getValue())));
            }
            page.post(() -> page.payEngine.sendRequest("pay", data.toString(), 0));
            return;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(msg.getBytes(StandardCharsets.UTF_8));
            }
            // Asking for the response code makes the connection finish the request and read the
            // status. Any failure here or above is printed and dropped, and the connection is
            // still disconnected.
            connection.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
