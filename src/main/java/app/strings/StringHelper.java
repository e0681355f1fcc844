package app.strings;

/**
 * String building of the pay requests.
 */
public final class StringHelper {
    /** builder's text followed by a and b. */
    public static String concat(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    public static String join(String text, String more) {
        return text + more;
    }
}
