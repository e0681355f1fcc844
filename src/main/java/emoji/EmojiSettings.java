package emoji;

import android.graphics.Typeface;

import com.tencent.mmkv.MMKV;

import java.io.File;

/**
 * The emoji font the user picked in the emoji font screen (MMKV "emoji_path"): when one is set and
 * its file is there, emoji texts are drawn with typeface.
 */
public class EmojiSettings {
    public static boolean useCustomFont;
    public static Typeface typeface;

    /** Reads the chosen font again; called at start and whenever the choice changes. */
    public static void reload() {
        String path = MMKV.defaultMMKV().decodeString("emoji_path", "");
        if (path != null && !path.isEmpty() && new File(path).exists()) {
            typeface = Typeface.createFromFile(path);
            useCustomFont = true;
        } else {
            typeface = null;
            useCustomFont = false;
        }
    }
}
