package app.preview;

import com.elderex.days.database.record_;

import java.util.List;

/**
 * The records handed from the gallery to its picture browser.
 */
public final class PreviewData {
    public static List<record_> records;
}
