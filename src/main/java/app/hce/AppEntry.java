package app.hce;

/**
 * A wallet app that may hold cards: its package, the SHA1 of its signing certificate and its
 * status ("D" disabled).
 */
public class AppEntry {
    public String packageName;
    public String signatureHash;
    public String status;
}
