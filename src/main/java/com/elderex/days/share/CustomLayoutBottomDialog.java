/*
 * Shows a bottom sheet with a seek bar from 0 to 10 that sets the card scale, starting at
 * CardConfig's current scale. Each drag by the user turns the progress into a value in tenths,
 * stores it in the default MMKV under "card_scale", and passes it to the ScaleCallback given to
 * the constructor so the caller can rescale its card at once.
 */
package com.elderex.days.share;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import display.ScreenUtils;

import com.lxj.xpopup.core.BottomPopupView;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import java.util.Objects;

import app.common.PayDialog;

public class CustomLayoutBottomDialog extends BottomPopupView {
    public Context context;
    public CustomLayoutBottomDialog(Context context, ScaleCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
    }
    public ScaleCallback callback;

    //返回自定义弹窗的布局
    @Override
    public int getImplLayoutId() {
        return R.layout.bottom_diy_cards;
    }

    @Override
    public int getMaxHeight() {
        // Caps the sheet at 85% of the screen height, truncated to an int: a 2000 px screen gives
        // 1700 px.
        return (int) (ScreenUtils.getScreenHeight(getContext())*0.85f);
    }



    @Override
    public void p() {
        //执行初始化操作，比如：findView，设置点击，或者任何你弹窗内的业务逻辑
        SeekBar seekBar = findViewById(R.id.seekBar);
        TextView angle = (TextView) findViewById(R.id.angle);
        TextView textView31 = findViewById(R.id.textView31);
        textView31.setTextColor(PayDialog.getIconColor());
        seekBar.setMax(10);
        //check card_scale
        seekBar.setProgress((int) (CardConfig.getCardScale(context)*10));
        angle.setText("缩放:"+CardConfig.getCardScale(context));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Progress 0..10 maps to 0.0..1.0 in steps of 0.1, so 7 becomes 0.7; progress
                    // 0 gives a scale of 0, which is saved and passed on like any other value.
                    float value = (float) progress/10;
                    angle.setText("数值:" + value);
                    // A missing callback throws here, before anything is saved.
                    Objects.requireNonNull(callback);
                    // 保存缩放比例并应用到当前卡片
                    MMKV.defaultMMKV().encode("card_scale", value);
                    callback.onScaleValue(value);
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

    public interface ScaleCallback
    {
        void onScaleValue(float value);
    }
}
