/*
 * Resolves a content Uri to the file path held in its "_data" column by querying only that column
 * and reading the first row. Any runtime failure, including a null cursor, is logged and gives an
 * empty string, and the cursor is closed in every case.
 */
package app.media;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.util.Objects;

import app.callbacks.Logger2;

public final class MediaPathUtil {
    public static String getPathFromUri(ContentResolver resolver, Uri uri) {
        Cursor cursor = null;

        String path;
        try {
            cursor = resolver.query(uri, new String[]{"_data"}, null, null, null);
            // A null cursor throws here, which lands in the catch and returns the empty path.
            Objects.requireNonNull(cursor);
            int columnIndex = cursor.getColumnIndexOrThrow("_data");
            cursor.moveToFirst();
            path = cursor.getString(columnIndex);
        } catch (RuntimeException e) {
            Logger2.error("VideoUtil", String.format("Failed in getting absolute path for Uri %s with Exception %s", uri.toString(), e.toString()), null);
            path = "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return path;
    }
}
