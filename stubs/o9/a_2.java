/*
 * Part of the PictureSelector stand-in (com.luck.picture.lib is not served by Maven Central), under
 * the short name its callers use: the picker's look; q and r are the drawables of the folder
 * title's arrow, up (list shown) and down (0 = the default arrow).
 */
package o9;

public class a_2 {
    public int q;
    public int r;
}
