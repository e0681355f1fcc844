/*
 * Handles the result of the media picker for AldeNixActivity_shortcut and writes into its items
 * list, adapter, post button and record.
 */
package com.elderex.days.galleryCircle.aldeNix;

import android.annotation.SuppressLint;

import androidx.exifinterface.media.ExifInterface;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Same handling as AldeNixLoadCallback, but for the shortcut screen. It rebuilds the list and
 * may take the record time from the first file that has a DateTime value.
 */
public class ShortcutLoadCallback implements OnResultCallbackListener<LocalMedia> {
    public ShortcutLoadCallback(AldeNixActivity_shortcut activity) {
        this.activity = activity;
    }

    public final AldeNixActivity_shortcut activity;

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onCancel() {
        // On cancel addItem is put back at index 0 and the grid is redrawn.
        activity.items.add(0, activity.addItem);
        activity.adapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onResult(List<LocalMedia> localMedias) {
        // The selection replaces the whole list, with the add cell first so real media start at
        // index 1, and posting is enabled.
        activity.items.clear();
        activity.items.add(0, activity.addItem);
        activity.items.addAll(localMedias);
        activity.adapter.notifyDataSetChanged();
        activity.binding.postButton.setEnabled(true);
        // EXIF time is only used for a new record whose time still equals initialTime, so a date
        // or time the user already picked is kept.
        boolean isCreate = activity.record.getTime_record() == activity.initialTime;
        if (isCreate && !activity.isEditing) {
            for (LocalMedia item : localMedias) {
                ExifInterface exifInterface = null;
                try {
                    exifInterface = new ExifInterface(item.path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Files that ExifInterface could not open are skipped.
                if (exifInterface == null) {
                    continue;
                }
                String date = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
                if (date != null && date.contains(":")) {
                    // EXIF DateTime uses colons in the date part as well, hence this pattern;
                    // values that fail to parse move on to the next file.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
                    long time;
                    try {
                        time = sdf.parse(date).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                        continue;
                    }
                    activity.record.setTime_record(time); // 更新时间
                    activity.updateTimeText();
                    // The first parsed time wins and the date and time labels are refreshed from
                    // it.
                    break;
                }
            }
        }
    }
}
