/*
 * Part of the PictureSelector stand-in (com.luck.picture.lib is not served by Maven Central), under
 * the short names its callers use: h whether a path is a content:// Uri rather than a file path,
 * k whether it is a web address, a the picture MIME type its extension names.
 */
package c9;

import android.webkit.MimeTypeMap;

public final class a_2 {
    public static boolean h(String path) {
        return path != null && path.startsWith("content://");
    }

    public static boolean k(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    public static String a(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        String mime = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return mime != null ? mime : "image/jpeg";
    }
}
