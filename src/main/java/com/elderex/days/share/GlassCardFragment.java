/*
 * Builds a shareable day-count card from cardInfo, which starts as CardConfig.defaultEvent.
 * onCreateView looks up each view, fills the title, day text and date, loads the cover with Glide,
 * and routes taps to the host through listener; every cast needs that listener to be a
 * ShareActivityCallback. When the cover bitmap arrives, Palette picks its vibrant colour for the
 * background, and after delayMillis the host is asked to autoCardStyle. loadImage reloads the
 * cover from cardInfo.imagePath, setCardScale rescales captureView, and captureBitmap renders
 * captureView for sharing. binding is assigned only in onCreateView, so the other methods must run
 * after it.
 */
package com.elderex.days.share;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import utils.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elderex.daysasd.R;
import app.ui.binding.GlassCardBinding;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import app.ui2.UiHelper;
import androidx.palette.graphics.Palette;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import app.common.DateUtils;

import com.elderex.days.application;

public class GlassCardFragment extends ShareCardFragment {

    public GlassCardBinding binding;
    public float initialScale = 0.7f;
    public int blurRadius = 25;
    //延迟效果时间
    public int delayMillis = 200;
    public static final int defaultType = 0;
    /**
     * Last Palette result, written from the Palette callback and read when the background is
     * painted. It stays 0 (transparent) until a colour arrives.
     */
    public int backgroundColor = 0;

    /**
     * Holds a reference to the shared CardConfig.defaultEvent object itself. The tap handlers read
     * hasTitle and imagePath from it at tap time, so later changes to that object affect later
     * taps.
     */
    public com.elderex.days.share.ShareObject cardInfo = CardConfig.defaultEvent;

    public GlassCardFragment() {
        // Required empty public constructor
    }

    /**
     * Reloads the cover view from cardInfo.imagePath as a bitmap. Disk caching keeps only the
     * source data when application.app is set, and all cached forms otherwise.
     */
    @Override
    public void loadImage(String imagePath) {
        // 加载图片
        Glide.with(getActivity()).asBitmap().load(this.cardInfo.imagePath).diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL).listener(new RequestListener() {
            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                Bitmap bitmap = (Bitmap) resource;
                // 添加监听器
                new Palette.Builder(bitmap).generate(palette -> {
                    // Color.RED is the fallback when the bitmap yields no vibrant swatch.
                    int colorVibrant = palette.getVibrantColor(Color.RED);
                    GlassCardFragment.this.backgroundColor = colorVibrant;
                });

                // Palette.generate finishes in the background, so this runnable paints whatever
                // backgroundColor holds when it runs delayMillis later (200 ms by default). new
                // Handler() binds to the looper of the thread Glide calls back on, which is the
                // main thread, so the views are touched there.
                new Handler().postDelayed(() -> {
                    binding.background.setBackgroundColor(backgroundColor);
                    binding.background.setVisibility(View.VISIBLE);
                    ((com.elderex.days.share.ShareActivityCallback) listener).autoCardStyle();
                }, delayMillis);
                // Returning false lets Glide still set the bitmap on binding.cover; true would
                // leave the target untouched.
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {

                // Returning false leaves failure handling to Glide's target. On failure no colour
                // is set and autoCardStyle is not called.
                return false;
            }
        }).into(binding.cover);
    }


    @SuppressLint("ResourceType")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not resolved against
        // container; the fragment host attaches the returned view.
        View root = getLayoutInflater().inflate(R.layout.fragment_glass_card, null, false);
        // id always holds the id being looked up. When a lookup returns null, control falls out of
        // the nested ifs with that id still set, and the message at the end names the missing
        // view.
        int id = R.id.cover;
        View cover = UiHelper.findChildViewById(root, id);
        if (cover != null) {
            id = R.id.cover_big;
            View cover_big = UiHelper.findChildViewById(root, id);
            if (cover_big != null) {
                id = R.id.cover_img;
                View cover_img = UiHelper.findChildViewById(root, id);
                if (cover_img != null) {
                    id = R.id.date;
                    TextView date = (TextView) UiHelper.findChildViewById(root, id);
                    if (date != null) {
                        id = R.id.days;
                        TextView days = (TextView) UiHelper.findChildViewById(root, id);
                        if (days != null) {
                            id = R.id.imageView18;
                            ImageView imageView18 = (ImageView) UiHelper.findChildViewById(root, id);
                            if (imageView18 != null) {
                                id = R.id.img_background;
                                ImageView img_background = (ImageView) UiHelper.findChildViewById(root, id);
                                if (img_background != null) {
                                    id = R.id.img_layout;
                                    ImageView img_layout = (ImageView) UiHelper.findChildViewById(root, id);
                                    if (img_layout != null) {
                                        id = R.id.img_yinhao;
                                        ImageView img_yinhao = (ImageView) UiHelper.findChildViewById(root, id);
                                        if (img_yinhao != null) {
                                            id = R.id.layout;
                                            ConstraintLayout layout = (ConstraintLayout) UiHelper.findChildViewById(root, id);
                                            if (layout != null) {
                                                // The inflated root must itself be a
                                                // ConstraintLayout, or this cast throws. It goes to
                                                // the binding twice, as the root and as the twelfth
                                                // view.
                                                ConstraintLayout root_layout = (ConstraintLayout) root;
                                                id = R.id.title;
                                                TextView title = (TextView) UiHelper.findChildViewById(root, id);
                                                if (title != null) {
                                                    id = R.id.view33;
                                                    View view33 = UiHelper.findChildViewById(root, id);
                                                    if (view33 != null) {
                                                        binding = new GlassCardBinding(root_layout, cover, cover_big, cover_img, date, days, imageView18, img_background, img_layout, img_yinhao, layout, root_layout, title, view33);
                                                        //=========================↑自动构造↑=======================

                                                        title.setText(this.cardInfo.title);
                                                        // A day count of 0 replaces daysText with "just
                                                        // today". Its size is 6 dp converted to pixels,
                                                        // because COMPLEX_UNIT_PX makes setTextSize take raw
                                                        // pixels. Any other count shows daysText as given.
                                                        if (this.cardInfo.daysCount == 0) {
                                                            binding.days.setText("just today");
                                                            binding.days.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.dpToPx(getActivity(), 6));
                                                        } else {
                                                            binding.days.setText(this.cardInfo.daysText);
                                                        }
                                                        StringBuilder builder = new StringBuilder();
                                                        // appendDate writes the event's date in
                                                        // dotDateFormat into builder, using the " "
                                                        // argument, and the weekday name for the same millis
                                                        // is appended after it.
                                                        FileUtils.appendDate(this.cardInfo.dateMillis, DateUtils.dotDateFormat, builder, " ");
                                                        binding.date.setText(builder.append(DateUtils.weekdayName(this.cardInfo.dateMillis)).toString());

                                                        // 加载封面信息
                                                        //拿到封面数据
                                                        // 加载图片
                                                        RequestBuilder requestBuilder;
                                                        RequestListener requestListener;
                                                        // With a cover picture, the bitmap is loaded and
                                                        // Palette both stores and paints the colour, and
                                                        // only autoCardStyle is delayed. Without one, the
                                                        // bundled header drawable and a fixed colour are
                                                        // used.
                                                        if (this.cardInfo.hasTitle) {
                                                            requestBuilder = Glide.with(getActivity()).asBitmap().load(this.cardInfo.imagePath).diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL);
                                                            requestListener = new RequestListener() {
                                                                @Override
                                                                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                                                    // This cast holds because this branch asked Glide
                                                                    // for asBitmap().
                                                                    Bitmap bitmap = (Bitmap) resource;
                                                                    // 添加监听器
                                                                    new Palette.Builder(bitmap).generate(palette -> {
                                                                        int colorVibrant = palette.getVibrantColor(Color.RED);
                                                                        GlassCardFragment.this.backgroundColor = colorVibrant;
                                                                        // Painting inside the Palette callback means the
                                                                        // background changes only once a colour exists,
                                                                        // whereas loadImage paints after the fixed delay.
                                                                        binding.background.setBackgroundColor(backgroundColor);
                                                                        binding.background.setVisibility(View.VISIBLE);
                                                                    });

                                                                    // autoCardStyle is timed from the load, separately
                                                                    // from Palette, so the host may restyle before the
                                                                    // colour is painted.
                                                                    new Handler().postDelayed(() -> {
                                                                        ((com.elderex.days.share.ShareActivityCallback) listener).autoCardStyle();
                                                                    }, delayMillis);
                                                                    return false;
                                                                }

                                                                @Override
                                                                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {

                                                                    return false;
                                                                }
                                                            };
                                                        } else {
                                                            // 没有封面时使用默认图片和默认背景色
                                                            requestBuilder = Glide.with(getActivity()).load(R.drawable.header).diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL);
                                                            // This builder has no asBitmap(), so Glide delivers
                                                            // a Drawable, and this listener does not cast the
                                                            // resource.
                                                            requestListener = new RequestListener() {
                                                                @Override
                                                                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                                                    // A fixed ARGB colour for the card without a
                                                                    // picture. It is painted at once because there is no
                                                                    // bitmap to analyse.
                                                                    GlassCardFragment.this.backgroundColor = Color.parseColor("#FF8F3700");
                                                                    binding.background.setBackgroundColor(backgroundColor);
                                                                    binding.background.setVisibility(View.VISIBLE);
                                                                    new Handler().postDelayed(() -> {
                                                                        ((com.elderex.days.share.ShareActivityCallback) listener).autoCardStyle();
                                                                    }, delayMillis);
                                                                    return false;
                                                                }

                                                                @Override
                                                                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {

                                                                    return false;
                                                                }
                                                            };
                                                        }
                                                        // Both branches share this one call: the chosen
                                                        // listener is attached and the load into the cover
                                                        // view starts here.
                                                        requestBuilder.listener(requestListener).into(binding.cover);

                                                        // The card starts at CardConfig's scale on both
                                                        // axes; setCardScale changes it later. Scaling only
                                                        // changes drawing around the view's pivot, not its
                                                        // layout size.
                                                        binding.captureView.setScaleX(CardConfig.getCardScale(getActivity()));
                                                        binding.captureView.setScaleY(CardConfig.getCardScale(getActivity()));


                                                        //封面
                                                        binding.cover.setOnClickListener(v -> {
                                                            //没有封面的时候点击封面，打开相册
                                                            if (!this.cardInfo.hasTitle) {
                                                                ((com.elderex.days.share.ShareActivityCallback) listener).checkPermission();
                                                            }
                                                        });
                                                        //日程图片
                                                        binding.coverImg.setOnClickListener(v -> {
                                                            //已经有封面则预览
                                                            if (this.cardInfo.hasTitle) {
                                                                // With a picture, a tap previews it; without one,
                                                                // the host is asked to get a picture through
                                                                // checkPermission. The cover view above reacts only
                                                                // in the no-picture case.
                                                                PreviewUtils.previewPhoto(getActivity(), this.cardInfo.imagePath);
                                                            } else {
                                                                ((com.elderex.days.share.ShareActivityCallback) listener).checkPermission();
                                                            }
                                                        });

                                                        //日期
                                                        binding.date.setOnClickListener(v -> {
                                                            ((com.elderex.days.share.ShareActivityCallback) listener).editDate();
                                                        });

                                                        // days and imgLayout follow the same picture-or-pick
                                                        // rule as coverImg, while the date view above always
                                                        // goes to editDate and captureView always goes to
                                                        // onClickCard.
                                                        binding.days.setOnClickListener(v -> {
                                                            if (this.cardInfo.hasTitle) {
                                                                PreviewUtils.previewPhoto(getActivity(), this.cardInfo.imagePath);
                                                            } else {
                                                                ((com.elderex.days.share.ShareActivityCallback) listener).checkPermission();
                                                            }
                                                        });
                                                        //img_layout
                                                        binding.imgLayout.setOnClickListener(v -> {
                                                            if (this.cardInfo.hasTitle) {
                                                                PreviewUtils.previewPhoto(getActivity(), this.cardInfo.imagePath);
                                                            } else {
                                                                ((com.elderex.days.share.ShareActivityCallback) listener).checkPermission();
                                                            }
                                                        });

                                                        //整个卡片
                                                        binding.captureView.setOnClickListener(v -> {
                                                            ((com.elderex.days.share.ShareActivityCallback) listener).onClickCard();
                                                        });

                                                        return binding.getRoot();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the last id tried into
        // its resource name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void setCardScale(float scale) {
        // Both axes get the same factor, so the card keeps its aspect ratio. Layout size is
        // unchanged; only drawing is scaled.
        binding.captureView.setScaleX(scale);
        binding.captureView.setScaleY(scale);
    }

    @Override
    public Bitmap captureBitmap() {
        // Uses the measured size, so this must run after layout: an unmeasured view has width 0,
        // and createBitmap then throws. The on-screen scale is applied by the parent, not by
        // draw(), so the image comes out at the full measured size.
        Bitmap bitmap = Bitmap.createBitmap(binding.captureView.getMeasuredWidth(), binding.captureView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        binding.captureView.draw(canvas);
        return bitmap;
    }

    @Override
    public void setCardStyle(int position) {

    }
}
