/*
 * Turns the server's reply to a membership order into main-thread work. Neither callback touches
 * views itself; each posts to the activity's handler either an ActionRunnable of kind 3 or failed,
 * and failed clears payRequested before showing a short toast.
 */
package app.account;

import android.widget.Toast;

import com.elderex.days.user.memberActivity;

import java.io.IOException;

import app.ui.tasks.ActionRunnable;
import http.HttpCall;
import http.HttpCallbackHolder;
import http.HttpResponse;

/**
 * The server's answer to an order: "success" opens the membership (ActionRunnable 3), anything
 * else, or no answer, is a failed payment.
 */
public class MemberPlusCallback implements HttpCallbackHolder.HttpCallback {
    public final memberActivity activity;

    public MemberPlusCallback(memberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        // Case and surrounding whitespace are ignored, so a body of " Success\n" still counts as
        // success.
        if (response.body.string().toLowerCase().trim().equals("success")) {
            activity.handler.post(new ActionRunnable(this, 3));
        } else {
            activity.handler.post(this::failed);
        }
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        activity.handler.post(this::failed);
    }

    private void failed() {
        activity.payRequested = false;
        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
    }
}
