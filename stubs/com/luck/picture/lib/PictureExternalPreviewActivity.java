/*
 * Stand-in for PictureSelector's external preview (com.luck.picture.lib, not served by Maven
 * Central): shows one picture of the list at a time; taps on the sides step through the list,
 * 删除 removes the shown one and tells the caller through the local broadcast
 * "com.luck.picture.lib.action.delete_preview_position" (int extra "position").
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

public class PictureExternalPreviewActivity extends Activity {
    public static final String EXTRA_PATHS = "com.luck.picture.lib.paths";
    public static final String EXTRA_POSITION = "com.luck.picture.lib.position";
    public static final String ACTION_DELETE = "com.luck.picture.lib.action.delete_preview_position";

    private ArrayList<String> paths;
    private int position;
    private ImageView image;
    private TextView counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        if (paths == null) {
            paths = new ArrayList<>();
        }
        position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        FrameLayout root = new FrameLayout(this);
        image = new ImageView(this);
        image.setOnClickListener(v -> step(1));
        root.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        counter = new TextView(this);
        root.addView(counter, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        Button delete = new Button(this);
        delete.setText("删除");
        delete.setOnClickListener(v -> deleteShown());
        root.addView(delete, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        setContentView(root);
        show();
    }

    private void step(int by) {
        if (!paths.isEmpty()) {
            position = (position + by + paths.size()) % paths.size();
            show();
        }
    }

    private void show() {
        if (paths.isEmpty()) {
            finish();
            return;
        }
        position = Math.max(0, Math.min(position, paths.size() - 1));
        image.setImageBitmap(BitmapFactory.decodeFile(paths.get(position)));
        counter.setText((position + 1) + "/" + paths.size());
    }

    private void deleteShown() {
        if (paths.isEmpty()) {
            return;
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_DELETE).putExtra("position", position));
        paths.remove(position);
        show();
    }
}
