/*
 * Receives the quote request started by a pull on the add-day screen and stores the result in
 * activity.quote, which the next pull displays. A failure stores a fixed fallback quote instead.
 */
package app.dayevents;

import com.elderex.days.dayControll.addDayActivity;

import java.io.IOException;

import http.HttpCall;
import http.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

import http.HttpCallbackHolder;

public class HitokotoCallback implements HttpCallbackHolder.HttpCallback {
    public final addDayActivity activity;

    @Override
    public void onFailure(HttpCall call, IOException iOException) {
        this.activity.quote = "别在雨中沉思，别在黑暗中落泪";
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        try {
            this.activity.quote = response.body.string();
            // A body without "content" is kept as the quote exactly as received. A body with it is
            // parsed as JSON and replaced by that field, and a parse error leaves the raw body in
            // place.
            if (!this.activity.quote.contains("content")) {
                return;
            }
            this.activity.quote = new JSONObject(this.activity.quote).getString("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public HitokotoCallback(addDayActivity addDayActivity) {
        this.activity = addDayActivity;
    }
}
