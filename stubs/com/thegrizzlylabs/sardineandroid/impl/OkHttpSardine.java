/*
 * Stand-in for sardine-android's OkHttpSardine (sardine-android is not served by Maven Central):
 * a WebDAV client over OkHttp. Replies go through the app's bundled response handlers
 * (webdav.response.*).
 */
package com.thegrizzlylabs.sardineandroid.impl;

import com.thegrizzlylabs.sardineandroid.DavResource;
import com.thegrizzlylabs.sardineandroid.model.Multistatus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import http.HttpResponse;
import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import webdav.response.BooleanResponseHandler;
import webdav.response.MultistatusResponseHandler;
import webdav.response.ResponseHandler;
import webdav.response.StreamResponseHandler;

public class OkHttpSardine {
    private static final String PROPFIND_ALLPROP = "<?xml version=\"1.0\" encoding=\"utf-8\"?><propfind xmlns=\"DAV:\"><allprop/></propfind>";

    private final OkHttpClient client = new OkHttpClient();
    private String authorization;

    public void setCredentials(String username, String password) {
        // The Basic header is added to every request up front, whereas sardine-android's
        // two-argument setCredentials answers the server's authentication challenge.
        authorization = Credentials.basic(username, password);
    }

    public boolean exists(String url) throws IOException {
        Request request = new Request.Builder().url(url).header("Depth", "0")
                .method("PROPFIND", RequestBody.create(MediaType.parse("text/xml"), PROPFIND_ALLPROP)).build();
        return (Boolean) execute(request, new BooleanResponseHandler(0));
    }

    public List<DavResource> list(String url) throws IOException {
        Request request = new Request.Builder().url(url).header("Depth", "1")
                .method("PROPFIND", RequestBody.create(MediaType.parse("text/xml"), PROPFIND_ALLPROP)).build();
        Multistatus multistatus = (Multistatus) execute(request, new MultistatusResponseHandler());
        List<DavResource> resources = new ArrayList<>();
        for (Multistatus.Response response : multistatus.response) {
            try {
                resources.add(new DavResource(response));
            } catch (URISyntaxException e) {
                // One href that is not a valid URI fails the whole listing here; sardine logs that
                // entry and skips it.
                throw new IOException(e);
            }
        }
        return resources;
    }

    public InputStream get(String url) throws IOException {
        return (InputStream) execute(new Request.Builder().url(url).get().build(), new StreamResponseHandler());
    }

    public void put(String url, byte[] data) throws IOException {
        execute(new Request.Builder().url(url).put(RequestBody.create(null, data)).build());
    }

    public void put(String url, File file, String contentType) throws IOException {
        execute(new Request.Builder().url(url).put(RequestBody.create(contentType == null ? null : MediaType.parse(contentType), file)).build());
    }

    public void delete(String url) throws IOException {
        execute(new Request.Builder().url(url).delete().build());
    }

    public void execute(Request request) throws IOException {
        execute(request, new BooleanResponseHandler(1));
    }

    private <T> T execute(Request request, ResponseHandler<T> handler) throws IOException {
        if (authorization != null) {
            request = request.newBuilder().header("Authorization", authorization).build();
        }
        return handler.handleResponse(new HttpResponse(client.newCall(request).execute()));
    }
}
