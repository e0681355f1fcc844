/*
 * HTTP callback whose failure and response handlers both do nothing, so any result of the request
 * is ignored.
 */
package app.sync;

import java.io.IOException;

import http.HttpCallbackHolder;
import http.HttpCall;
import http.HttpResponse;

public class NoOpCallback implements HttpCallbackHolder.HttpCallback {
    @Override
    public void onFailure(HttpCall call, IOException e) {
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
    }
}
