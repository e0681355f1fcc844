/*
 * Stand-in for PictureSelector's selection config (com.luck.picture.lib, not served by Maven
 * Central). chooseMode: 0 images and videos, 1 images, 2 videos. selectionMode 1 picks one item.
 */
package com.luck.picture.lib.config;

public class PictureSelectionConfig {
    public int chooseMode;
    public int selectionMode = 2;
    public int maxSelectNum = 9;
}
