package app.config;

/**
 * Settings of the pay screens: DEBUG gates the analytics reports, MARGIN is the gap above a form.
 */
public final class UiConfig {
    public static boolean DEBUG = false;

    public static final int MARGIN = 20;
}
