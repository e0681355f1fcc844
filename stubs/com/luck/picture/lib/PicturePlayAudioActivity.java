/*
 * Stand-in for PictureSelector's audio player screen (com.luck.picture.lib, not served by Maven
 * Central), under the short member names its callers use: F the audio path (intent extra
 * "audioPath"), G the MediaPlayer, H() starts playback, I(path) plays another file.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

public class PicturePlayAudioActivity extends Activity {
    public String F;
    public MediaPlayer G;
    private TextView name;
    private Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        name = new TextView(this);
        button = new Button(this);
        button.setText("播放");
        button.setOnClickListener(v -> {
            if (G != null && G.isPlaying()) {
                G.pause();
                button.setText("播放");
            } else if (G != null) {
                H();
            }
        });
        root.addView(name);
        root.addView(button);
        setContentView(root);
        String path = getIntent().getStringExtra("audioPath");
        if (path != null) {
            I(path);
        }
    }

    public void H() {
        G.start();
        button.setText("暂停");
    }

    public void I(String path) {
        F = path;
        name.setText(new File(path).getName());
        if (G != null) {
            G.release();
        }
        G = new MediaPlayer();
        try {
            if (c9.a_2.h(path)) {
                G.setDataSource(this, Uri.parse(path));
            } else {
                G.setDataSource(path);
            }
            G.prepare();
            G.setLooping(true);
            H();
        } catch (Exception e) {
            name.setText("无法播放 " + name.getText());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (G != null) {
            G.release();
            G = null;
        }
    }
}
