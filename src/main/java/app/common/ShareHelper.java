package app.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

import files.PictureFileHelper;

/**
 * Shares the photos and videos of a record through the system chooser.
 */
public final class ShareHelper {

    /** pictures is the record's "分割线"-joined path list; files that are gone are left out. */
    public static void sharePicture(Context context, String pictures) {
        ArrayList<Uri> uris = new ArrayList<>();
        boolean hasVideo = false;
        if (pictures != null) {
            for (String path : pictures.split("分割线")) {
                if (!path.isEmpty() && new File(path).exists()) {
                    uris.add(Uri.fromFile(new File(path)));
                    hasVideo |= PictureFileHelper.isVideo(path);
                }
            }
        }
        Intent intent = new Intent(uris.size() > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
        if (uris.size() > 1) {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        } else if (uris.size() == 1) {
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        }
        intent.setType(hasVideo ? "*/*" : "image/*");
        context.startActivity(Intent.createChooser(intent, "分享给朋友"));
    }
}
