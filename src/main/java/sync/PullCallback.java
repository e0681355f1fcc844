package sync;

import com.elderex.days.sycn.sycnActivity;

import java.io.IOException;

import http.HttpCall;
import http.HttpCallbackHolder;
import http.HttpResponse;

/**
 * One step of pulling the cloud data back: stores what the app server answers (on the network
 * thread), then starts the next step; a failure stops the pull (StatusRunnable 6).
 */
public abstract class PullCallback implements HttpCallbackHolder.HttpCallback {
    public final sycnActivity activity;

    public PullCallback(sycnActivity activity) {
        this.activity = activity;
    }

    /** Stores the reply's rows that are not here yet. */
    public abstract void store(String body);

    public abstract void next();

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        String body = response.body.string();
        response.close();
        if (!body.isEmpty() && !body.equals("failed")) {
            store(body);
        }
        next();
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        activity.handler.post(new StatusRunnable(activity, 6));
    }
}
