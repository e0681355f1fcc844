/*
 * Serializable record of one cover category: display title, size, base URL, and a local flag that
 * CategoryLoader sets to 1 for the on-device entry.
 */
package cover;

import java.io.Serializable;

public class CoverCategory implements Serializable {
    public String title;
    public int size;
    public String url;
    public int local = 0;

    public CoverCategory(String title, int size, String url) {
        this.title = title;
        this.size = size;
        this.url = url;
    }
}
