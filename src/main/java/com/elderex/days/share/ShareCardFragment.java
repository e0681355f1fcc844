package com.elderex.days.share;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.callbacks2.PictureSelectorBuilder;
import state.AppState;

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
        /** A picture was picked for the card: crop it, then loadImage. */
        void onImageSelected(String path);

        void onImagePicked(String path);

        /** The card's cover was tapped without a picture: pick one. */
        void checkPermission();

        void editTitle();

        void editDate();

        void onTitleButtonClicked();

        void onDateTextViewClicked();

        void onClickCard();

        /** The card's colours changed: restyle the host around it. */
        void autoCardStyle();
    }

    /** Opens the system picker for one picture; resultListener gets it. */
    public void choseFile(OnResultCallbackListener<LocalMedia> resultListener, ShareActivityCallback host) {
        new PictureSelectorBuilder(PictureSelector.create(this), 1).setMaxSelectNum(1).forResult(resultListener);
    }

    /** Saves the card image (0: to the gallery) or sends it to another app (1). */
    public void share(int index) {
        Bitmap bitmap = captureBitmap();
        File dir = new File(AppState.imageDir);
        dir.mkdirs();
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (index == 0) {
            MediaScannerConnection.scanFile(getActivity(), new String[]{file.getAbsolutePath()}, null, null);
            Toast.makeText(getActivity(), "已保存至" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/png");
        send.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), "com.elderex.days.fileprovider", file));
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(send, "分享卡片"));
    }

    public abstract void setCardScale(float scale);    // 设置卡片缩放
    public abstract void loadImage(String imagePath);    // 定义一个方法用来加载图片

    public abstract void setCardStyle(int position);

    public abstract Bitmap captureBitmap();    // 截取卡片图片
}
