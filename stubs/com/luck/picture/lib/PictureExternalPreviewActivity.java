/*
 * Stand-in for PictureSelector's external preview (com.luck.picture.lib, not served by Maven
 * Central): a pager of the given media (extra EXTRA_MEDIA, from EXTRA_POSITION on), the pages
 * loaded by the app's image engine; a long press saves the shown picture to the phone's pictures
 * (when the config s allows it, D0); 删除 removes the shown one and tells the caller through the
 * local broadcast "com.luck.picture.lib.action.delete_preview_position" (int extra "position").
 * Members carry the short names their callers use: J the pager, K the media, s() ends the loading
 * sign, C() tells that a picture failed, N/O the path and type J() saves.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.aldenix.ImageLoaderEngine;
import app.callbacks2.SaveImageLongClickListener;

public class PictureExternalPreviewActivity extends Activity {
    public static final String EXTRA_MEDIA = "com.luck.picture.lib.media";
    public static final String EXTRA_POSITION = "com.luck.picture.lib.position";
    public static final String ACTION_DELETE = "com.luck.picture.lib.action.delete_preview_position";

    public PictureSelectionConfig s;
    public ViewPager J;
    public List<LocalMedia> K;
    public String N;
    public String O;
    private a_2 adapter;
    private ProgressBar loading;
    private TextView counter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        s = PictureSelectionConfig.b_3.a;
        K = (List<LocalMedia>) getIntent().getSerializableExtra(EXTRA_MEDIA);
        if (K == null) {
            K = new ArrayList<>();
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF000000);
        J = new ViewPager(this);
        adapter = new a_2(this);
        J.setAdapter(adapter);
        J.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCounter();
            }
        });
        root.addView(J, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loading = new ProgressBar(this);
        root.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        counter = new TextView(this);
        counter.setTextColor(0xFFFFFFFF);
        root.addView(counter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        Button delete = new Button(this);
        delete.setText("删除");
        delete.setOnClickListener(v -> deleteShown());
        root.addView(delete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        setContentView(root);
        J.setCurrentItem(Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_POSITION, 0), K.size() - 1)));
        showCounter();
    }

    private void showCounter() {
        if (K.isEmpty()) {
            finish();
            return;
        }
        counter.setText((J.getCurrentItem() + 1) + "/" + K.size());
    }

    private void deleteShown() {
        if (K.isEmpty()) {
            return;
        }
        int position = J.getCurrentItem();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_DELETE).putExtra("position", position));
        K.remove(position);
        adapter.notifyDataSetChanged();
        showCounter();
    }

    /** The shown picture has loaded (or its load was dropped). */
    public void s() {
        loading.setVisibility(View.GONE);
    }

    /** The shown picture could not be loaded. */
    public void C() {
        s();
        Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
    }

    /** Saves the picture at N, of type O, to the phone's pictures, off the main thread. */
    public void J() {
        String path = N;
        String extension = O == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(O);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File out = new File(dir, "IMG_" + System.currentTimeMillis() + "." + (extension == null ? "jpg" : extension));
        new Thread(() -> {
            boolean saved;
            dir.mkdirs();
            try (InputStream in = c9.a_2.k(path) ? new URL(path).openStream()
                    : c9.a_2.h(path) ? getContentResolver().openInputStream(android.net.Uri.parse(path)) : new FileInputStream(path);
                 OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[16384];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    os.write(buffer, 0, n);
                }
                saved = true;
            } catch (IOException | RuntimeException e) {
                saved = false;
            }
            boolean done = saved;
            runOnUiThread(() -> {
                if (done) {
                    MediaScannerConnection.scanFile(this, new String[]{out.getPath()}, new String[]{O}, null);
                }
                Toast.makeText(this, done ? "图片已保存至 " + out.getPath() : "保存失败", Toast.LENGTH_SHORT).show();
            });
        }).start();
    }

    /** The pages: the shown picture, a long one in a zoomable view; a long press saves it. */
    public static class a_2 extends PagerAdapter {
        public final PictureExternalPreviewActivity this$0;

        public a_2(PictureExternalPreviewActivity activity) {
            this$0 = activity;
        }

        @Override
        public int getCount() {
            return this$0.K.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LocalMedia media = this$0.K.get(position);
            FrameLayout page = new FrameLayout(container.getContext());
            ImageView image = new ImageView(container.getContext());
            SubsamplingScaleImageView longImage = new SubsamplingScaleImageView(container.getContext());
            longImage.setVisibility(View.GONE);
            page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            page.addView(longImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            SaveImageLongClickListener save = new SaveImageLongClickListener(this, media.path, media);
            image.setOnLongClickListener(save);
            longImage.setOnLongClickListener(save);
            ImageLoaderEngine.getInstance().loadImage(container.getContext(), media.path, image, longImage, new a(this, media.path));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /** Told by the image engine when the picture of path val$a has loaded or failed. */
        public static class a implements j9.b_2 {
            public final a_2 this$1;
            public final String val$a;

            public a(a_2 adapter, String path) {
                this$1 = adapter;
                val$a = path;
            }
        }
    }
}
