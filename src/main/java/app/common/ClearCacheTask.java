package app.common;

import android.content.Context;

import le.JsonUtils;

public class ClearCacheTask implements Runnable {
    public final Context context;

    /**
     * Only the context is kept; each run passes it to d().
     */
    public ClearCacheTask(JsonUtils jsonUtils, Context context) {

        this.context = context;
    }

    @Override
    public void run() {
        com.bumptech.glide.b_2.d(this.context).b();
    }
}
