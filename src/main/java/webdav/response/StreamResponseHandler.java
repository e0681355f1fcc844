package webdav.response;

import handler.ValidatingResponseHandler;

import http.HttpResponse;

import errors.ResponseStatusException;

/**
 * Response handler returning the response body as an InputStream.
 */
public class StreamResponseHandler extends ValidatingResponseHandler
{
    @Override
    public Object handleResponse(HttpResponse response) throws ResponseStatusException
    {
        validateResponse(response);
        // The stream is left open here, so the caller owns it and must close it.
        return response.body.source().inputStream();
    }
}
