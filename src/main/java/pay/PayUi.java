package pay;

/**
 * Callbacks of the pay views.
 */
public final class PayUi {
    /** Opens a link that a pay view shows, such as forgot-password or register. */
    public interface LinkHandler {
        void onLink(String title, String href);
    }
}
