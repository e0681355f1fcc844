/*
 * Part of the PictureSelector stand-in (com.luck.picture.lib is not served by Maven Central), under
 * the short name its callers use: one folder of the picked media (bucketId -1 holds them all).
 */
package g9;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    public final long bucketId;
    public final String name;
    public final List<LocalMedia> data = new ArrayList<>();

    public b_2(long bucketId, String name) {
        this.bucketId = bucketId;
        this.name = name;
    }
}
