/*
 * Handles a long press on a picture in the external preview with the same steps as type 0 of
 * ItemLongClickListener, but keeps the preview, path and media in typed fields instead of casting
 * them. When s.D0 is set and write-storage permission is granted, it stores the path in N and the
 * MIME type in O, writing "image/jpg" types as "image/jpeg", and then calls J(); without the
 * permission it requests it with code 1. Every path returns true, so the press is consumed.
 */
package app.callbacks2;

import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;

import app.ui2.UiHelper;

public final class SaveImageLongClickListener implements View.OnLongClickListener {
    public final PictureExternalPreviewActivity.a_2 _this;
    public final String path;
    public final LocalMedia media;

    public SaveImageLongClickListener(PictureExternalPreviewActivity.a_2 _this, String path, LocalMedia media) {
        this._this = _this;
        this.path = path;
        this.media = media;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (_this.this$0.s.D0) {
            if (UiHelper.isPermissionGranted(_this.this$0, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                _this.this$0.N = path;
                // The type is taken from media.path only when k(N) holds and the media has no type.
                String mimeType = c9.a_2.k(_this.this$0.N) && TextUtils.isEmpty(media.getMimeType()) ? c9.a_2.a(media.path) : media.getMimeType();
                // A null or empty type gives false, so O receives it unchanged; only types
                // starting with "image/jpg" are replaced.
                boolean isJPG = TextUtils.isEmpty(mimeType) ? false : mimeType.startsWith("image/jpg");
                _this.this$0.O = isJPG ? "image/jpeg" : mimeType;
                _this.this$0.J();
            } else {
                ActivityCompat.requestPermissions(_this.this$0, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            }
        }
        return true;
    }
}
