package com.elderex.days.share;

import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

public abstract class ShareCardFragment extends Fragment {
    /**
     * The host sets this, and subclasses cast it to ShareActivityCallback, so it must implement
     * that.
     */
    public CardListener listener;    // 设置 listener

    // 定义接口
    public interface CardListener {
    }

    public abstract void setCardScale(float scale);    // 设置卡片缩放
    public abstract void loadImage(String imagePath);    // 定义一个方法用来加载图片

    public abstract void setCardStyle(int position);

    public abstract Bitmap captureBitmap();    // 截取卡片图片
}
