/*
 * Fills a poster share card from shareInfo with a dated header, an icon image loaded with Glide, a
 * title with a past or future suffix or a "just today" label, and a colored background. Later
 * changes come through loadImage for the icon and setCardStyle for the background color. Scaling
 * and snapshotting work on the content view. Taps either open the media picker through
 * PosterShareListener or go to the listener.
 */
package com.elderex.days.share;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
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
import utils.FileUtils;
import app.ui2.UiHelper;
import app.common.DateUtils;

public class PosterFragment extends ShareCardFragment {

    public FragmentPosterBinding binding;//绑定
    public com.elderex.days.share.ShareObject shareInfo = CardConfig.defaultEvent;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPosterBinding.inflate(getLayoutInflater());

        StringBuilder sb = new StringBuilder();
        // 追加格式化后的日期和分隔符
        FileUtils.appendDate(shareInfo.dateMillis, DateUtils.dotDateFormat, sb, " ");
        sb.append(DateUtils.weekdayName(Long.valueOf(shareInfo.dateMillis)));
        ((TextView) binding.date).setText(sb.toString());

        // Both branches load a Drawable that shows img_preview until it arrives; only the source
        // differs: imagePath when hasTitle is set, the header drawable otherwise.
        RequestBuilder<Drawable> requestBuilder;
        DiskCacheStrategy diskCacheStrategy;
        if (shareInfo.hasTitle) {
            requestBuilder = Glide.with(getActivity())
                    .load(shareInfo.imagePath)
                    .placeholder(R.drawable.img_preview); // 设置占位图
            // DATA when application.app is true, ALL otherwise, the same in both branches.
            diskCacheStrategy = application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL;
        } else {
            requestBuilder = Glide.with(getActivity())
                    .load(R.drawable.header)
                    .placeholder(R.drawable.img_preview); // 设置占位图
            diskCacheStrategy = application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL;
        }
        requestBuilder.diskCacheStrategy(diskCacheStrategy).into(binding.icon);



        // A zero count shows the plain title and a small "just today" in a serif asset font, with
        // the subtitle hidden. Any other count uses DIN fonts and the same past or future split:
        // "5天前" gives title + "已过" and days "5".
        if (shareInfo.daysCount == 0) {
            ((TextView) binding.title).setText(shareInfo.title);
            ((TextView) binding.days).setText("just today");
            ((TextView) binding.days).setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.dpToPx(getActivity(), 8.0F));
            binding.subtitle.setVisibility(View.GONE);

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

        // The scale goes on content, the same view that setCardScale changes and captureBitmap
        // draws.
        binding.content.setScaleX(CardConfig.getCardScale(getActivity()));
        binding.content.setScaleY(CardConfig.getCardScale(getActivity()));

        binding.icon.setOnClickListener(v -> {
            // Icon and days taps open the picker. The cast runs at tap time, so listener must be a
            // ShareActivityCallback.
            choseFile(new PosterShareListener(this), (com.elderex.days.share.ShareActivityCallback) listener);
        });
        ((TextView) binding.title).setOnClickListener(v -> {
            // Title and subtitle taps go to onTitleButtonClicked; date and frame taps go to
            // onDateTextViewClicked.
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
        // Replaces the icon from a new path with the same placeholder and cache rule as
        // onCreateView.
        RequestBuilder<Drawable> requestBuilder = Glide.with(getActivity())
                .load(path)
                .placeholder(R.drawable.img_preview); // 设置占位图
        requestBuilder.diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL).into(binding.icon);
    }

    @Override
    public Bitmap captureBitmap() {
        // Needs a measured content view; a zero width or height makes createBitmap throw.
        Bitmap b = Bitmap.createBitmap(binding.content.getMeasuredWidth(), binding.content.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        binding.content.draw(canvas);
        return b;
    }

    public static final int DEFAULT_MODE = 0;

    @Override
    public void setCardStyle(int pickerMode) {

        ((View) binding.todayBackground).setBackgroundColor(pickerMode);
    }


}
