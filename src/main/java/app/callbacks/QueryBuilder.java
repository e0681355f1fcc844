package app.callbacks;

import android.animation.ObjectAnimator;
import android.view.View;

/** Small string-building helpers shared by the SQL, path and text code. */
public class QueryBuilder {

    /** sb + a + b. */
    public static String build(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String buildEventId(StringBuilder sb, String name, String suffix) {
        return build(sb, name, suffix);
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    public static String join(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static StringBuilder join(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder concat(String a, String b) {
        return join(a, b);
    }

    public static String concat(String a, String b, String c) {
        return join(a, b, c);
    }

    /** text plus the separator, ready for the next part. */
    public static StringBuilder withSeparator(String text, String separator) {
        return join(text, separator);
    }

    public static StringBuilder appendSeparator(String text, String separator) {
        return join(text, separator);
    }

    /** A where clause such as "createtime=123". */
    public static String equalsClause(String column, long value) {
        return column + value;
    }

    public static void animateProperty(View view, String property, float[] values, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, values);
        animator.setDuration(duration);
        animator.start();
    }

    /** data with a quoted value appended after key: ("\"a\":\"1\"", ",\"b\":", "2") gives "a":"1","b":"2". */
    public static String addCarrier(String data, String key, String value) {
        return data + key + "\"" + value + "\"";
    }

    /** Query of a bound card: "card_tp":cardType,"bind_id":id,"pay_type":payType,"pay_mode":payMode. */
    public static String boundCardParams(String cardType, String id, String payType, String payMode) {
        return "\"card_tp\":\"" + cardType + "\",\"bind_id\":\"" + id + "\",\"pay_type\":\"" + payType + "\",\"pay_mode\":\"" + payMode + "\"";
    }

    /** Query of a typed card: "card_tp":cardType, the card fields, "pay_type", "pay_mode". */
    public static String cardNumberParams(String cardType, String cardFields, String payType, String payMode) {
        return "\"card_tp\":\"" + cardType + "\"," + cardFields + ",\"pay_type\":\"" + payType + "\",\"pay_mode\":\"" + payMode + "\"";
    }

    /** Card-rules command: "rules" for an order, "cardrules" without one. */
    public static String commandFor(String orderId) {
        return orderId == null || orderId.isEmpty() ? "cardrules" : "rules";
    }
}
