/* Stand-in for an internal class of the emoji/player/futures code bundled into the app (emoji2 font loading, ExoPlayer, Guava futures; not public or not served): only the members the app's dispatchers in app.callbacks call. */
package typeface;

import android.content.Context;
import android.graphics.Typeface;

import fontprovider.FontQueryInfo;

public class TypefaceFactory {
    public static final Impl impl = new Impl();

    public static class Impl {
        /** The typeface of the first font file found, or null. */
        public Typeface createFromFontInfo(Context context, Object cancellationSignal, FontQueryInfo[] fonts, int style) {
            for (FontQueryInfo font : fonts) {
                if (font != null && font.uri != null && font.uri.getPath() != null) {
                    return Typeface.createFromFile(font.uri.getPath());
                }
            }
            return null;
        }
    }
}
