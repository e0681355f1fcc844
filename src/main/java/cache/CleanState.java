package cache;

import com.bumptech.glide.Glide;
import com.elderex.days.setting.cacheClean.cacheSettingActivity;
import com.tencent.mmkv.MMKV;

import app.common.ClearCacheTask;

/**
 * Starts the cache clean of the cache settings page: while its picture switch (MMKV "photoClean") is on,
 * Glide's memory now and its disk cache on a worker thread.
 */
public class CleanState {
    public static void setCleaning(cacheSettingActivity activity, boolean cleaning) {
        activity.isCleaning = cleaning;
        if (MMKV.defaultMMKV().decodeBool("photoClean", true)) {
            Glide.get(activity).clearMemory();
            new Thread(new ClearCacheTask(null, activity.getApplicationContext())).start();
        }
    }
}
