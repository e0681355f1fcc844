package app.pay.ui2;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Texts and small views of the pay pages.
 */
public final class PayTextUtils {

    /** Rows start..end-1 of the order items, each {"label","value"} as label left, value right. */
    public static LinearLayout createItemsLayout(Context context, JSONArray items, int start, int end) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = start; i < end; i++) {
            JSONObject item = items.optJSONObject(i);
            if (item == null) {
                continue;
            }
            LinearLayout row = new LinearLayout(context);
            TextView label = new TextView(context);
            label.setTextColor(0xff666666);
            label.setText(item.optString("label"));
            row.addView(label, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            TextView value = new TextView(context);
            value.setTextColor(0xff333333);
            value.setGravity(Gravity.END);
            value.setText(item.optString("value"));
            row.addView(value, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            layout.addView(row);
        }
        return layout;
    }

    /** The page's title in its header bar. */
    public static void addTitle(BasePayView page, String title) {
        TextView view = new TextView(page.context);
        view.setText(title);
        view.setTextSize(18);
        view.setTextColor(0xff333333);
        view.setGravity(Gravity.CENTER);
        int pad = units.Dimens.dp(page.context, 12);
        view.setPadding(pad, pad, pad, pad);
        page.headerLayout.addView(view, new android.widget.RelativeLayout.LayoutParams(-1, -2));
    }

    /** The command of a business type; a payment when none is given. */
    public static String getBizName(String bizType) {
        return TextUtils.isEmpty(bizType) ? "pay" : bizType;
    }

    /** Request fields: pay type, pay mode, the mobile number when there is one, then params. */
    public static String buildRequest(String payType, String payMode, String mobile, String params) {
        StringBuilder request = new StringBuilder();
        request.append("\"pay_type\":").append(JSONObject.quote(payType));
        request.append(",\"pay_mode\":").append(JSONObject.quote(payMode));
        if (!TextUtils.isEmpty(mobile)) {
            request.append(",\"mobile\":").append(JSONObject.quote(mobile));
        }
        if (!TextUtils.isEmpty(params)) {
            request.append(',').append(params);
        }
        return request.toString();
    }
}
