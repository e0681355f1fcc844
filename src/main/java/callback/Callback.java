/*
 * Declares an empty generic interface with no methods to implement.
 */
package callback;

public interface Callback<T> {
}
