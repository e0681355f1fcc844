/*
 * Stand-in for PictureSelector (com.luck.picture.lib, not served by Maven Central): the activity or
 * fragment that opens the picker and receives its result.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final Activity activity;
    private final Fragment fragment;
    /** The config of a preview this opens (D0: whether a long press saves the picture). */
    public final PictureSelectionConfig config = new PictureSelectionConfig();

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.requireActivity(), fragment);
    }

    /** Shows the pictures of list from position on, in PictureExternalPreviewActivity. */
    public void openExternalPreview(int position, List<LocalMedia> list) {
        PictureSelectionConfig.b_3.a = config;
        activity.startActivity(new Intent(activity, PictureExternalPreviewActivity.class)
                .putExtra(PictureExternalPreviewActivity.EXTRA_MEDIA, new ArrayList<>(list))
                .putExtra(PictureExternalPreviewActivity.EXTRA_POSITION, position));
    }

    /** Opens the picker screen over the caller. */
    public void open() {
        activity.startActivity(new Intent(activity, PictureSelectorActivity.class));
    }
}
