/*
 * Stand-in for sardine-android's DavResource (sardine-android is not served by Maven Central):
 * one entry of a PROPFIND listing.
 */
package com.thegrizzlylabs.sardineandroid;

import com.thegrizzlylabs.sardineandroid.model.Multistatus;

import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DavResource {
    public static final String HTTPD_UNIX_DIRECTORY_CONTENT_TYPE = "httpd/unix-directory";

    private final URI href;
    private final Date modified;
    private final String contentType;

    public DavResource(Multistatus.Response response) throws URISyntaxException {
        this.href = new URI(response.href.trim());
        Multistatus.Prop prop = null;
        for (Multistatus.Propstat propstat : response.propstat) {
            if (propstat.prop != null && (propstat.status == null || propstat.status.contains(" 200 "))) {
                prop = propstat.prop;
            }
        }
        Date date = null;
        String type = null;
        if (prop != null) {
            if (prop.getlastmodified != null) {
                try {
                    // Only this RFC 1123 form is tried, and any other date string leaves
                    // getModified() null; sardine's own date parser also accepts further formats.
                    date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(prop.getlastmodified);
                } catch (java.text.ParseException ignored) {
                }
            }
            type = prop.resourcetype != null && prop.resourcetype.collection != null
                    ? HTTPD_UNIX_DIRECTORY_CONTENT_TYPE : prop.getcontenttype;
        }
        this.modified = date;
        this.contentType = type;
    }

    public URI getHref() {
        return href;
    }

    public Date getModified() {
        return modified;
    }

    public String getContentType() {
        return contentType;
    }
}
