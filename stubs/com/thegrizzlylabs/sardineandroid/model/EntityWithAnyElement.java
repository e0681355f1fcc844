/*
 * Stand-in for sardine-android's EntityWithAnyElement (sardine-android is not served by Maven
 * Central): a WebDAV XML entity that also keeps the elements no field names.
 */
package com.thegrizzlylabs.sardineandroid.model;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public abstract class EntityWithAnyElement {
    private final List<Element> any = new ArrayList<>();

    public List<Element> getAny() {
        return any;
    }
}
