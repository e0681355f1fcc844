/*
 * Part of the PictureSelector stand-in (com.luck.picture.lib is not served by Maven Central), under
 * the short name its callers use: whether a path is a content:// Uri rather than a file path.
 */
package c9;

public final class a_2 {
    public static boolean h(String path) {
        return path != null && path.startsWith("content://");
    }
}
