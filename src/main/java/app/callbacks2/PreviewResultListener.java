/*
 * Applies a media result to a PicturePreviewActivity, and does nothing at all once that activity
 * is finishing.
 */
package app.callbacks2;

import com.luck.picture.lib.PicturePreviewActivity;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import app.days.ui.PicturePreviewAdapter;

public class PreviewResultListener extends r.e_2 {
        public final PicturePreviewActivity previewActivity;

        public PreviewResultListener(PicturePreviewActivity activity) {
            previewActivity = activity;
        }

        @Override
        public void w(List<LocalMedia> result, int i, boolean isRawResource) {
            if (previewActivity.isFinishing()) {
                return;
            }
            // B stores isRawResource before any other check, so it is updated even when the result
            // is then left unused.
            previewActivity.B = isRawResource;

            // When isRawResource is false, nothing more happens. When it is true, a non-empty
            // result is appended to adapter T and the list is redrawn. An empty result or a null T
            // falls through to PicturePreviewActivity.H instead.
            if (isRawResource) {
                if (result.size() > 0) {
                    PicturePreviewAdapter mAdapter = previewActivity.T;
                    if (mAdapter != null) {
                        mAdapter.items.addAll(result);
                        previewActivity.T.notifyDataSetChanged();
                        return;
                    }
                }
                PicturePreviewActivity.H(previewActivity);
            }
        }
    }
