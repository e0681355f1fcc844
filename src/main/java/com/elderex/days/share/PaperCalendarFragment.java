/*
 * Fills a share card from shareInfo and can snapshot it as a bitmap. The card shows the event's
 * date with its weekday, the title with a Chinese today, past or future suffix, and the day count.
 * onCreateView fills the views, sizes the count through updateDateTextSize, wires taps and applies
 * the starting scale. setCardScale and captureBitmap then work on the same card view, so they need
 * onCreateView to have run.
 */
package com.elderex.days.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.days.ui.ActionClickListener;
import app.days.ui.DispatchClickListener;
import databinding.FragmentPaperCalenderBinding;
import utils.FileUtils;
import app.callbacks2.ViewClickListener;
import app.report.ThemeUtils;
import app.ui2.UiHelper;
import app.common.DateUtils;

public class PaperCalendarFragment extends ShareCardFragment {

    public FragmentPaperCalenderBinding binding;//绑定
    /**
     * Starts as the shared CardConfig.defaultEvent object; the views read it only in onCreateView,
     * so a later change shows only once the view is rebuilt.
     */
    public com.elderex.days.share.ShareObject shareInfo = CardConfig.defaultEvent;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPaperCalenderBinding.inflate(getLayoutInflater());
        // Builds the date line from dateMillis: appendDate writes the dot-format date and the " "
        // separator, then the weekday name of the same millis is appended.
        StringBuilder sb = new StringBuilder();
        // 追加格式化后的日期和分隔符
        FileUtils.appendDate(shareInfo.dateMillis, DateUtils.dotDateFormat, sb, " ");
        sb.append(DateUtils.weekdayName(Long.valueOf(shareInfo.dateMillis)));
        binding.date.setText(sb.toString());
        // A zero count shows "今天" in place of a number. Otherwise daysText picks the branch: text
        // containing "前" counts as past, any other as future. Example: "12天前" gives title + "已过"
        // and day "12"; "30天后" gives title + "还有" and day "30".
        if (shareInfo.daysCount == 0) {
            binding.title.setText(shareInfo.title + "就是");
            binding.day.setText("今天");
        } else {
            if (shareInfo.daysText.contains("前")) {
                binding.title.setText(shareInfo.title + "已过");
                binding.day.setText(shareInfo.daysText.replace("天前", ""));
            } else {
                binding.title.setText(shareInfo.title + "还有");
                binding.day.setText(shareInfo.daysText.replace("天后", ""));
            }
        }
        // Must follow the setText calls above, because the size is chosen from the text already in
        // binding.day.
        updateDateTextSize();

        binding.title.setOnClickListener(new ActionClickListener(this, 13));

        binding.date.setOnClickListener(new ViewClickListener(this, 15));

        binding.day.setOnClickListener(new DispatchClickListener(this, 15));


        // Starting scale from CardConfig; setCardScale can overwrite it later on the same view.
        binding.card.setScaleX(CardConfig.getCardScale(getActivity()));
        binding.card.setScaleY(CardConfig.getCardScale(getActivity()));

        return binding.getRoot();
    }

    @Override
    public void setCardScale(float scale) {
        binding.card.setScaleX(scale);
        binding.card.setScaleY(scale);
    }

    @Override
    public void loadImage(String filename) {
    }

    @Override
    public Bitmap captureBitmap() {
        // Draws the card at its measured size into a new ARGB bitmap, so it needs a finished
        // layout pass; a zero width or height makes createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(binding.card.getMeasuredWidth(),
                binding.card.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        binding.card.draw(canvas);
        return bitmap;


    }
    public static final int DEFAULT_MODE = 0;

    @Override
    public void setCardStyle(int pickerMode) {
    }

    /**
     * Picks the count's text size and vertical bias from the text now in binding.day. Numeric text
     * of 4 characters gets 32dp, shorter gets 38dp and longer gets 28dp, all with bias 0.18.
     * Anything else, such as "今天", gets 25dp and bias 0.3. Example: "365" has length 3, so it gets
     * 38dp.
     */
    public final void updateDateTextSize() {
        // 检查文本是否为数字
        if (ThemeUtils.isNumericText(binding.day.getText().toString())) {
            // 检查文本长度是否为4位
            if (binding.day.getText().toString().length() == 4) {
                // 设置特定的字号
                binding.day.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.dpToPx(getActivity(), 32.0F)); // 设置特定的字号
            } else if (binding.day.getText().toString().length() < 4) {
                // 长度小于4位的数字设为特定的字号
                binding.day.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.dpToPx(getActivity(), 38.0F)); // 设置较大的字号
            } else {
                // 长度大于4位的数字设为默认较小的字号
                binding.day.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.dpToPx(getActivity(), 28.0F)); // 设置较小的字号
            }
            // 更新日期文本位置
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.day.getLayoutParams();
            params.verticalBias = 0.18f; // 调整位置
            // Setting the params back makes the view lay out again with the new bias.
            binding.day.setLayoutParams(params);
        } else {
            // 如果是日文、中文、英文等文本
            binding.day.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.dpToPx(getActivity(), 25.0F)); // 设置文本的字号
            // 更新日期文本位置
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.day.getLayoutParams();
            params.verticalBias = 0.3f; // 调整位置
            binding.day.setLayoutParams(params);
        }
    }








}
