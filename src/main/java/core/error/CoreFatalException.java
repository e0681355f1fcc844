/*
 * Unchecked CoreRuntimeException subtype constructed only from an integer code.
 */
package core.error;

public class CoreFatalException extends CoreRuntimeException {
    public CoreFatalException(int code) {
        super(code);
    }
}
