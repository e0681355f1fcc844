/* Stand-in for an internal class of the emoji/player/futures code bundled into the app (emoji2 font loading, ExoPlayer, Guava futures; not public or not served): only the members the app's dispatchers in app.callbacks call. */
package fontprovider;

import android.content.Context;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

/** Loads the emoji font named by a font request; the provider query itself is the host's. */
public class FontRequestMetadataLoader {
    public final Object mLock = new Object();
    public EmojiCompat.MetadataRepoLoaderCallback mCallback;
    public FontRequestEmojiCompatConfig.FontProviderHelper mFontProviderHelper;
    public Context mContext;
    public FontQueryInfo fontInfo = new FontQueryInfo();

    public FontQueryInfo retrieveFontInfo() {
        return fontInfo;
    }

    public void cleanUp() {
        synchronized (mLock) {
            mCallback = null;
        }
    }
}
