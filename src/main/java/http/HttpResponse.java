/*
 * Copies a finished OkHttp response's status code, message and whole body at construction, and
 * keeps the response for close().
 */
package http;

import java.io.IOException;

import okhttp3.Response;

/** A finished HTTP response whose body has been read in full. */
public final class HttpResponse {
    public final Response response;
    public final int code;
    public final String message;
    public final HttpResponseBody body;

    public HttpResponse(Response response) throws IOException {
        this.response = response;
        this.code = response.code();
        this.message = response.message();
        // bytes() reads the whole body here, so a failed read throws from this constructor; a
        // response without a body leaves body null.
        this.body = response.body() == null ? null : new HttpResponseBody(response.body().bytes());
    }

    public void close() {
        response.close();
    }
}
