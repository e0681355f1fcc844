/*
 * Opens pictureBrowseActivity with the picture's path in the "path" extra.
 */
package com.elderex.days.share;

import android.app.Activity;
import android.content.Intent;

import com.elderex.days.browse.pictureBrowseActivity;

/** Shows a card's picture full screen. */
public class PreviewUtils {
    public static void previewPhoto(Activity activity, String path) {
        Intent intent = new Intent(activity, pictureBrowseActivity.class);
        intent.putExtra("path", path);
        activity.startActivity(intent);
    }
}
