package app.sync;

import java.io.IOException;

import http.HttpCallbackHolder;
import lg.e_2;
import lg.g0_2;

public class ResponseDrainCallback implements HttpCallbackHolder.HttpCallback {
    @Override
    public void onResponse(e_2 call, g0_2 response) {
        response.j.G();
        response.close();
    }

    @Override
    public void onFailure(e_2 call, IOException e) {
        e.printStackTrace();
    }
}
