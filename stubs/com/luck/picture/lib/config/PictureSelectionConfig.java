/*
 * Stand-in for PictureSelector's selection config (com.luck.picture.lib, not served by Maven
 * Central). chooseMode: 0 images and videos, 1 images, 2 videos. selectionMode 1 picks one item.
 * selectedMedia, when set, is handed back first, followed by the new picks. The other members
 * carry the short names their callers use.
 */
package com.luck.picture.lib.config;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

import app.loader.MediaImageLoader;

public class PictureSelectionConfig {
    public int chooseMode;
    public int selectionMode = 2;
    public int maxSelectNum = 9;
    public List<LocalMedia> selectedMedia;
    public boolean autoScalePreview;
    /** Whether a long press on a previewed picture saves it to the phone's pictures. */
    public boolean D0 = true;
    /** The WeChat look, whose arrows the folder title shows. */
    public boolean W;
    /** The folder title's arrows, up and down (0 = the theme's). */
    public int Q0;
    public int R0;
    /** Loads pictures into the picker and preview screens. */
    public static MediaImageLoader imageLoader;
    /** The look of the open picker, when its caller gave one. */
    public static o9.a_2 p1;
    /** The listener of the open pick. */
    public static OnResultCallbackListener<LocalMedia> s1;

    /** Holds the config of the open pick. */
    public static final class b_3 {
        public static PictureSelectionConfig a = new PictureSelectionConfig();
    }
}
