/*
 * Unchecked exception that takes an integer code plus an optional message and cause; the message
 * and cause go to RuntimeException's matching constructor.
 */
package core.error;

public class CoreRuntimeException extends RuntimeException {

    public CoreRuntimeException(int code) {
        super();
    }

    public CoreRuntimeException(int code, String message) {
        super(message);
    }

    public CoreRuntimeException(int code, String message, Throwable cause) {
        super(message, cause);
    }

    public CoreRuntimeException(int code, Throwable cause) {
        super(cause);
    }

}
