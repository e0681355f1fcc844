/*
 * Static checks on a picked item's MIME type or path; each returns false for a null argument
 * instead of throwing.
 */
package app.picker;

/**
 * Kinds of picked media by MIME type or path.
 */
public final class MimeTypes {

    private MimeTypes() {
    }

    public static boolean isGif(String mimeType) {
        // Only these two spellings count as GIF, so a mixed casing such as "Image/Gif" returns
        // false.
        return mimeType != null && (mimeType.equals("image/gif") || mimeType.equals("image/GIF"));
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    public static boolean isContentUri(String path) {
        return path != null && path.startsWith("content://");
    }
}
