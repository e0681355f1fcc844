/*
 * Implements ImageSource without adding any fields or methods of its own.
 */
package app.callbacks;

import camera.ImageSource;

public final class NoopSession implements ImageSource {

}
