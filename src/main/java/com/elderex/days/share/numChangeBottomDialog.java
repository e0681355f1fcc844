/*
 * A bottom popup with a SeekBar from 0 to maxValue, a title and a "数值:" label. Each drag by the
 * user updates value and the label, and passes the new value to the listener.
 */
package com.elderex.days.share;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.elderex.daysasd.R;

import display.ScreenUtils;

import utils.FileUtils;

public class numChangeBottomDialog extends BottomPopupView {
    public OnValueChangeListener listener;
    public int value;
    public String title;
    public int maxValue;

    public interface OnValueChangeListener {
        void onValueChanged(int value);
    }

    public numChangeBottomDialog(Context context, int maxValue, int value, String title, OnValueChangeListener listener) {
        super(context);
        this.listener = listener;
        this.value = value;
        this.maxValue = maxValue;
        this.title = title;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.bottom_angle_change;
    }

    @Override
    public int getMaxHeight() {
        // The height is capped at 85% of the screen height; a 2000 px screen allows 1700 px.
        return (int) (ScreenUtils.getScreenHeight(getContext()) * 0.85f);
    }

    @Override
    public void p() {
        SeekBar seekBar = findViewById(R.id.seekBar);
        TextView title = findViewById(R.id.title);
        TextView angle = findViewById(R.id.angle);

        seekBar.setMax(maxValue);
        seekBar.setProgress(value);
        angle.setText("数值:" + value);
        title.setText(this.title);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are handled. Programmatic progress changes update neither value
                // nor the label.
                if (fromUser) {
                    value = progress;
                    angle.setText(FileUtils.newBuilder("数值:").append(value).toString());
                    // A value of 0 is reported to the listener as 1, while value and the label
                    // stay at 0.
                    listener.onValueChanged(value == 0 ? 1 : value);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

}
