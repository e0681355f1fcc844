/*
 * Handles the answer to todayHistoryActivity's request for a month file. It takes the object under
 * the month key, then the array under the date key, and turns that array into JsonBean objects
 * with Gson. It posts every UI change through activity.handler, which runs on the main looper. A
 * network failure, a missing key or bad JSON all end in showError.
 */
package com.elderex.days.todayHistory;

import android.view.View;

import com.elderex.days.beans.gson.JsonBean;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.ui.tasks.ActionRunnable;
import http.HttpCall;
import http.HttpCallbackHolder;
import http.HttpResponse;

/**
 * Reads the month's events ({"MM":{"MMDD":[events]}}) and keeps today's; a failure shows the
 * retry view.
 */
public class HistoryLoadCallback implements HttpCallbackHolder.HttpCallback {
    public final todayHistoryActivity activity;
    /**
     * The two-digit month, for example "05", and the month followed by the day, for example
     * "0504", as set by loadData.
     */
    public final String month;
    public final String date;

    public HistoryLoadCallback(todayHistoryActivity activity, String month, String date) {
        this.activity = activity;
        this.month = month;
        this.date = date;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        activity.handler.post(this::showError);
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        try {
            // getJSONObject and getJSONArray throw JSONException when the month or date key is
            // absent, which leads to the error view.
            String events = new JSONObject(response.body.string()).getJSONObject(month).getJSONArray(date).toString();
            JsonBean[] beans = new Gson().fromJson(events, JsonBean[].class);
            // The list is cleared and refilled inside a posted runnable, so the adapter never sees
            // it change off the main thread. Each bean gets init() before it is added.
            activity.handler.post(() -> {
                activity.events.clear();
                for (JsonBean bean : beans) {
                    bean.init();
                    activity.events.add(bean);
                }
            });
            // Posted after the list update on the same handler, so it runs once the list has been
            // filled.
            activity.handler.post(new ActionRunnable(this, 1));
        } catch (JSONException | RuntimeException e) {
            activity.handler.post(this::showError);
        }
    }

    private void showError() {
        // INVISIBLE keeps the progress bar's space in the layout. The error view shown here is the
        // one todayHistoryActivity makes clickable.
        activity.binding.progressBar.setVisibility(View.INVISIBLE);
        activity.binding.errorView.root.setVisibility(View.VISIBLE);
    }
}
