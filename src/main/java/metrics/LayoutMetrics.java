package metrics;

/**
 * Heights in px over which the pay views' gradients run: buttons, panels, the thin strip and the
 * accent bar.
 */
public final class LayoutMetrics {
    public static final float gradientHeight = 120f;
    public static final float panelGradientHeight = 400f;
    public static final float stripGradientHeight = 8f;
    public static final float accentGradientHeight = 90f;
}
