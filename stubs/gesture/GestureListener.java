/*
 * Stand-in for the listener of the GestureUnlock pattern-lock view (not served by Maven Central).
 */
package gesture;

public interface GestureListener {
    void onGestureInput(String inputPassword);

    void onGestureSet(String curInput);

    void onGestureChecked(String curInput);
}
