/*
 * Status contract that passes a message on success or on warning.
 */
package search;

public interface StatusCallback {
    void onSuccess(String message);
    void onWarning(String message);
}
