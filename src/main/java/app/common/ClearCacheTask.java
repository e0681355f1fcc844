/*
 * Runnable that clears Glide's disk image cache for the stored context; Glide requires this call
 * off the main thread.
 */
package app.common;

import android.content.Context;

import com.bumptech.glide.Glide;

import app.util.JsonUtils;

public class ClearCacheTask implements Runnable {
    public final Context context;

    public ClearCacheTask(JsonUtils jsonUtils, Context context) {

        this.context = context;
    }

    @Override
    public void run() {
        Glide.get(this.context).clearDiskCache();
    }
}
