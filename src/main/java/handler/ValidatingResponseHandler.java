package handler;

import errors.ResponseStatusException;
import http.HttpResponse;
import webdav.response.ResponseHandler;

/**
 * Base of the WebDAV response handlers: a status outside 2xx is an error.
 */
public abstract class ValidatingResponseHandler<T> implements ResponseHandler<T> {
    protected void validateResponse(HttpResponse response) throws ResponseStatusException {
        if (response.code < 200 || response.code >= 300) {
            throw new ResponseStatusException("Error contacting " + response.response.request().url(), response.code, response.message);
        }
    }
}
