package cache;

import com.bumptech.glide.Glide;
import com.elderex.days.setting.cacheClean.cacheSettingActivity;

import app.common.ClearCacheTask;

/** Starts the cache clean of the cache settings page: Glide's memory now, its disk cache on a worker thread. */
public class CleanState {
    public static void setCleaning(cacheSettingActivity activity, boolean cleaning) {
        activity.isCleaning = cleaning;
        Glide.get(activity).clearMemory();
        new Thread(new ClearCacheTask(null, activity.getApplicationContext())).start();
    }
}
