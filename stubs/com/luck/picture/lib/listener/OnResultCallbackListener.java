/*
 * Stand-in for PictureSelector's result listener (com.luck.picture.lib, not served by Maven Central).
 */
package com.luck.picture.lib.listener;

import java.util.List;

public interface OnResultCallbackListener<T> {
    void onResult(List<T> result);

    void onCancel();
}
