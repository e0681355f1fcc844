/*
 * Reports a search's outcome: either an error message or a list of DavResource results.
 */
package search;

import app.webdav.DavResource;

import java.util.List;

public interface SearchCallback {
    void onError(String message);
    void onResults(List<DavResource> results);
}
