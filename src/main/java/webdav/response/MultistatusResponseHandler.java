/*
 * Validates a WebDAV response and parses its XML body into a Multistatus using the shared
 * serializer from XmlDocumentFactory. Every parsing failure is turned into an IOException.
 */
package webdav.response;

import handler.ValidatingResponseHandler;

import com.thegrizzlylabs.sardineandroid.model.Multistatus;

import java.io.IOException;
import java.io.InputStream;

import http.HttpResponse;
import http.HttpResponseBody;

import errors.ResponseStatusException;

import org.xml.sax.SAXException;

import webdav.XmlDocumentFactory;

public class MultistatusResponseHandler extends ValidatingResponseHandler
{
    @Override
    public Multistatus handleResponse(HttpResponse response) throws IOException
    {
        // The status is checked first, so an error response throws before its body is read.
        validateResponse(response);

        HttpResponseBody entity = response.body;
        // A missing body is reported with the response's status code and message.
        if (entity == null)
            throw new ResponseStatusException("No entity found in response", response.code, response.message);

        InputStream stream = entity.source().inputStream();
        Object result;
        try
        {
            result = XmlDocumentFactory.getSerializer().read(Multistatus.class, stream);
        }
        catch (SAXException e)
        {
            // SAX parse errors become an IOException. Any other deserialization failure becomes an
            // IOException.
            throw new IOException(e.getMessage(), e);
        }
        catch (Exception e)
        {
            throw new IOException("Not a valid DAV response", e);
        }
        // The cast holds because the serializer was asked for Multistatus.class.
        return (Multistatus) result;
    }
}
