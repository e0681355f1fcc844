package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elderex.days.setting.DIY.DiyFunctionsActivity;
import com.tencent.mmkv.MMKV;

/**
 * The header cover overlay's opacity slider: shows the percent, previews it on the cover and
 * stores it as MMKV "header_cover_percent"; once let go, the main screen takes it (action 11).
 */
public final class SeekListener implements SeekBar.OnSeekBarChangeListener {
    public final DiyFunctionsActivity activity;

    public SeekListener(DiyFunctionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.binding.cover.setAlpha((float) progress / 100);
        ((TextView) activity.binding.textViewInfo).setText("封面罩层透明度:" + progress + "%");
        MMKV.defaultMMKV().encode("header_cover_percent", progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.sendBroadcast(new Intent("MainActivity").putExtra("action", 11));
    }
}
