/*
 * Holds unrelated helpers that share one class. Some parsers copy values from payment-related JSON
 * into ud.b_2 fields through le.e_2; parseOrderInfo passes its input on to parseTransactionInfo.
 * Others convert units, read display size and orientation, and check permissions, and one pins
 * constraint-solver anchors. Another pulls a 33-bit clock value from a packet buffer. Instances
 * act as a Glide Encoder that writes ByteBuffers to files and as a Gson ObjectConstructor; the
 * static API object and application context are shared and are set by initWx.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.elderex.daysasd.R;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import androidx.constraintlayout.solver.LinearSystem;
import androidx.constraintlayout.solver.SolverVariable;
import androidx.constraintlayout.solver.widgets.ConstraintAnchor;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.ByteBufferUtil;
import com.google.android.material.shape.ShapePath;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import n6.o_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.BaseActivity;

public class UiHelper implements Encoder<Object>, ObjectConstructor<Object> {
    public static boolean[] flags = new boolean[3];
    public static List items;
    /**
     * Static, so it is null until initWx runs and is shared by every caller afterwards.
     */
    public static IWXAPI sharedConfig;
    public static Context appContext;

    public UiHelper() {}

    /** Sets up the WeChat API for sign-in; the Application calls it once. */
    public static void initWx(Context context) {
        // The application context is stored rather than the given one, so a static field does not
        // keep an Activity alive.
        appContext = context.getApplicationContext();
        sharedConfig = WXAPIFactory.createWXAPI(appContext, "YOUR_WECHAT_APP_ID", true);
        sharedConfig.registerApp("YOUR_WECHAT_APP_ID");
    }

    public UiHelper(ConstructorConstructor ignored) {}
    
    /**
     * Each call returns a new, empty LinkedTreeMap, so no two Gson results share a map.
     */
    @Override
public Object construct() {
        return new LinkedTreeMap<>();
    }
    /**
     * Copies whatever le.e_2.k returns for three keys into the result's map under the same key
     * names, nulls included.
     */
    public static ud.e_2 parsePromotionInfo(JSONObject x) {
        JSONObject temp;
        ud.e_2 mPromotionInfo = new ud.e_2();
        temp = le.e_2.k(x,"promotion");
        mPromotionInfo.a.put("promotion", temp);
        temp = le.e_2.k(x,"instalment");
        mPromotionInfo.a.put("instalment", temp);
        temp = le.e_2.k(x, "promotion_instalment_msgbox");
        mPromotionInfo.a.put("promotion_instalment_msgbox", temp);
        return mPromotionInfo;
    }

    /**
     * Returns 2 when jsonObject is null and 0 otherwise; the card list W is always created if
     * absent and emptied before it is filled, so repeated calls do not add cards twice.
     */
    public static int parseUserCards(ud.b_2 payConfig, JSONObject jsonObject) {
        ud.a_2 userCard;
        JSONObject temp = null;
        boolean showTips = false;
        if(jsonObject == null) {
            showTips = true;
        }

        if(payConfig.W == null) {
            payConfig.W = new ArrayList<>();
        }

        if(payConfig.W != null) {
            payConfig.W.clear();
        }
        // Each element is cast to JSONArray, and its entries 0, 1 and 2 become the bank, pan and
        // binding of one ud.a_2, always built with the fixed arguments 0 and 2.
        ArrayList array = (ArrayList) le.e_2.n(jsonObject, "user_cards");
        if (array.size() > 0) {
            String bank, pan,binding;
            for (int i = 0; i < array.size(); i++) {
                bank = le.e_2.f((JSONArray) array.get(i), 0);
                pan = le.e_2.f((JSONArray) array.get(i), 1);
                binding = le.e_2.f((JSONArray) array.get(i), 2);
                userCard =  new ud.a_2(0, bank, pan, binding, 2);
                payConfig.W.add(userCard);
            }
        }

        payConfig.Y = le.e_2.l(jsonObject, "available_area_codes");
        payConfig.a1 = le.e_2.g(jsonObject, "promotion_change_info");
        payConfig.X= le.e_2.l(jsonObject, "user_info");
        payConfig.y = le.e_2.l(jsonObject,"rules");

        temp = le.e_2.k(jsonObject, "service_url");
        payConfig.U = temp;

        temp = le.e_2.k(jsonObject, "bind_url");
        payConfig.V = temp;

        payConfig.Z = le.e_2.g(jsonObject, "empty_info");
        payConfig.M0 = le.e_2.g(jsonObject, "add_card_tip");

        payConfig.j0 = le.e_2.g(jsonObject, "pan");
        if (showTips == true)
            return 2;
        else
            return 0;
    }
    
    /**
     * Accepts only ByteBuffer data, since anything else fails the cast. A write error is logged at
     * DEBUG level (3) only when that level is enabled for the tag, and is reported as false
     * instead of thrown.
     */
    @Override
public boolean encode(Object data, File file, Options options) {
        ByteBuffer buffer = (ByteBuffer) data;
        boolean written;
        try {
            ByteBufferUtil.toFile(buffer, file);
            written = true;
        } catch (IOException e) {
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
            written = false;
        }
        return written;
    }
    
/**
 * Adds one straight segment to (startX, 0); the other arguments do not affect the path.
 */
public void startPath(float startX, float startY, float angle, ShapePath path) {
        path.lineTo(startX, 0);
    }

    /**
     * Fixes the widget's anchors in the solver to positions derived from the
     * parent's size, on each axis where the parent's behaviour is not 2 and the
     * widget's is 4; the resulting size is kept at least at the widget's minimum.
     */
    public static void applyMatchConstraints(ConstraintWidgetContainer parent, LinearSystem solver, ConstraintWidget constraintWidget) {
        // Both axes are reset to -1 first, so an axis that fails its test below stays unresolved.
        constraintWidget.mHorizontalResolution = -1;
        constraintWidget.mVerticalResolution = -1;
        if (parent.mListDimensionBehaviors[0] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT && constraintWidget.mListDimensionBehaviors[0] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
            int left = constraintWidget.mLeft.mMargin;
            // Worked example: parent width 400 with margins 16 and 24 gives left 16 and right 376,
            // so width is 360. With a minimum width of 400, the width becomes 400 while the
            // anchors stay fixed at 16 and 376.
            int right = parent.getWidth() - constraintWidget.mRight.mMargin;
            ConstraintAnchor leftTarget = constraintWidget.mLeft;
            SolverVariable leftVariable = solver.createObjectVariable(leftTarget);
            ConstraintAnchor rightTarget = constraintWidget.mRight;
            SolverVariable rightVariable = solver.createObjectVariable(rightTarget);
            solver.addEquality(leftVariable, left);
            solver.addEquality(rightVariable, right);
            constraintWidget.mHorizontalResolution = 2;
            constraintWidget.setX(left);
            int availableWidth = right - left;
            constraintWidget.setWidth(availableWidth);
            int temp = constraintWidget.getMinWidth();
            if (availableWidth < temp) {
                constraintWidget.setWidth(constraintWidget.getMinWidth());
            }
        }
        if (parent.mListDimensionBehaviors[1] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT && constraintWidget.mListDimensionBehaviors[1] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
            int top = constraintWidget.mTop.mMargin;
            int bottom = parent.getHeight() - constraintWidget.mBottom.mMargin;
            ConstraintAnchor topTarget = constraintWidget.mTop;
            SolverVariable topVariable = solver.createObjectVariable(topTarget);
            ConstraintAnchor bottomTarget = constraintWidget.mBottom;
            SolverVariable bottomVariable = solver.createObjectVariable(bottomTarget);
            solver.addEquality(topVariable, top);
            solver.addEquality(bottomVariable, bottom);
            // The baseline is pinned at top plus the baseline distance when that distance is
            // positive or the widget is GONE (visibility 8).
            if (constraintWidget.getBaselineDistance() > 0 || constraintWidget.getVisibility() == 8) {
                ConstraintAnchor baseline = constraintWidget.mBaseline;
                SolverVariable baselineVariable = solver.createObjectVariable(baseline);
                solver.addEquality(baselineVariable, top + constraintWidget.getBaselineDistance());
            }
            constraintWidget.mVerticalResolution = 2;
            constraintWidget.setY(top);
            int availableHeight = bottom - top;
            constraintWidget.setHeight(availableHeight);
            int temp = constraintWidget.getMinHeight();
            if (availableHeight < temp) {
                constraintWidget.setHeight(constraintWidget.getMinHeight());
            }
        }
    }

    /**
     * Opens this app's system settings page only when some activity can handle the intent;
     * otherwise it does nothing and reports nothing.
     */
    public static void openAppSettings(Context context) {
        Context applicationContext = context.getApplicationContext();
        Intent appLocalSetting = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        appLocalSetting.setData(Uri.parse("package:" + applicationContext.getPackageName()));

        // 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only activities that accept implicit
        // intents are counted.
        int count = context.getApplicationContext().getPackageManager().queryIntentActivities(appLocalSetting, 65536).size();

        if (count > 0) {
            // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is required when an activity is started
            // from the application context.
            applicationContext.startActivity(appLocalSetting.addFlags(268435456));
            return;
        }
        return;
    }

    /**
     * Only the first element whose type is "pan" (any case) decides the result: true if its
     * readonly value is "true" in any case, otherwise false. A null array or no pan entry gives
     * false.
     */
    public static boolean hasReadonlyPan(JSONArray img_bank_cards) {
        if(img_bank_cards != null) {
            for(int n = 0; n < img_bank_cards.length(); n++) {
                try {
                    JSONObject child = img_bank_cards.getJSONObject(n);

                    String value = le.e_2.g(child, "type");
                    String readonly = le.e_2.g(child, "readonly");

                    if("pan".equalsIgnoreCase(value)) {
                        return "true".equalsIgnoreCase(readonly);
                    }
                } catch (JSONException e) {
                    // A bad element is printed and skipped, and the loop moves on to the next one.
                    e.printStackTrace();
                }
            }
        }

        return false;
    }

    /**
     * Takes the first message box found, in order cardExpireMsgBox, openByCounterMsgBox,
     * restrictPayMsgBox. It fills title, text and the func and cancel label and action, and
     * returns true. When none is present, u0 stays null, v0 through A0 keep their old values, and
     * it returns false.
     */
    public static boolean parseExpireMsgBox(ud.b_2 payConfig, JSONObject mf) {
        payConfig.u0=null;
        boolean result = false;

        payConfig.u0 = le.e_2.k(mf, "cardExpireMsgBox");
        if (payConfig.u0 == null) {
            payConfig.u0 = le.e_2.k(mf, "openByCounterMsgBox");
        }

        if (payConfig.u0 == null) {
            payConfig.u0 = le.e_2.k(mf, "restrictPayMsgBox");
        }

        if (payConfig.u0 != null) {
            payConfig.v0 = le.e_2.g(payConfig.u0, "title");
            payConfig.w0 = le.e_2.g(payConfig.u0, "text");

            JSONObject irest = le.e_2.k(payConfig.u0, "func");
            JSONObject irest_ncl = le.e_2.k(payConfig.u0, "cancel");

            payConfig.z0 = le.e_2.g(irest, "label");
            payConfig.A0 = le.e_2.g(irest, "action");

            payConfig.x0 = le.e_2.g(irest_ncl, "label");
            payConfig.y0 = le.e_2.g(irest_ncl, "action");
            result = true;

        }

        return result;
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        Context applicationContext = context.getApplicationContext();
        // 0 is PackageManager.PERMISSION_GRANTED.
        boolean a = ContextCompat.checkSelfPermission(applicationContext, permission) == 0;
        return a;
    }

/**
 * Rounds to the nearest pixel: density 2.75 and 10 dp give 27.5 + 0.5, which is 28.
 */
public static int dpToPx(Context context, float dp) {
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    /**
     * Uses the system display metrics, not any context's, and truncates, so density 2.75 and 10 dp
     * give 27.
     */
    public static int dpToPxSystem( float dp) {
        return (int) (Resources.getSystem().getDisplayMetrics().density * dp);
    }

    /**
     * True only when every bit of flag is set in value: value 6 with flag 4 gives true, with flag
     * 5 gives false. A flag of 0 always gives true.
     */
    public static final boolean hasFlag(int value, int flag) {
        return (value & flag) == flag;
    }

    /**
     * Looks the id up under each child of the group in turn; the group itself is not checked.
     */
    public static View findChildViewById(View view, int id) {
        // A non-group view gives null, and the first child in index order that holds a match wins.
        if (!(view instanceof ViewGroup)) return null;
        int childCount = ((ViewGroup) view).getChildCount();
        for (int index = 0; index < childCount; ++index) {
            View child = ((ViewGroup) view).getChildAt(index);
            if ((child = child.findViewById(id)) == null) continue;
            return child;
        }
        return null;
    }

    /**
     *获取真实屏幕分辨率（屏幕的尺寸，不受虚拟按键影响）
     */
    public static int[] getRealScreenSize(Context context) {
        // The context must be a BaseActivity, or the cast throws ClassCastException.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((BaseActivity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Point outPoint = new Point();
        ((BaseActivity) context).getWindowManager().getDefaultDisplay().getRealSize(outPoint);
        int realWidth = outPoint.x;
        int realHeight = outPoint.y;
        // In landscape the rotated size is swapped back, so a real size of 2400x1080 returns
        // {1080, 2400}.
        if (isPortrait(context)) {
            return new int[]{realWidth, realHeight};
        } else {
            return new int[]{realHeight, realWidth};
        }

    }

    // A screen diagonal of 7.2 inches or more counts as a tablet.
    public static boolean isTablet(Context context) {
        Display display = ((WindowManager) context.
                getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Pixels divided by dpi give inches: 1200 px at 240 xdpi and 1920 px at 240 ydpi give 5
        // and 8 inches, and a diagonal of about 9.43.
        float screenWidth  = (float)metrics.widthPixels / (float)metrics.xdpi;
        float screenHeight = (float)metrics.heightPixels / (float)metrics.ydpi;
        double size = Math.sqrt(Math.pow(screenWidth, 2) + Math.pow(screenHeight, 2));
        return size >= 7.2;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * scaledDensity includes the user's font-size setting, so the result follows text scaling as
     * well as screen density.
     */
    public static int spToPx(Context context, float sp) {
        return (int) (context.getResources().getDisplayMetrics().scaledDensity * sp + 0.5f);
    }

    /**
     * Position in each array is the index used when reading the matching TypedArray, so the order
     * must not change.
     */
    public static final int[] subsamplingImageViewStyleable = new int[]{
            R.attr.assetName, R.attr.panEnabled, R.attr.quickScaleEnabled,
            R.attr.src, R.attr.tileBackgroundColor, R.attr.zoomEnabled};
    public static final int[] ucropArtvStyleable = new int[]{R.attr.ucrop_artv_ratio_title,
            R.attr.ucrop_artv_ratio_x, R.attr.ucrop_artv_ratio_y};
    public static final int[] ucropStyleable = new int[]{R.attr.ucrop_aspect_ratio_x,
            R.attr.ucrop_aspect_ratio_y, R.attr.ucrop_circle_dimmed_layer,
            R.attr.ucrop_dimmed_color, R.attr.ucrop_frame_color,
            R.attr.ucrop_frame_stroke_size, R.attr.ucrop_grid_color,
            R.attr.ucrop_grid_column_count, R.attr.ucrop_grid_row_count,
            R.attr.ucrop_grid_stroke_size, R.attr.ucrop_show_frame,
            R.attr.ucrop_show_grid, R.attr.ucrop_show_oval_crop_frame};

    /**
     * Returns the 33-bit value, or -9223372036854775807L (Long.MIN_VALUE + 1) whenever a check
     * fails or too few bytes remain.
     */
    public static long readTimestampFromPacket(o_2 data, int syncWords, int expectedPid) {
        data.C(syncWords);
        if (data.a() < 5) {
            return -9223372036854775807L;
        }
        int tsPackets = data.f();
        // Bit 0x800000 of the 24-bit header value must be clear, or the packet is rejected.
        if ((8388608 & tsPackets) != 0) {
            return -9223372036854775807L;
        }

        // 0x1FFF00 shifted right by 8 gives a 13-bit id; the packet is read only when bit 0x20 is
        // also set and the id equals expectedPid.
        int pid = (2096896 & tsPackets) >> 8;
        boolean payloadUnitStartIndicator = (tsPackets & 32) != 0;
        if (payloadUnitStartIndicator && pid == expectedPid) {
            // The value returned by r() must be at least 7 and have bit 0x10 set, and at least 7
            // bytes must remain, before six bytes are copied from data.a at data.b. data.b then
            // moves past those six bytes.
            if (data.r() >= 7 && data.a() >= 7 && (data.r() & 0x10) == 0x10) {
                byte[] pcr = new byte[6];
                // Worked example for the value below: bytes 00 00 00 01 80 give (1 << 1) + (0x80
                // >> 7), which is 3.
                System.arraycopy(data.a, data.b, pcr, 0, 6);
                data.b += 6;

                // 33-bit value taken from the first five bytes.
                long pcrDivClock = (((long) pcr[0] & 0xFF) << 25) + (((long) pcr[1] & 0xFF) << 17) + (((long) pcr[2] & 0xFF) << 9) + (((long) pcr[3] & 0xFF) << 1) + (((long) pcr[4] & 0xFF) >> 7);
                return pcrDivClock;
            } else {
                return -9223372036854775807L;
            }
        } else {
            return -9223372036854775807L;
        }
    }

    /**
     * Returns 0 when rules (y) or entrust rules (C) are non-empty and 2 when both are empty or
     * null. The p map is replaced on each call, not merged.
     */
    public static int parseTransactionInfo(ud.b_2 payConfig, JSONObject msgJson)
    {


            payConfig.a1 = le.e_2.g(msgJson, "promotion_change_info");

            payConfig.y = le.e_2.l(msgJson,"rules");

            payConfig.Y = le.e_2.l(msgJson, "available_area_codes");

            payConfig.C = le.e_2.l(msgJson, "entrust_rules");

            payConfig.D = le.e_2.g(msgJson, "pre_cmd");

            payConfig.z = le.e_2.g(msgJson, "title");

            payConfig.B = le.e_2.k(msgJson, "rules_button");
            payConfig.e0 = le.e_2.k(msgJson, "service_checkbox");
            payConfig.f0 = le.e_2.k(msgJson, "bind_card_checkbox");

            String temp;
            temp = le.e_2.g(msgJson, "timeout_msg");
            // timeout_msg overwrites d0 only when non-empty, so an earlier message is kept
            // otherwise.
            if(temp != null && !TextUtils.isEmpty(temp)) {
                payConfig.d0 = temp;
            }

            payConfig. p = new HashMap<String, String>();
            JSONObject f55 = le.e_2.k(msgJson, "f55");
            temp = le.e_2.g(f55, "order_amount");

            // Each missing or empty f55 field falls back to a fixed default string, so all four
            // map keys are always present.
            if(temp == null || temp.length() <= 0) {
                temp = "000000000000";
            }
            payConfig. p.put("trans_amt", temp);

            temp = le.e_2.g(f55, "order_currency");
            if(temp == null || temp.length() <= 0) {
                temp = "0156";
            }
            payConfig. p.put("trans currcy code", temp);

            temp = le.e_2.g(f55, "trans_type");
            if(temp == null || temp.length() <= 0) {
                temp = "00";
            }
            payConfig. p.put("trans_type", temp);

            temp = le.e_2.g(f55, "mer_name");
            if(temp == null || temp.length() <= 0) {
                temp = "";
            }
            payConfig.p.put("mer_name", temp);

            payConfig.j0 = le.e_2.g(msgJson, "pan");

            payConfig.Q0 = le.e_2.g(msgJson, "encrypt_key");
            payConfig.R0 = le.e_2.g(msgJson, "auth_id");

        // E is only ever set to true here, when fail_continue is "0"; any other value leaves its
        // earlier state alone.
        temp = le.e_2.g(msgJson, "fail_continue");

        if(temp != null) {
            if(temp.equalsIgnoreCase("0")) {
                payConfig.E = true;
            }
        }
            if((payConfig.y != null && payConfig.y.length() > 0) ||
                    (payConfig.C != null && payConfig.C.length() > 0)) {
                return 0;
            }else {
                return 2;
            }


    }

    public static int parseOrderInfo(ud.b_2 payConfig, JSONObject business, boolean b) {

        // The raw business object is kept in F only when b is false; parsing happens either way.
        if (!b) payConfig.F = business;

        return parseTransactionInfo(payConfig, business);
    }

    public static UiHelper initColorScheme() {
        UiHelper args = new UiHelper();
        int bgColor = Color.parseColor("#FFFFFF");
        int titleTextColor = Color.parseColor("#FFFFFF");
        int titleBackgroundColor = Color.parseColor("#FFFFFF");
        int titleTextAndPriceColor = Color.parseColor("#000000");
        int mainTextColor = Color.parseColor("#000000");
        int subtitleTextColor = Color.parseColor("#000000");
        int btnTopRimColor = Color.parseColor("#FFFFFF");
        int inputBorderColor = Color.parseColor("#4d4d4d");
        int inputPlaceholderTextColor = Color.parseColor("#9b9b9b");
        int inputTextColor = Color.parseColor("#FA632D");
        int inputBorderColorMin = Color.parseColor("#4d4d4d");
        int inputPlaceholderTextColorMin = Color.parseColor("#9b9b9b");
        int inputTextColorMin = Color.parseColor("#FA632D");
        int buttonTopColor = Color.parseColor("#FAFAFA");
        int buttonTextColor = Color.parseColor("#999999");
        int moreTopTextColor = Color.parseColor("#FFFFFF");
        int helpTipTextColor = Color.parseColor("#FFFFFF");
        int linkTextColor = Color.parseColor("#53575e");
        return args;

    }


}
