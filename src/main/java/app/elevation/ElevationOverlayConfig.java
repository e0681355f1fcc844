/*
 * Reads the elevation-overlay settings from the given context's theme once, in the constructor,
 * and keeps them as final fields together with the screen density, so later theme or configuration
 * changes are not reflected.
 */
package app.elevation;

import android.content.Context;
import android.graphics.Color;

import com.elderex.daysasd.R;

import app.report.ThemeUtils;

/**
 * 海拔覆盖层配置类
 * 从主题中读取海拔覆盖相关属性
 */
public class ElevationOverlayConfig {

    /** 是否启用海拔覆盖 */
    public final boolean elevationOverlayEnabled;
    /** 海拔覆盖颜色 */
    public final int elevationOverlayColor;
    /** 表面背景色 */
    public final int surfaceColor;
    /** 屏幕密度 */
    public final float density;

    public ElevationOverlayConfig(Context context) {
        //初始化：从主题读取属性
        this.elevationOverlayEnabled = ThemeUtils.getThemeBoolean(
                context, R.attr.elevationOverlayEnabled, false);
        this.elevationOverlayColor = ThemeUtils.getThemeColor(
                context, R.attr.elevationOverlayColor, Color.TRANSPARENT);
        this.surfaceColor = ThemeUtils.getThemeColor(context, R.attr.colorSurface, Color.TRANSPARENT);
        // Density is taken from the same context's display metrics, so all four values describe
        // that one context at construction time.
        this.density = context.getResources().getDisplayMetrics().density;

    }


}
