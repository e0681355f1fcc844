/*
 * Part of the PictureSelector stand-in (com.luck.picture.lib is not served by Maven Central), under
 * the short name its callers use: told one page of a folder's media, the page's number and whether
 * that page held any (more may follow only then).
 */
package r;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public abstract class e_2 {
    public abstract void w(List<LocalMedia> data, int page, boolean hasMore);
}
