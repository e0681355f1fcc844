/*
 * An IOException for a WebDAV reply with an error status. It keeps the status code and phrase as
 * fields so callers can branch on them without parsing the message.
 */
package errors;

import java.io.IOException;

/** A WebDAV request answered with an error status. */
public class ResponseStatusException extends IOException {
    public final int statusCode;
    public final String responsePhrase;

    public ResponseStatusException(String msg, int statusCode, String responsePhrase) {
        // Example: msg "Error contacting x", 404 and "Not Found" give "Error contacting x (404 Not
        // Found)".
        super(msg + " (" + statusCode + " " + responsePhrase + ")");
        this.statusCode = statusCode;
        this.responsePhrase = responsePhrase;
    }
}
