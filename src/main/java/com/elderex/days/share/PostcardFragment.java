package com.elderex.days.share;

import com.elderex.days.setting.ActionDispatcher;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elderex.days.application;
import com.elderex.daysasd.R;

import databinding.FragmentPostcardBinding;
import palettes.PaletteResultHandler;
import ui.TaskRunnable;
import app.album.SettingsRunnable;
import app.common.DateUtils;

import r3.q_2;

import java.util.Calendar;

/**
 * Postcard share card: a cover image, the day, month and year in an asset font, then the title and
 * days text.
 */
public class PostcardFragment extends ShareCardFragment {

    public FragmentPostcardBinding binding;//绑定
    public float coverAlpha = 0.7F;
    public int cornerRadius = 25;
    public com.elderex.days.share.ShareObject shareInfo = CardConfig.defaultEvent;

    /**
     * Wait in milliseconds before the follow-up task posted from each image-load callback runs.
     */
    public int delayMillis = 200;
    /**
     * Stays transparent until the default cover loads. It then holds the fixed colour applied to
     * the cover view.
     */
    public int backgroundColor = Color.TRANSPARENT;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPostcardBinding.inflate(getLayoutInflater());

        binding.title.setText(shareInfo.title);
        binding.daysText.setText(shareInfo.daysText);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis( shareInfo.dateMillis);
        // Loaded from assets on every view creation. A missing asset file makes this throw.
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "DIN-Regular.otf");
        binding.day.setText(calendar.get(Calendar.DAY_OF_MONTH) + "");
        binding.year.setText(calendar.get(Calendar.YEAR) + "年");
        // Calendar.MONTH is zero-based, so January passes 0 to monthAbbreviation.
        binding.month.setText(DateUtils.monthAbbreviation(calendar.get(Calendar.MONTH)));
        binding.day.setTypeface(typeface);
        binding.year.setTypeface(typeface);
        binding.month.setTypeface(typeface);

        com.bumptech.glide.h_2 requestBuilder;
        h4.f_2 requestListener;
        // With a user image, the loaded bitmap goes to a builder with a PaletteResultHandler.
        // Without one, the bundled header is loaded and the cover gets a fixed colour and is
        // shown.
        if (shareInfo.hasImage) {
            requestBuilder = (com.bumptech.glide.h_2) com.bumptech.glide.b_2.h(getActivity())
                    .j()
                    .Q(shareInfo.imagePath)
                    .f(application.useAllCache ? r3.k_2.c : r3.k_2.a);
            requestListener = new h4.f_2() {
                @Override
                public boolean m(Object resource, Object model, i4.h_2 target, p3.a_2 dataSource, boolean isFirstResource) {
                    // The cast assumes the loaded resource is a Bitmap. Any other type throws
                    // ClassCastException.
                    Bitmap srcBitmap = (Bitmap) resource;
                    n1.b_2.b_3 builder = new n1.b_2.b_3(srcBitmap);
                    builder.a(new PaletteResultHandler(this, 21));

                    // A no-argument Handler binds to the calling thread's looper. The task runs
                    // delayMillis later.
                    new Handler().postDelayed(new TaskRunnable(this, 24), delayMillis);
                    return false;
                }

                @Override
                public boolean b(q_2 exception, Object model, i4.h_2 target, boolean isFirstResource) {
                    return false;
                }
            };
        } else {
            requestBuilder = (com.bumptech.glide.h_2) com.bumptech.glide.b_2.h(getActivity())
                    .o(R.drawable.header)
                    .f(application.useAllCache ? r3.k_2.c : r3.k_2.a);
            requestListener = new h4.f_2() {
                @Override
                public boolean m(Object resource, Object model, i4.h_2 target, p3.a_2 dataSource, boolean isFirstResource) {
                    Drawable drawable = (Drawable) resource;
                    // Only this default-image path makes the cover visible and records its colour
                    // in backgroundColor.
                    backgroundColor =Color.parseColor("#FF8F3700");
                    binding.cover.setBackgroundColor(backgroundColor);
                    binding.cover.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new SettingsRunnable(this, 9), delayMillis);
                    return false;
                }

                @Override
                public boolean b(q_2 exception, Object model, i4.h_2 target, boolean isFirstResource) {
                    return false;
                }
            };
        }

        // The listener is attached before the target, so it sees the result of this load.
        requestBuilder.D(requestListener).M(binding.coverImg);


        binding.card.setScaleX(CardConfig.getCardScale(getActivity()));
        binding.card.setScaleY(CardConfig.getCardScale(getActivity()));

        // Both image views open the picker. The picked path returns through PostcardShareListener
        // to the activity callback, so listener must be a ShareActivityCallback or the cast
        // throws.
        binding.coverImg.setOnClickListener(v -> {
            choseFile(new PostcardShareListener(this), (com.elderex.days.share.ShareActivityCallback) listener);
        });
        binding.layout.setOnClickListener(v -> {
            listener.onTitleButtonClicked();
        });
        binding.daysText.setOnClickListener(v -> {
            listener.onDateTextViewClicked();
        });
        binding.imgBackground.setOnClickListener(v -> {
            choseFile(new PostcardShareListener(this), (com.elderex.days.share.ShareActivityCallback) listener);
        });
        binding.card.setOnClickListener(v -> {
            listener.onTitleButtonClicked();
        });
        binding.month.setOnClickListener(v -> {
            listener.onDateTextViewClicked();
        });


        return binding.getRoot();
    }

    @Override
    public void setCardScale(float scale) {
        binding.card.setScaleX(scale);
        binding.card.setScaleY(scale);

    }

    @Override
    public void loadImage(String filename) {
        // Loads the given file whatever shareInfo holds, and posts a different follow-up task than
        // the first load.
        com.bumptech.glide.h_2 requestBuilder = (com.bumptech.glide.h_2) com.bumptech.glide.b_2.h(getActivity())
                .j()
                .Q(filename)
                .f(application.useAllCache ? r3.k_2.c : r3.k_2.a);

        requestBuilder.D(new h4.f_2() {
            @Override
            public boolean m(Object resource, Object model, i4.h_2 target, p3.a_2 dataSource, boolean isFirstResource) {
                Bitmap srcBitmap = (Bitmap) resource;
                n1.b_2.b_3 builder = new n1.b_2.b_3(srcBitmap);
                builder.a(new ActionDispatcher(this, 23));

                new Handler().postDelayed(new SettingsRunnable(this, 8), delayMillis);
                return false;
            }

            @Override
            public boolean b(q_2 exception, Object model, i4.h_2 target, boolean isFirstResource) {
                return false;
            }
        }).M(binding.coverImg);
    }

    @Override
    public Bitmap captureBitmap() {

        // Same rule as the other cards: the card must be measured first, or a zero size makes
        // createBitmap throw.
        Bitmap b = Bitmap.createBitmap(binding.card.getMeasuredWidth(), binding.card.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        binding.card.draw(canvas);
        return b;
    }

    public final static int DEFAULT_MODE = 0;

    @Override
    public void setCardStyle(int pickerMode) {
    }







}
