/*
 * Fills a postcard share card with the title, the days text, and the event's day, year and month
 * in an asset font, over a cover image loaded with Glide. When the event has an image, the loaded
 * bitmap goes to Palette and a runnable is posted after delayMillis. Without one, a bundled header
 * drawable is shown under a fixed cover color. Tapping an image area opens a media picker whose
 * result PostcardShareListener hands to the activity callback; other taps go straight to the
 * listener.
 */
package com.elderex.days.share;

import androidx.palette.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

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


import java.util.Calendar;

public class PostcardFragment extends ShareCardFragment {

    public FragmentPostcardBinding binding;//绑定
    public float coverAlpha = 0.7F;
    public int cornerRadius = 25;
    public com.elderex.days.share.ShareObject shareInfo = CardConfig.defaultEvent;

    /**
     * Delay in milliseconds before the runnables posted from the Glide listeners run.
     */
    public int delayMillis = 200;
    /**
     * Starts transparent; the header fallback in onCreateView sets it to a fixed opaque color and
     * paints the cover with it.
     */
    public int backgroundColor = Color.TRANSPARENT;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPostcardBinding.inflate(getLayoutInflater());

        binding.title.setText(shareInfo.title);
        binding.daysText.setText(shareInfo.daysText);
        Calendar calendar = Calendar.getInstance();
        // Calendar.getInstance uses the device's default time zone, so day, year and month follow
        // local time for dateMillis.
        calendar.setTimeInMillis( shareInfo.dateMillis);
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "DIN-Regular.otf");
        // Concatenating with "" turns the int into a String; setText(int) would treat the number
        // as a string resource id.
        binding.day.setText(calendar.get(Calendar.DAY_OF_MONTH) + "");
        binding.year.setText(calendar.get(Calendar.YEAR) + "年");
        // Calendar.MONTH is zero-based, with January as 0, and that index is what
        // monthAbbreviation receives.
        binding.month.setText(DateUtils.monthAbbreviation(calendar.get(Calendar.MONTH)));
        binding.day.setTypeface(typeface);
        binding.year.setTypeface(typeface);
        binding.month.setTypeface(typeface);

        // With an image the request loads a Bitmap from imagePath; without one it loads the header
        // as a Drawable, and each listener casts its resource to match.
        RequestBuilder requestBuilder;
        RequestListener requestListener;
        if (shareInfo.hasTitle) {
            requestBuilder = Glide.with(getActivity())
                    .asBitmap()
                    .load(shareInfo.imagePath)
                    .diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL);
            requestListener = new RequestListener() {
                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    Bitmap srcBitmap = (Bitmap) resource;
                    Palette.Builder builder = new Palette.Builder(srcBitmap);
                    // Palette reports to its handler asynchronously, and the runnable is posted on
                    // its own timer, so the two are not ordered against each other.
                    builder.generate(new PaletteResultHandler(PostcardFragment.this, 21));

                    new Handler().postDelayed(new TaskRunnable(PostcardFragment.this, 24), delayMillis);
                    // Returning false lets Glide still set the resource into coverImg.
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
                    // False leaves failure handling to Glide; nothing else is done here.
                    return false;
                }
            };
        } else {
            requestBuilder = Glide.with(getActivity())
                    .load(R.drawable.header)
                    .diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL);
            requestListener = new RequestListener() {
                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    Drawable drawable = (Drawable) resource;
                    // No image to sample, so a fixed color fills the cover and the cover is made
                    // visible.
                    backgroundColor =Color.parseColor("#FF8F3700");
                    binding.cover.setBackgroundColor(backgroundColor);
                    binding.cover.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new SettingsRunnable(PostcardFragment.this, 9), delayMillis);
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
                    return false;
                }
            };
        }

        // Starts the load; the chosen listener runs when coverImg gets its resource or the load
        // fails.
        requestBuilder.listener(requestListener).into(binding.coverImg);


        binding.card.setScaleX(CardConfig.getCardScale(getActivity()));
        binding.card.setScaleY(CardConfig.getCardScale(getActivity()));

        // Both image areas open the picker. The cast runs at tap time, so listener must be a
        // ShareActivityCallback or the tap throws ClassCastException.
        binding.coverImg.setOnClickListener(v -> {
            choseFile(new PostcardShareListener(this), (com.elderex.days.share.ShareActivityCallback) listener);
        });
        // Taps on layout and card go to onTitleButtonClicked; taps on daysText and month go to
        // onDateTextViewClicked.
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
        // Reloads the cover from a new path with the same cache rule. On success the bitmap goes
        // to Palette and a runnable is posted after delayMillis, as in onCreateView but with other
        // handlers.
        RequestBuilder requestBuilder = Glide.with(getActivity())
                .asBitmap()
                .load(filename)
                .diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL);

        requestBuilder.listener(new RequestListener() {
            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                Bitmap srcBitmap = (Bitmap) resource;
                Palette.Builder builder = new Palette.Builder(srcBitmap);
                builder.generate(new ActionDispatcher(PostcardFragment.this, 23));

                new Handler().postDelayed(new SettingsRunnable(PostcardFragment.this, 8), delayMillis);
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
                return false;
            }
        }).into(binding.coverImg);
    }

    @Override
    public Bitmap captureBitmap() {

        // Needs a measured card; a zero width or height makes createBitmap throw.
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
