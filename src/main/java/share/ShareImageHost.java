package share;

import android.content.Context;

/**
 * The screen a share-card image is saved or shared from: app.callbacks3.DeferredTask kind 2 runs
 * new DeferredTask(host, mode, bitmap, 2) on the main thread; mode 0 reports the saved image, any
 * other mode inserts it into the gallery and opens the system share chooser.
 */
public class ShareImageHost {
    public final Context context;

    public ShareImageHost(Context context) {
        this.context = context;
    }
}
