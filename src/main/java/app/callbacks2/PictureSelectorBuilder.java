package app.callbacks2;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

import app.aldenix.ImageLoaderEngine;
import callback.ResultCallback;

/**
 * Builds one media pick: chooseMode 0 images and videos, 1 images, 2 videos. forResult opens the
 * picker; the picked files come back to the listener.
 */
public class PictureSelectorBuilder {
    public final PictureSelector selector;
    public final PictureSelectionConfig config = new PictureSelectionConfig();

    public PictureSelectorBuilder(PictureSelector selector, int chooseMode) {
        this.selector = selector;
        config.chooseMode = chooseMode;
        PictureSelectionConfig.imageLoader = ImageLoaderEngine.getInstance();
    }

    public PictureSelectorBuilder setMaxSelectNum(int maxSelectNum) {
        config.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectorBuilder setSelectionMode(int selectionMode) {
        config.selectionMode = selectionMode;
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        PictureSelectorActivity.request(config, listener);
        selector.open();
    }

    /** The same pick for a ResultCallback: onStart before the picker opens, onLoaded with the pick. */
    public void forResult(ResultCallback<LocalMedia> callback) {
        callback.onStart();
        forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                callback.onLoaded(result);
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
