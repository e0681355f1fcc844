package state;

import com.elderex.days.database.day;

import java.util.List;

/**
 * Process-wide state: the app's folders (filled by com.elderex.days.application), the start of
 * today, the night mode an activity last applied, and the list of days handed to the day pager.
 */
public class AppState {

    /** Night mode last applied; an activity recreates itself when the current one differs. */
    public static boolean nightMode;

    /** Start of today in ms: the base of day weights, festival lookups and the type of a copied day. */
    public static long todayTime;

    /** Days shown by DayListActivity, filled by the screen that opens it. */
    public static List<day> dayList;

    /** App folders, each ending with "/". */
    public static String rootDir;
    /** Album folders: basePath + album name + "/". */
    public static String basePath;
    /** Pictures no record uses any more are parked here. */
    public static String tempPath;
    /** Cropped day covers. */
    public static String cutPictureDir;
    /** Share card and header images. */
    public static String imageDir;
    public static String coverDir;
    public static String emojiDir;
    public static String musicDir;
    /** Files downloaded from the cloud. */
    public static String syncDir;
}
