/*
 * Holds parallel lookup tables that PackedDrawableLoader indexes by the last three digits of a
 * drawable id. The gradient tables and solidColors feed ids 3000 to 3009, the stroke tables feed
 * ids 4000 to 4015, and compositeDrawableIds lists the parts of ids 2000 to 2014. Tables that
 * serve the same id range must stay aligned, because one entry number reads the same row from
 * each.
 */
package ui.drawable;

import metrics.LayoutMetrics;

public final class  DrawableConstants
{
    /**
     * Each row is {x0, y0, x1, y1} for a LinearGradient. Both x values are 0, so the gradient runs
     * straight down from the top to the given height and is clamped below it.
     */
    public static final float[][] gradientBounds = {
            {0, 0, 0, LayoutMetrics.gradientHeight},
            {0, 0, 0, LayoutMetrics.gradientHeight},
            {0, 0, 0, LayoutMetrics.gradientHeight},
            {0, 0, 0, LayoutMetrics.gradientHeight},
            {0, 0, 0, LayoutMetrics.panelGradientHeight},
            {0, 0, 0, LayoutMetrics.panelGradientHeight},
            {0, 0, 0, LayoutMetrics.panelGradientHeight},
            {0, 0, 0, LayoutMetrics.panelGradientHeight},
            {0, 0, 0, LayoutMetrics.stripGradientHeight},
            {0, 0, 0, LayoutMetrics.accentGradientHeight},
    };
    /**
     * Stop positions for the matching gradientColors row. Each row must have as many stops as that
     * row has colours (row 8 has four of each), or LinearGradient rejects the pair.
     */
    public static final float[][] gradientOffsets = {
            {0f, 0.95f, 1f},
            {0f, 0.95f, 1f},
            {0f, 0.5f, 1f},
            {0f, 0.5f, 1f},
            {0f, 0.5f, 1f},
            {0f, 0.5f, 1f},
            {0f, 0.5f, 1f},
            {0f, 0.5f, 1f},
            {0f, 0.25f, 0.5f, 1f},
            {0f, 0.5f, 1f},

    };
    public static final int[][] gradientColors = {
            {0xff62c63f, 0xff2fa200, 0xff6dbf4e},
            {0xff4ab32d, 0xff228a02, 0xff228a02},
            {0xff3c98f0, 0xff2786db, 0xff1271c6},
            {0xff2a82eb, 0xff1a6bcf, 0xff0b58b5},
            {0xff4baaff, 0xff389bf3, 0xff298de6},
            {0xff217ce0, 0xff2e8af0, 0xff3c9cfe},
            {0xfff2f5f5, 0xffe6ebec, 0xffdbe0e1},
            {0xffd3dbdb, 0xffe1e6e7, 0xfff2f2f3},
            {0xff5ca3da, 0xff5ca3da, 0xff5ca3da, 0xff5ca3da},
            {0xff0079e3, 0xff0065bc, 0xff004a8a},

    };

    /**
     * For ids 3000 to 3009 this value is passed as the first argument of
     * DrawableBuilder.cornerRadii; it is never set as a paint colour.
     */
    public static final int[] solidColors = {
            0xffffffff,
            0xffffffff,
            0xffffffff,
            0xffffffff,
            0x00000000,
            0x00000000,
            0x00000000,
            0x00000000,
            0x00000000,
            0x0,
    };

    /**
     * Paint colour for ids 4000 to 4015. The paint style is FILL_AND_STROKE, so this colour also
     * fills the shape.
     */
    public static final int[] strokeColors = {
            0xff006cb1,
            0xff003d74,
            0xff006cb1,
            0xff002b58,
            0xffffffff,
            0xff006cb1,
            0xff003d74,
            0xfffd0909,
            0xff972024,
            0xff1271c6,
            0xff0b58b5,
            0xff95b5dc,
            0xfff5f5f5,
            0xffcccccc,
            0xffffffff,
            0xffcccccc,
    };
    /**
     * Passed together with strokeWidths[entry] to DrawableBuilder.cornerRadii for the same
     * 4000-range id, so both tables must keep sixteen rows in step with strokeColors.
     */
    public static final int[] cornerSizes = {
            8,
            8,
            4,
            4,
            -1,
            12,
            12,
            -1,
            -1,
            -1,
            -1,
            -1,
            0,
            0,
            0,
            0,
    };
    public static final float[] strokeWidths = {
            3,
            3,
            3,
            3,
            5,
            3,
            3,
            18,
            18,
            5,
            5,
            5,
            0,
            0,
            0,
            0,
    };
    /**
     * Row n lists the left-top, right-top, left-bottom and right-bottom part ids of id 2000+n, and
     * -1 leaves that slot null. Only the first four values are read, so the fifth value in rows 7
     * and 8 is ignored. For example, id 2000 joins file images 1018 and 1019 above two empty
     * slots.
     */
    public static final int[][] compositeDrawableIds = {
            {1018, 1019, -1, -1},
            {4000, 4001, -1, -1},
            {4002, 4003, -1, -1},
            {1036, 1037, -1, -1},
            {1007, -1, -1, 1008},
            {4005, 4006, -1, -1},
            {4007, 4008, -1, -1},
            {1006, 1005, 1004, -1, -1},
            {1006, 1005, 1004, -1, -1},
            {1024, 1024, -1, -1},
            {1025, 1025, -1, -1},
            {4012, 4013, -1, -1},
            {4014, 4015, -1, -1},
            {1013, 1013, -1, -1},
            {1013, 1014, 1014, -1},
    };
}
