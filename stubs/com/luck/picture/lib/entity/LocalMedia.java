/*
 * Stand-in for PictureSelector's picked item (com.luck.picture.lib, not served by Maven Central):
 * the local file the pick was copied to, its MIME type and, for images, its size in pixels;
 * num is the number a caller gives the item in its list; cutPath / compressPath the cropped or
 * compressed copy, when a caller made one; parentFolderName the folder it was picked from;
 * checked whether it is the one a preview shows, selected whether a preview strip dims it;
 * position its place in the folder the picker shows.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    public String path;
    public String mimeType;
    public int width;
    public int height;
    public int num;
    public String cutPath;
    public String compressPath;
    public String parentFolderName;
    public boolean checked;
    public boolean selected;
    public int position;

    public LocalMedia(String path, String mimeType, int width, int height) {
        this.path = path;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
    }

    public boolean isCut() {
        return cutPath != null && !cutPath.isEmpty();
    }

    public boolean isCompressed() {
        return compressPath != null && !compressPath.isEmpty();
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }
}
