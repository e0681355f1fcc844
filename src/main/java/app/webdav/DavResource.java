/*
 * Wraps a WebDAV resource from the Sardine library and keeps its href and content type. getName
 * takes the last path segment, ignoring one trailing slash. isDirectory compares the content type
 * with the WebDAV directory type.
 */
package app.webdav;

import java.net.URI;
import java.util.Date;
import java.util.logging.Logger;

public class DavResource {
    public static final Logger logger = Logger.getLogger(DavResource.class.getName());
    public final URI uri;
    public final Props props;

    public DavResource(com.thegrizzlylabs.sardineandroid.DavResource resource) {
        uri = resource.getHref();
        props = new Props(resource);
    }

    /**
     * Get the name of this resource, taken from the last segment of its path.
     */
    public String getName() {
        final String uriPath = uri.getPath();
        try {
            final String path;
            if (uriPath.endsWith("/")) {
                path = uriPath.substring(0, uriPath.length() - 1);
            } else {
                path = uriPath;
            }
            // Examples: "/a/b/" gives "b", "/a/file.txt" gives "file.txt", and "/" gives ""
            // because the trimmed path is empty and lastIndexOf returns -1.
            return path.substring(path.lastIndexOf('/') + 1);
        } catch (StringIndexOutOfBoundsException e) {
            // After logging the warning the method returns null, so callers must allow a missing
            // name.
            logger.warning(String.format("Failed to parse name from path %s", uriPath));
            return null;
        }
    }

    @Override
    public String toString() {
        return uri.getPath();
    }

    public boolean isDirectory() {
        // Calling equals on the literal means a null content type yields false rather than
        // throwing.
        return "httpd/unix-directory".equals(props.contentType);
    }


    public class Props {
        public final String contentType;

        public Props(com.thegrizzlylabs.sardineandroid.DavResource resource) {
            Date lastModified = resource.getModified();
            contentType = resource.getContentType();
        }
    }
}
