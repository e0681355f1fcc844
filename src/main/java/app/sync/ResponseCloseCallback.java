/*
 * HTTP callback that reads the response body into a string, discards it and closes the response; a
 * failure just prints its stack trace.
 */
package app.sync;

import java.io.IOException;

import http.HttpCallbackHolder;
import http.HttpCall;
import http.HttpResponse;

public class ResponseCloseCallback implements HttpCallbackHolder.HttpCallback {

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        response.body.string();
        response.close();
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        e.printStackTrace();
    }
}
