/*
 * Part of the PictureSelector stand-in (com.luck.picture.lib is not served by Maven Central), under
 * the short name its callers use: the page a preview picture loads for, handed to the image engine
 * so that its target can tell the preview screen when the load ends.
 */
package j9;

public interface b_2 {
}
