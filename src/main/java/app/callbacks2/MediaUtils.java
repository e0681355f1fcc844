/*
 * Stateless static helpers. Three of them turn a number from 1 upward into a fixed string or int,
 * and any other number throws. The rest are small one-step wrappers for theme colors, saving a day
 * record, layout params, string joining, image shape and a null check.
 */
package app.callbacks2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.widget.LinearLayout;

import app.sync.SyncUtils;

import com.elderex.days.database.day;
import com.luck.picture.lib.entity.LocalMedia;


/**
 * Static helpers.
 */
public final class MediaUtils {

    public static final MediaUtils INSTANCE = new MediaUtils();

    public static String getLocalUrl(
            int n) {
        if (n == 1) {
            return "none";
        }
        if (n == 2) {
            return "js://wappay";
        }
        if (n == 3) {
            return "js://update";
        }
        if (n == 4) {
            return "loc:openweb";
        }
        if (n == 5) {
            return "loc:setResult";
        }
        if (n != 6) {
            throw null;
        }
        return "loc:exit";
    }

    /**
     * Accepts 1 to 15 and is not a simple offset. 7 gives 12, 9 gives 3, 14 gives 15 and 15 gives
     * -1. Anything outside 1 to 15 raises a NullPointerException.
     */
    public static int toNetworkType(
            int n) {
        if (n == 1) {
            return 0;
        }
        if (n == 2) {
            return 1;
        }
        if (n == 3) {
            return 2;
        }
        if (n == 4) {
            return 4;
        }
        if (n == 5) {
            return 5;
        }
        if (n == 6) {
            return 6;
        }
        if (n == 7) {
            return 12;
        }
        if (n == 8) {
            return 8;
        }
        if (n == 9) {
            return 3;
        }
        if (n == 10) {
            return 13;
        }
        if (n == 11) {
            return 11;
        }
        if (n == 12) {
            return 9;
        }
        if (n == 13) {
            return 10;
        }
        if (n == 14) {
            return 15;
        }
        if (n != 15) {
            throw null;
        }
        return -1;
    }

    /**
     * Several inputs share one label: 5, 6 and 7 all give "telecom3G", and 8 and 9 give
     * "unicom3G". 15 gives "none", and values outside 1 to 15 raise a NullPointerException.
     */
    public static String getNetworkTypeName(
            int n) {
        if (n == 1) {
            return "WIFI";
        }
        if (n == 2) {
            return "unicom2G";
        }
        if (n == 3) {
            return "mobile2G";
        }
        if (n == 4) {
            return "telecom2G";
        }
        if (n == 5) {
            return "telecom3G";
        }
        if (n == 6) {
            return "telecom3G";
        }
        if (n == 7) {
            return "telecom3G";
        }
        if (n == 8) {
            return "unicom3G";
        }
        if (n == 9) {
            return "unicom3G";
        }
        if (n == 10) {
            return "LTE";
        }
        if (n == 11) {
            return "IDEN";
        }
        if (n == 12) {
            return "HSUPA";
        }
        if (n == 13) {
            return "HSPA";
        }
        if (n == 14) {
            return "HSPAP";
        }
        if (n != 15) {
            throw null;
        }
        return "none";
    }

    /**
     * The resource color is resolved against the context's theme and used only when the attribute
     * at attributeIndex is missing from typedArray. The Resources.getColor overload with a Theme
     * needs API level 23.
     */
    public static int getThemeColor(Context context, Resources resources, int defaultColorResId, TypedArray typedArray, int attributeIndex) {
        return typedArray.getColor(
                attributeIndex,
                resources.getColor(defaultColorResId, context.getTheme()) // 使用 getTheme()
        );
    }

    /**
     * The day is updated before the background upload starts. The returned Intent is new and has
     * no action or extras.
     */
    public static Intent updateDayAndGetIntent(day day, long currentTime) {
        day.update(currentTime);
        SyncUtils.uploadDaysInBackground();
        return new Intent();
    }

    /**
     * The color is applied to the view straight away, but the returned params are not attached to
     * it; the caller must set them.
     */
    public static LinearLayout.LayoutParams setBackgroundAndCreateParams(LinearLayout view, int color, int width, int height) {
        view.setBackgroundColor(color); // 参数化颜色设置
        return new LinearLayout.LayoutParams(width, height);
    }

    /**
     * Plain concatenation, so ("a", 1, "b", 2) gives "a1b2".
     */
    public static String concatFour(String str, int num1, String str2, int num2) {
        return str + num1 + str2 + num2;
    }

    /**
     * A picture at least three times as tall as wide is shown by the long-image view.
     */
    public static boolean isLongImage(LocalMedia media) {
        // Height must be strictly greater than three times the width. With width 100, height 300
        // gives false and height 301 gives true. A width of 0 or less always gives false.
        return media.width > 0 && media.height > 3 * media.width;
    }

    /**
     * Returns quietly for null and throws ClassCastException for any other argument.
     */
    public static void requireNull(Object obj) {
        if (obj != null) throw new ClassCastException();
    }
}
