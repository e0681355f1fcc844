/*
 * Stand-in for PictureSelector's selection config (com.luck.picture.lib, not served by Maven
 * Central). chooseMode: 0 images and videos, 1 images, 2 videos. selectionMode 1 picks one item.
 * selectedMedia, when set, is handed back first, followed by the new picks.
 */
package com.luck.picture.lib.config;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import app.loader.MediaImageLoader;

public class PictureSelectionConfig {
    public int chooseMode;
    public int selectionMode = 2;
    public int maxSelectNum = 9;
    public List<LocalMedia> selectedMedia;
    public boolean autoScalePreview;
    /** Loads pictures into the preview screens. */
    public static MediaImageLoader imageLoader;
}
