/*
 * Runs the WebDAV response handlers on HttpResponse objects that wrap OkHttp responses built in
 * memory, so no request is sent. A handler either returns what it parsed or the body, or throws
 * ResponseStatusException for a status it does not accept. An unparsable body fails with a plain
 * IOException.
 */
package webdav.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.thegrizzlylabs.sardineandroid.model.Multistatus;

import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import errors.ResponseStatusException;
import http.HttpResponse;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ResponseHandlersTest {

    /**
     * Wraps a response whose request URL has a non-ASCII path, with the message "status " plus the
     * code.
     */
    private static HttpResponse response(int code, String body) throws IOException {
        return new HttpResponse(new Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/dav/朝花夕拾/").build())
                .protocol(Protocol.HTTP_1_1).code(code).message("status " + code)
                .body(ResponseBody.create(MediaType.parse("application/xml"), body))
                .build());
    }

    @Test
    public void multistatusIsParsed() throws IOException {
        String xml = "<?xml version=\"1.0\"?><d:multistatus xmlns:d=\"DAV:\">"
                + "<d:response><d:href>/dav/朝花夕拾/</d:href><d:propstat><d:prop><d:resourcetype><d:collection/></d:resourcetype></d:prop>"
                + "<d:status>HTTP/1.1 200 OK</d:status></d:propstat></d:response>"
                + "<d:response><d:href>/dav/朝花夕拾/a.png</d:href><d:propstat><d:prop><d:getetag>\"18f2\"</d:getetag><d:getcontenttype>image/png</d:getcontenttype>"
                + "<d:supportedlock><d:lockentry><d:lockscope><d:exclusive/></d:lockscope></d:lockentry></d:supportedlock></d:prop>"
                + "<d:status>HTTP/1.1 200 OK</d:status></d:propstat></d:response></d:multistatus>";
        // Parses a 207 Multi-Status body with two response entries.
        Multistatus status = new MultistatusResponseHandler().handleResponse(response(207, xml));
        assertEquals(2, status.response.size());
        assertEquals("/dav/朝花夕拾/a.png", status.response.get(1).href);
        Multistatus.Prop prop = status.response.get(1).propstat.get(0).prop;
        assertEquals("image/png", prop.getcontenttype);
        // The prop goes through webdav.EntityConverter, which keeps the elements no field names.
        assertEquals("d:getetag", prop.getAny().get(0).getTagName());
        assertEquals("\"18f2\"", prop.getAny().get(0).getTextContent());
        assertEquals(2, prop.getAny().size());
        // The supportedlock element keeps its children, so its first child is lockentry.
        assertEquals("d:lockentry", ((org.w3c.dom.Element) prop.getAny().get(1).getFirstChild()).getTagName());
    }

    @Test
    public void badStatusOrBodyIsAnError() throws IOException {
        try {
            // A 500 status is rejected as a status error before any parsing.
            new MultistatusResponseHandler().handleResponse(response(500, ""));
            fail();
        } catch (ResponseStatusException expected) {
        }
        try {
            new MultistatusResponseHandler().handleResponse(response(207, "not xml"));
            fail();
        } catch (IOException expected) {
            assertFalse(expected instanceof ResponseStatusException);
        }
    }

    @Test
    public void existenceAndValidation() throws IOException {
        // Handler mode 0 maps 200 to true and 404 to false, and throws on any other status such as
        // 401.
        BooleanResponseHandler exists = new BooleanResponseHandler(0);
        assertEquals(true, exists.handleResponse(response(200, "")));
        assertEquals(false, exists.handleResponse(response(404, "")));
        try {
            exists.handleResponse(response(401, ""));
            fail();
        } catch (ResponseStatusException expected) {
        }
        // Mode 1 accepts 201 and returns null instead of a Boolean.
        assertNull(new BooleanResponseHandler(1).handleResponse(response(201, "")));
    }

    @Test
    public void streamHandlerHandsOverTheBody() throws IOException {
        // The body is read only after handleResponse has returned, so the handler must hand the
        // stream over open.
        InputStream in = (InputStream) new StreamResponseHandler().handleResponse(response(200, "内容"));
        assertEquals("内容", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        try {
            new StreamResponseHandler().handleResponse(response(403, ""));
            fail();
        } catch (ResponseStatusException expected) {
            // The status error's message includes the request host.
            assertTrue(expected.getMessage().contains("127.0.0.1"));
        }
    }
}
