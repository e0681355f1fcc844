package com.elderex.days.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.elderex.days.application;
import com.elderex.daysasd.R;

import databinding.FragmentPosterBinding;
import helpers.StringBuilderHelper;
import app.ui2.UiHelper;
import app.common.DateUtils;

/**
 * Poster share card: an image icon, a date line with weekday, the title and day count, and a
 * background coloured from the event.
 */
public class PosterFragment extends ShareCardFragment {

    public FragmentPosterBinding binding;//绑定
    /**
     * Starts as the shared default event and must be set before onCreateView builds the texts.
     */
    public com.elderex.days.share.ShareObject shareInfo = CardConfig.defaultEvent;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPosterBinding.inflate(getLayoutInflater());

        StringBuilder sb = new StringBuilder();
        // 追加格式化后的日期和分隔符
        StringBuilderHelper.appendDate(shareInfo.dateMillis, DateUtils.dotDateFormat, sb, " ");
        sb.append(DateUtils.getWeek(Long.valueOf(shareInfo.dateMillis)));
        ((TextView) binding.date).setText(sb.toString());

        h4.a_2 requestBuilder;
        r3.k_2 diskCacheStrategy;
        // Both branches end with the same img_preview call and the same useAllCache choice; only
        // the first source differs.
        if (shareInfo.hasImage) {
            requestBuilder = (com.bumptech.glide.h_2) com.bumptech.glide.b_2.h(getActivity())
                    .q(shareInfo.imagePath)
                    .q(R.drawable.img_preview); // 设置占位图
            diskCacheStrategy = application.useAllCache ? r3.k_2.c : r3.k_2.a;
        } else {
            requestBuilder = (com.bumptech.glide.h_2) com.bumptech.glide.b_2.h(getActivity())
                    .o(R.drawable.header)
                    .q(R.drawable.img_preview); // 设置占位图
            diskCacheStrategy = application.useAllCache ? r3.k_2.c : r3.k_2.a;
        }
        ((com.bumptech.glide.h_2) requestBuilder.f(diskCacheStrategy)).M(binding.icon);



        // Zero days shows a fixed English phrase in a serif asset font and hides the subtitle.
        // Other counts use DIN, with the same "前" rule as the paper card: e.g. "5天后" gives title
        // plus 还有 and days "5".
        if (shareInfo.daysCount == 0) {
            ((TextView) binding.title).setText(shareInfo.title);
            ((TextView) binding.days).setText("just today");
            ((TextView) binding.days).setTextSize(UiHelper.dpToPx(getActivity(), 8.0F));
            ((TextView) binding.subtitle).setVisibility(View.GONE);

            ((TextView) binding.days).setTypeface(Typeface.createFromAsset(getResources().getAssets(), "PlayfairDisplay-Bold-4.ttf"));
        } else {

            ((TextView) binding.days).setTypeface(Typeface.createFromAsset(getResources().getAssets(), "DIN-Regular.otf"));
            ((TextView) binding.subtitle).setTypeface(Typeface.createFromAsset(getResources().getAssets(), "DIN-Regular.otf"));

            if (shareInfo.daysText.contains("前")) {
                ((TextView) binding.title).setText(shareInfo.title + "已过");
                ((TextView) binding.days).setText(shareInfo.daysText.replace("天前", ""));
            } else {
                ((TextView) binding.title).setText(shareInfo.title + "还有");
                ((TextView) binding.days).setText(shareInfo.daysText.replace("天后", ""));
            }
        }

        ((View) binding.todayBackground).setBackgroundColor(shareInfo.pickerColor);

        // This card scales and captures content rather than the root view.
        binding.content.setScaleX(CardConfig.getCardScale(getActivity()));
        binding.content.setScaleY(CardConfig.getCardScale(getActivity()));

        // Icon and days open the picker, title and subtitle open title editing, and date and frame
        // open date editing. The picker casts need listener to be a ShareActivityCallback.
        binding.icon.setOnClickListener(v -> {
            choseFile(new PosterShareListener(this), (com.elderex.days.share.ShareActivityCallback) listener);
        });
        ((TextView) binding.title).setOnClickListener(v -> {
            listener.onTitleButtonClicked();
        });
        binding.date.setOnClickListener(v -> {
            listener.onDateTextViewClicked();
        });
        ((TextView) binding.days).setOnClickListener(v -> {
            choseFile(new PosterShareListener(this), (com.elderex.days.share.ShareActivityCallback) listener);
        });
        ((TextView) binding.subtitle).setOnClickListener(v -> {
            listener.onTitleButtonClicked();
        });
        ((RadiusFrameLayout) binding.frame).setOnClickListener(v -> {
            listener.onDateTextViewClicked();
        });

        return binding.getRoot();
    }

    @Override
    public void setCardScale(float scale) {
        binding.content.setScaleX(scale);
        binding.content.setScaleY(scale);
    }

    @Override
    public void loadImage(String path) {
        h4.a_2 requestBuilder = (com.bumptech.glide.h_2) com.bumptech.glide.b_2.h(getActivity())
                .o(R.drawable.header)
                .q(R.drawable.img_preview); // 设置占位图
        ((com.bumptech.glide.h_2) requestBuilder.f(application.useAllCache ? r3.k_2.c : r3.k_2.a)).M(binding.icon);
    }

    @Override
    public Bitmap captureBitmap() {
        Bitmap b = Bitmap.createBitmap(binding.content.getMeasuredWidth(), binding.content.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        binding.content.draw(canvas);
        return b;
    }

    public static final int DEFAULT_MODE = 0;

    /**
     * pickerMode is used directly as a colour int for the today background.
     */
    @Override
    public void setCardStyle(int pickerMode) {

        ((View) binding.todayBackground).setBackgroundColor(pickerMode);
    }


}
