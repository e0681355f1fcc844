/*
 * Holds a URL as text plus a label, and parses the text afresh each time getUrl is called.
 */
package app.net;

import java.net.URL;

public final class UrlHolder {
    public String urlString;
    public String label;

    public UrlHolder(String str) {
        this.urlString = str;
    }

    public final URL getUrl() {
        try {
            return new URL(this.urlString);
        } catch (Exception unused) {
            return null;
        }
    }


}
