/*
 * Gives Glide a 100 MB LRU disk cache in a GlideDisk folder. The folder is placed under the app's
 * external storage root when external storage is mounted, and otherwise under the internal cache
 * directory. registerComponents adds nothing.
 */
package com.elderex.days.utils.Glide;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.GlideModule;

import java.io.File;

import utils.FileUtils;

public class GlideCache implements GlideModule {

    public String cachePath = null;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        cachePath = context.getCacheDir().getPath();
        File externalDir = context.getExternalFilesDir(null);
        // Uses the parent of the external files directory, and falls back to the internal cache
        // path when getExternalFilesDir returns null.
        String rootDir = externalDir != null ? externalDir.getParent() : cachePath;
        File path = new File(rootDir);

        if (!FileUtils.exists(rootDir)) {
            path.mkdirs();
        }


        boolean SDexist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        // While media is not mounted, the internal cache is used even if rootDir exists.
        String diskPath = (SDexist ? rootDir : cachePath) + "/GlideDisk";

        // 1024 * 1024 * 100 = 104,857,600 bytes.
        builder.setDiskCache(new DiskLruCacheFactory(diskPath, 1024 * 1024 * 100)); //100MB
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {

    }
}
