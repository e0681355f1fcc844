/*
 * Stand-in for sardine-android's WebDAV multistatus model (sardine-android is not served by Maven
 * Central): the parts of a PROPFIND reply that its callers read, mapped with simple-xml.
 */
package com.thegrizzlylabs.sardineandroid.model;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "multistatus", strict = false)
public class Multistatus {
    @ElementList(entry = "response", inline = true, required = false)
    public List<Response> response = new ArrayList<>();

    @Root(name = "response", strict = false)
    public static class Response {
        @Element(required = false)
        public String href;
        @ElementList(entry = "propstat", inline = true, required = false)
        public List<Propstat> propstat = new ArrayList<>();
    }

    @Root(name = "propstat", strict = false)
    public static class Propstat {
        @Element(required = false)
        public Prop prop;
        @Element(required = false)
        public String status;
    }

    /** Read by webdav.EntityConverter: the named fields through their setters, the rest into getAny(). */
    @Root(name = "prop", strict = false)
    public static class Prop extends EntityWithAnyElement {
        /**
         * Only these three properties get fields here; the library's Prop also maps others, such
         * as getcontentlength and getetag.
         */
        @Element(required = false)
        public String getcontenttype;
        @Element(required = false)
        public String getlastmodified;
        @Element(required = false)
        public Resourcetype resourcetype;

        public void setGetcontenttype(String getcontenttype) {
            this.getcontenttype = getcontenttype;
        }

        public void setGetlastmodified(String getlastmodified) {
            this.getlastmodified = getlastmodified;
        }

        public void setResourcetype(Resourcetype resourcetype) {
            this.resourcetype = resourcetype;
        }
    }

    @Root(name = "resourcetype", strict = false)
    public static class Resourcetype {
        @Element(required = false)
        public Collection collection;
    }

    @Root(name = "collection", strict = false)
    public static class Collection {
    }
}
