/*
 * Turns a WebDAV response into a Boolean or into null, depending on the mode fixed at
 * construction.
 */
package webdav.response;

import handler.ValidatingResponseHandler;

import http.HttpResponse;

import errors.ResponseStatusException;

public class BooleanResponseHandler extends ValidatingResponseHandler
{
    public final int mode;

    public BooleanResponseHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public Object handleResponse(final HttpResponse response) throws ResponseStatusException {
        // mode 0 checks for existence (404 means missing), any other mode only validates the response
        switch (mode) {
            case 0:
                boolean result = false;
                final int status = response.code;
                // A success status still passes through validateResponse before true is returned.
                if ((200 <= status && 300 > status)) {
                    validateResponse(response);
                    result = true;
                } else {
                    // 404 is the only status answered with false, and it is not validated. Any
                    // other status returns true only if validateResponse does not throw.
                    if (404 == status) {
                        result = false;
                    } else {
                        validateResponse(response);
                        result = true;
                    }
                }
                return result;
            // Returns null, so callers in other modes learn only whether an exception was thrown.
            default:
                validateResponse(response);
                return null;
        }


    }
}
