/*
 * Stand-in for uCrop (com.yalantis.ucrop, not served by Maven Central): the request code and the
 * intent extras that callers put for UCropActivity, under the keys the app itself writes.
 */
package com.yalantis.ucrop;

public class UCrop {
    public static final int REQUEST_CROP = 69;

    private static final String PREFIX = "com.yalantis.ucrop";
    public static final String EXTRA_INPUT_URI = PREFIX + ".InputUri";
    public static final String EXTRA_OUTPUT_URI = PREFIX + ".OutputUri";
    public static final String EXTRA_ASPECT_RATIO_X = PREFIX + ".AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = PREFIX + ".AspectRatioY";
    public static final String EXTRA_MAX_SIZE_X = PREFIX + ".MaxSizeX";
    public static final String EXTRA_MAX_SIZE_Y = PREFIX + ".MaxSizeY";

    public static class Options {
        public static final String EXTRA_COMPRESSION_QUALITY = PREFIX + ".CompressionQuality";
        public static final String EXTRA_MAX_BITMAP_SIZE = PREFIX + ".MaxBitmapSize";
        public static final String EXTRA_CIRCLE_DIMMED_LAYER = PREFIX + ".CircleDimmedLayer";
        public static final String EXTRA_SHOW_CROP_FRAME = PREFIX + ".ShowCropFrame";
        public static final String EXTRA_CROP_FRAME_COLOR = PREFIX + ".CropFrameColor";
        public static final String EXTRA_SHOW_CROP_GRID = PREFIX + ".ShowCropGrid";
    }
}
