/*
 * Saves the given types string to MMKV under "types" only when the server answers exactly
 * "success"; any other reply leaves the stored value as it was, and a network failure is only
 * printed.
 */
package com.elderex.days.sycn;

import com.tencent.mmkv.MMKV;

import java.io.IOException;


import http.HttpCall;
import http.HttpCallbackHolder;
import http.HttpResponse;

public class SyncTypesCallback implements HttpCallbackHolder.HttpCallback{
    public final String types;

    public SyncTypesCallback(com.elderex.days.sycn.CreateTimeUploadThread createTimeUploadThread, String types) {
        this.types=types;
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        String body = response.body.string();
        response.close();
        if(body.equals("success"))
        {
            MMKV.defaultMMKV().encode("types", types);
        }
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        e.printStackTrace();
    }
}
