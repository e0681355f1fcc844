package app.data;

/**
 * Sizes, colours and event keys of the pay screens' theme.
 */
public final class SolarTermData {
    /** Gap between option rows, in px. */
    public static final int itemMargin = 20;
    /** Height of an option or card row, in px. */
    public static final int rowHeight = 110;
    /** Height of the submit button, in px. */
    public static final int buttonHeight = 110;
    /** Gap above the method block, in px. */
    public static final int blockMargin = 20;

    /** Submit text colours: normal, pressed/focused, disabled. */
    public static final int colorStart = 0xff0a6fcc;
    public static final int colorMid = 0xff084f91;
    public static final int colorEnd = 0xff999999;

    /** Parameter key of a chosen list index. */
    public static final String[] indexKeys = {"index"};
    /** Parameter keys of a failure: code and message. */
    public static final String[] eventKeys = {"errorCode", "errorMsg"};
}
