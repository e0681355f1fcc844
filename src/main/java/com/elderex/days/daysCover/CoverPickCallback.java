/*
 * Receives the picture chosen in the media picker and passes it on as a new cover. onResult takes
 * the first picked item's path and wraps it in a pic_cover with use_times -10. It then hands that
 * cover to the fragment's callback, cast to CallbackAdapter. Cancelling does nothing.
 */
package com.elderex.days.daysCover;

import android.annotation.SuppressLint;

import com.elderex.days.database.pic_cover;

import app.callbacks.CallbackAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

     public class CoverPickCallback implements OnResultCallbackListener<LocalMedia> {
        public final CoverDownloadFragment.CoverAdapter adapter;

        public CoverPickCallback(CoverDownloadFragment.CoverAdapter this$1) {
            this.adapter = this$1;
        }

        @Override
        @SuppressLint("NotifyDataSetChanged")
        public void onResult(List<LocalMedia> list) {
            String filePath = list.get(0).getPath();
            pic_cover tempCover = new pic_cover();
            tempCover.setLocalUrl(filePath);
            tempCover.setUse_times(-10);
            ((CallbackAdapter)  this.adapter.fragment.callback).onCoverPicked(tempCover);
        }

        @Override
        @SuppressLint("NotifyDataSetChanged")
        public void onCancel() {
        }
    }
