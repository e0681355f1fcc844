package webdav;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/** The simple-xml serializer that reads WebDAV replies. */
public final class XmlDocumentFactory {
    public static Serializer getSerializer() {
        return new Persister();
    }
}
