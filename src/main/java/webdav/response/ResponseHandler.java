package webdav.response;

import java.io.IOException;

import http.HttpResponse;

/**
 * Converts an HTTP response into a result.
 */
public interface ResponseHandler<T>
{
    /**
     * Turns one response into T. Failures to read or interpret it surface as IOException.
     */
    T handleResponse(HttpResponse response) throws IOException;
}
