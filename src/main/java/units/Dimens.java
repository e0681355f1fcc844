/*
 * Converts dp to whole pixels as dp times density plus 0.5, truncated, e.g. 10dp at density 2.625
 * gives 26.
 */
package units;

import android.content.Context;

/**
 * dp to px.
 */
public final class Dimens {
    public static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
