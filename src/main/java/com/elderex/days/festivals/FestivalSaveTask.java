/*
 * Runs off the UI thread: writes the bitmap to path as a lossless PNG, asks the media scanner to
 * index the new file, then posts TaskRunnable2 with code 17 to the UI thread. A write failure ends
 * the thread before the scan and the report.
 */
package com.elderex.days.festivals;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.callbacks.TaskRunnable2;
import files.PictureFileHelper;

/** Writes the card picture to path as PNG, adds it to the media index, then reports on the UI thread. */
public class FestivalSaveTask extends Thread {
    public final festivalDetailsActivity activity;
    public final String path;
    public final Bitmap bitmap;

    public FestivalSaveTask(festivalDetailsActivity activity, String path, Bitmap bitmap) {
        this.activity = activity;
        this.path = path;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        File file = new File(path);
        // Creates any missing folders so FileOutputStream can open the file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        PictureFileHelper.scanFile(activity, path);
        activity.runOnUiThread(new TaskRunnable2(this, 17));
    }
}
