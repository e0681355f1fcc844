/*
 * Holds one response body's bytes and hands them out as UTF-8 text or as an Okio source.
 */
package http;

import java.nio.charset.StandardCharsets;

import okio.Buffer;
import okio.BufferedSource;

/** The body bytes of an {@link HttpResponse}. */
public final class HttpResponseBody {
    public final byte[] bytes;

    public HttpResponseBody(byte[] bytes) {
        this.bytes = bytes;
    }

    public String string() {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public BufferedSource source() {
        // Each call copies the bytes into a new Buffer, so reading one source does not use up the
        // array or other sources.
        return new Buffer().write(bytes);
    }
}
