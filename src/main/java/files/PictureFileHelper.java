package files;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Locale;

/**
 * Media file work of the records and albums: copy or move a picture into a folder, tell the
 * phone's media index about changed paths, tell videos from pictures, and size text.
 */
public class PictureFileHelper {

    private static final String[] VIDEO_ENDINGS = {".mp4", ".3gp", ".3g2", ".avi", ".mkv", ".mov", ".webm", ".m4v", ".ts", ".flv", ".wmv", ".mpeg", ".mpg"};

    public static boolean isVideo(String path) {
        if (path == null) {
            return false;
        }
        String lower = path.toLowerCase(Locale.ROOT);
        for (String ending : VIDEO_ENDINGS) {
            if (lower.endsWith(ending)) {
                return true;
            }
        }
        return false;
    }

    /** Copies the file at path into the folder dir under its own name; false when it fails. */
    public static boolean copyFile(String path, String dir) {
        try {
            File source = new File(path);
            File target = new File(dir, source.getName());
            target.getParentFile().mkdirs();
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Moves the file at path into the folder dir under its own name; false when it fails. */
    public static boolean moveFile(String path, String dir) {
        try {
            File source = new File(path);
            File target = new File(dir, source.getName());
            target.getParentFile().mkdirs();
            Files.move(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void scanFile(Context context, String path) {
        scanFiles(context, new String[]{path});
    }

    /** Asks the media scanner to index (or drop) each path. */
    public static void scanFiles(Context context, String[] paths) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), paths, null, null);
    }

    /** A byte count as text in B, KB, MB or GB. */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.ROOT, "%.1f%s", value, units[unit]);
    }
}
