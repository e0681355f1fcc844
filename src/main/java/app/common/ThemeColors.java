/*
 * Derives theme colors: getColorPair picks two colors from a Palette through fixed fallback
 * chains, and buildColorStateList maps colors to view states for tinting.
 */
package app.common;

import android.content.res.ColorStateList;
import android.graphics.Color;

import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;

public class ThemeColors {

    /**
     * 从调色板中提取两种颜色，取不到时依次回退
     *
     * @return [0] 第一种颜色
     * [1] 第二种颜色
     */
    public static int[] getColorPair(Palette attr) {
        //可能为null
        if (attr == null) {
            // A null palette still yields a fixed two-entry pair.
            return new int[]{Color.BLACK, 0xffffff00};
        }
        //双色调种子颜色生成方案
        int[] colors = new int[2];
        // 第一种颜色：依次回退
        colors[0] = attr.getColorForTarget(Target.MUTED, 0);
        // Zero marks a missing target, so each fallback runs only while the slot is still 0;
        // first-color order is muted, light vibrant, vibrant, dark vibrant, then dominant swatch,
        // and the slot stays 0 if all fail.
        if (colors[0] == 0) {
            colors[0] = attr.getColorForTarget(Target.LIGHT_VIBRANT, 0);
        }
        if (colors[0] == 0) {
            colors[0] = attr.getVibrantColor(0);
        }
        if (colors[0] == 0) {
            colors[0] = attr.getColorForTarget(Target.DARK_VIBRANT, 0);
        }
        if (colors[0] == 0) {
            if (attr.getDominantSwatch() != null) {
                colors[0] = attr.getDominantSwatch().getRgb();
            }
        }
        // 第二种颜色：依次回退
        colors[1] = attr.getVibrantColor(0);
        // Second-color order: vibrant, light vibrant, dark vibrant, then dominant swatch.
        if (colors[1] == 0) {
            colors[1] = attr.getVibrantColor(0);
        }
        if (colors[1] == 0) {
            colors[1] = attr.getColorForTarget(Target.LIGHT_VIBRANT, 0);
        }
        if (colors[1] == 0) {
            colors[1] = attr.getColorForTarget(Target.DARK_VIBRANT, 0);
        }
        if (colors[1] == 0) {
            if (attr.getDominantSwatch() != null) {
                colors[1] = attr.getDominantSwatch().getRgb();
            }
        }
        return colors;
    }


    public static ColorStateList buildColorStateList(int normal, int pressed, int focused, int focused2) {

        final int[] colors = new int[]{
                pressed,
                focused,
                normal,
                focused,
                focused2,
                normal};
        // Rows pair with colors by index and the first fully matching row wins: an enabled,
        // focused, unpressed view gets the focused color, any other enabled unpressed view stops
        // at row three, rows four and five are reached only when disabled, and the empty row
        // catches the rest.
        final int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, // pressed
                new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, // focused
                new int[]{android.R.attr.state_enabled}, // normal
                new int[]{android.R.attr.state_focused}, // focused
                new int[]{android.R.attr.state_window_focused}, // window focused
                new int[]{} // normal
        };
        return new ColorStateList(states, colors);
    }

}
