package com.elderex.days.sycn;

import com.tencent.mmkv.MMKV;

import java.io.IOException;

import lg.e_2;
import lg.g0_2;

import http.HttpCallbackHolder;

public class SyncTypesCallback implements HttpCallbackHolder.HttpCallback{
    public final String types;

    public SyncTypesCallback(com.elderex.days.sycn.CreateTimeUploadThread createTimeUploadThread, String types) {
        this.types=types;
    }

    @Override
    public void onResponse(e_2 call, g0_2 response) {
        String body = response.j.G();
        response.close();
        // The types value is kept only when the body is exactly "success"; any other reply or a
        // failure leaves it unchanged.
        if(body.equals("success"))
        {
            MMKV.defaultMMKV().encode("types", types);
        }
    }

    @Override
    public void onFailure(e_2 call, IOException e) {
        e.printStackTrace();
    }
}
