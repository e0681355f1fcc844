/*
 * Receives the quote HTTP response for the main activity. A failed call posts the activity's
 * refreshQuote to its handler. A response body is stored in quoteResponse and, when it contains
 * "content", parsed for content and origin before updateHeader is posted to the handler.
 */
package app.album;

import com.elderex.days.main.MainActivity;

import java.io.IOException;

import http.HttpCallbackHolder;
import http.HttpCall;
import http.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取一言句子的回调
 */
public class QuoteCallback implements HttpCallbackHolder.HttpCallback {
    public final MainActivity activity;

    @Override
    public void onFailure(HttpCall httpCall, IOException iOException) {
        // The activity's handler runs refreshQuote, not this callback's thread.
        this.activity.handler.post(this.activity::refreshQuote);
    }

    @Override
    public void onResponse(HttpCall httpCall, HttpResponse res) {
        try {
            this.activity.quoteResponse = res.body.string();
            // This is a plain substring check before parsing. A body without "content" leaves the
            // previous quote fields unchanged and posts nothing.
            if (activity.quoteResponse.contains("content")) {
                JSONObject jSONObject = new JSONObject(this.activity.quoteResponse);
                this.activity.quoteContent = jSONObject.getString("content");
                this.activity.quoteOrigin = jSONObject.getString("origin");
                // The fields are written on the callback's thread, and only the header update goes
                // through the handler.
                this.activity.handler.post(this.activity::updateHeader);
            }
        } catch (JSONException e) {
            // If "origin" is missing, content has already been replaced while origin keeps its old
            // value, and updateHeader is not posted.
            e.printStackTrace();
        }
    }


    public QuoteCallback(MainActivity activity) {
        this.activity = activity;
    }
}
