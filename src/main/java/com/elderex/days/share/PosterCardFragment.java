/*
 * Builds the poster-style share card from cardInfo, which starts as CardConfig.defaultEvent.
 * onCreateView binds each view, writes the date line, loads the cover into coverImg, splits
 * daysText into a number and a title suffix, and sends taps to the host through listener; every
 * cast needs that listener to be a ShareActivityCallback. A loaded cover bitmap has its vibrant
 * colour stored in backgroundColor, and after delayMillis the host is asked to autoCardStyle.
 * setCardScale and captureBitmap act on captureView for on-screen size and for sharing. binding
 * exists only after onCreateView, so loadImage and the other overrides must run after it.
 */
package com.elderex.days.share;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import utils.FileUtils;
import com.aries.ui.view.radius.RadiusFrameLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elderex.daysasd.R;
import app.ui.binding.PosterCardBinding;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import app.ui2.UiHelper;
import androidx.palette.graphics.Palette;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import app.common.DateUtils;

import com.elderex.days.application;

public class PosterCardFragment extends ShareCardFragment {

    public PosterCardBinding binding;
    public float initialScale = 0.7f;
    public int blurRadius = 25;
    //延迟效果时间
    public int delayMillis = 200;
    public final static int defaultType = 0;
    /**
     * Vibrant colour of the last loaded picture, or the fixed colour of the no-picture card. The
     * picture paths only store it; only the no-picture path also paints background with it.
     */
    public int backgroundColor = 0;

    /**
     * Holds a reference to the shared CardConfig.defaultEvent object. hasTitle, imagePath, title
     * and the day fields are read from it when the view is built or tapped.
     */
    public com.elderex.days.share.ShareObject cardInfo = CardConfig.defaultEvent;

    public PosterCardFragment() {
        // Required empty public constructor
    }

    /** A render of this card for its blurred backdrop; the dispatchers colour and fill it. */
    public class ShareBitmapTask {
        /**
         * As an inner class, each instance is tied to the PosterCardFragment that created it, and
         * that fragment is exposed here.
         */
        public final PosterCardFragment fragment = PosterCardFragment.this;
    }

    /**
     * Loads the given path into coverImg, showing img_preview until the bitmap arrives. Disk
     * caching keeps only source data when application.app is set, and all cached forms otherwise.
     */
    @SuppressLint({"RestrictedApi", "SetTextI18n"})
    @Override
    public void loadImage(String imagePath) {
        // 加载图片
        Glide.with(getActivity()).asBitmap().load(imagePath).diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL).placeholder(R.drawable.img_preview).listener(new RequestListener() {
            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                Bitmap bitmap = (Bitmap) resource;
                // 添加监听器
                new Palette.Builder(bitmap).generate(palette -> {
                    // Color.RED is the fallback when the bitmap yields no vibrant swatch.
                    int colorVibrant = palette.getVibrantColor(Color.RED);
                    PosterCardFragment.this.backgroundColor = colorVibrant;
                });
                // The delay counts from the load, separately from Palette, which runs in the
                // background, so autoCardStyle may run before backgroundColor is updated. new
                // Handler() binds to the main-thread looper Glide calls back on.
                new Handler().postDelayed(() -> {
                    ((com.elderex.days.share.ShareActivityCallback) listener).autoCardStyle();
                }, delayMillis);
                // Returning false lets Glide still set the bitmap on coverImg; on failure, false
                // leaves handling to the target and skips autoCardStyle.
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }
        }).into(binding.coverImg);
    }


    @SuppressLint("ResourceType")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so container plays no part in the root's layout params; the
        // fragment host attaches the returned view.
        View root = getLayoutInflater().inflate(R.layout.fragment_glass_poster, null, false);
        // id always holds the id being looked up. When a lookup returns null, control falls out of
        // the nested ifs with that id still set, and the exception at the end names that view.
        int id = R.id.cover_big2;
        View cover_big2 = UiHelper.findChildViewById(root, id);
        if (cover_big2 != null) {
            id = R.id.cover_img;
            View cover_img = UiHelper.findChildViewById(root, id);
            if (cover_img != null) {
                id = R.id.date;
                TextView date = (TextView) UiHelper.findChildViewById(root, id);
                if (date != null) {
                    id = R.id.day_layout;
                    LinearLayout day_layout = (LinearLayout) UiHelper.findChildViewById(root, id);
                    if (day_layout != null) {
                        id = R.id.days;
                        TextView days = (TextView) UiHelper.findChildViewById(root, id);
                        if (days != null) {
                            id = R.id.days2;
                            TextView days2 = (TextView) UiHelper.findChildViewById(root, id);
                            if (days2 != null) {
                                id = R.id.imageView33;
                                ImageView imageView33 = (ImageView) UiHelper.findChildViewById(root, id);
                                if (imageView33 != null) {
                                    id = R.id.imageView38;
                                    ImageView imageView38 = (ImageView) UiHelper.findChildViewById(root, id);
                                    if (imageView38 != null) {
                                        id = R.id.img_background;
                                        ImageView img_background = (ImageView) UiHelper.findChildViewById(root, id);
                                        if (img_background != null) {
                                            id = R.id.img_yinhao;
                                            ImageView img_yinhao = (ImageView) UiHelper.findChildViewById(root, id);
                                            if (img_yinhao != null) {
                                                id = R.id.layout;
                                                RadiusFrameLayout layout = (RadiusFrameLayout) UiHelper.findChildViewById(root, id);
                                                if (layout != null) {
                                                    // The inflated root must be a ConstraintLayout, or
                                                    // this cast throws. It goes to the binding twice, as
                                                    // the root and as the thirteenth view.
                                                    ConstraintLayout root_layout = (ConstraintLayout) root;
                                                    id = R.id.title;
                                                    TextView title = (TextView) UiHelper.findChildViewById(root, id);
                                                    if (title != null) {
                                                        id = R.id.view33;
                                                        View view33 = UiHelper.findChildViewById(root, id);
                                                        if (view33 != null) {
                                                            binding = new PosterCardBinding(root_layout, cover_big2, cover_img, date, day_layout, days, days2, imageView33, imageView38, img_background, img_yinhao, layout, root_layout, title, view33);

                                                            //=========================↑自动构造↑=======================

                                                            // 加载封面信息
                                                            //拿到封面数据
                                                            // 加载图片
                                                            StringBuilder builder = new StringBuilder();
                                                            // appendDate writes the event's date in
                                                            // dotDateFormat into builder, using the " "
                                                            // argument, and the weekday name of the same millis
                                                            // is appended after it.
                                                            FileUtils.appendDate(this.cardInfo.dateMillis, DateUtils.dotDateFormat, builder, " ");
                                                            date.setText(builder.append(DateUtils.weekdayName(this.cardInfo.dateMillis)).toString());
                                                            RequestBuilder requestBuilder;
                                                            RequestListener requestListener;
                                                            // With a picture, the bitmap is loaded and only its
                                                            // colour is stored. Without one, the bundled header
                                                            // drawable is shown, and a fixed colour is stored
                                                            // and painted.
                                                            if (this.cardInfo.hasTitle) {
                                                                requestBuilder = Glide.with(getActivity()).asBitmap().load(this.cardInfo.imagePath).diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL).placeholder(R.drawable.img_preview);
                                                                requestListener = new RequestListener() {
                                                                    @Override
                                                                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                                                        // This cast holds because this branch asked Glide
                                                                        // for asBitmap().
                                                                        Bitmap bitmap = (Bitmap) resource;
                                                                        // 添加监听器
                                                                        new Palette.Builder(bitmap).generate(palette -> {
                                                                            int colorVibrant = palette.getVibrantColor(Color.RED);
                                                                            // Only stored: this path never paints background,
                                                                            // unlike the no-picture path below.
                                                                            PosterCardFragment.this.backgroundColor = colorVibrant;
                                                                        });
                                                                        // autoCardStyle follows the load by delayMillis in
                                                                        // both branches.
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
                                                                requestBuilder = Glide.with(getActivity()).load(R.drawable.header).diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL).placeholder(R.drawable.img_preview);
                                                                // This builder lacks asBitmap(), so Glide delivers a
                                                                // Drawable, and the resource is never cast here.
                                                                requestListener = new RequestListener() {
                                                                    @Override
                                                                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                                                        // A fixed ARGB colour for a card without a picture,
                                                                        // painted at once because there is no bitmap to
                                                                        // analyse.
                                                                        PosterCardFragment.this.backgroundColor = Color.parseColor("#FF8F3700");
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
                                                            // listener is attached and the load into coverImg
                                                            // starts here.
                                                            requestBuilder.listener(requestListener).into(binding.coverImg);


                                                            // For a count of 0, the title stays plain, days
                                                            // shows "just today" at 8 dp converted to pixels
                                                            // (setTextSize takes raw pixels here), days2 is
                                                            // hidden, and the PlayfairDisplay asset font is
                                                            // used. createFromAsset throws if that file is
                                                            // absent from assets.
                                                            if (this.cardInfo.daysCount == 0) {
                                                                binding.title.setText(this.cardInfo.title);
                                                                binding.days.setText("just today");
                                                                binding.days.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.dpToPx(getActivity(), 8));
                                                                binding.days2.setVisibility(View.GONE);
                                                                binding.days.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "PlayfairDisplay-Bold-4.ttf"));
                                                            } else {
                                                                // For any other count, both number views use the DIN
                                                                // asset font, and each call builds a new Typeface
                                                                // from the file.
                                                                binding.days.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "DIN-Regular.otf"));
                                                                binding.days2.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "DIN-Regular.otf"));

                                                                // A daysText that contains 前 is treated as past: the
                                                                // title gets 已过 and 天前 is removed, so "12天前" shows
                                                                // "12". Any other text gets 还有 and loses 天后, so
                                                                // "5天后" shows "5". Text with neither suffix is shown
                                                                // whole.
                                                                if (this.cardInfo.daysText.contains("前")) {
                                                                    binding.title.setText(this.cardInfo.title + "已过");
                                                                    binding.days.setText(this.cardInfo.daysText.replace("天前", ""));
                                                                } else {
                                                                    binding.title.setText(this.cardInfo.title+"还有");
                                                                    binding.days.setText(this.cardInfo.daysText.replace("天后", ""));
                                                                }

                                                            }

                                                            // The card starts at CardConfig's scale on both
                                                            // axes; setCardScale changes it later. Only drawing
                                                            // is scaled, not the layout size.
                                                            binding.captureView.setScaleX(CardConfig.getCardScale(getActivity()));
                                                            binding.captureView.setScaleY(CardConfig.getCardScale(getActivity()));

                                                            binding.coverImg.setOnClickListener(v -> {
                                                                //已经有封面则预览
                                                                if (this.cardInfo.hasTitle) {
                                                                    // With a picture, a tap previews it; without one,
                                                                    // the host is asked for a picture through
                                                                    // checkPermission. The title handler that follows
                                                                    // always opens the title editor.
                                                                    PreviewUtils.previewPhoto(getActivity(), this.cardInfo.imagePath);
                                                                } else {
                                                                    ((com.elderex.days.share.ShareActivityCallback) listener).checkPermission();
                                                                }
                                                            });

                                                            //日程标题
                                                            binding.title.setOnClickListener(v -> {
                                                                ((com.elderex.days.share.ShareActivityCallback) listener).editTitle();
                                                            });

                                                            //日程图片
                                                            binding.coverBig2.setOnClickListener(v -> {
                                                                //已经有封面则预览
                                                                if (this.cardInfo.hasTitle) {
                                                                    // coverBig2 follows the same picture-or-pick rule as
                                                                    // coverImg.
                                                                    PreviewUtils.previewPhoto(getActivity(), this.cardInfo.imagePath);
                                                                } else {
                                                                    ((com.elderex.days.share.ShareActivityCallback) listener).checkPermission();
                                                                }
                                                            });


                                                            // days and days2, like the title, open the title
                                                            // editor rather than the picture flow.
                                                            binding.days.setOnClickListener(v -> {
                                                                ((com.elderex.days.share.ShareActivityCallback) listener).editTitle();
                                                            });
                                                            binding.days2.setOnClickListener(v -> {
                                                                ((com.elderex.days.share.ShareActivityCallback) listener).editTitle();
                                                            });
                                                            //整个卡片
                                                            binding.captureView.setOnClickListener(v -> {
                                                                ((com.elderex.days.share.ShareActivityCallback) listener).onClickCard();
                                                            });
                                                            //日程框
                                                            binding.layout.setOnClickListener(v -> {
                                                                // The framing layout follows the same
                                                                // picture-or-pick rule as coverImg. captureView
                                                                // above only gets the taps that no clickable child
                                                                // takes.
                                                                if (this.cardInfo.hasTitle) {
                                                                    PreviewUtils.previewPhoto(getActivity(), this.cardInfo.imagePath);
                                                                } else {
                                                                    ((com.elderex.days.share.ShareActivityCallback) listener).checkPermission();
                                                                }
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
        }
        // Reached only when a lookup returned null; getResourceName turns the last id tried into
        // its resource name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void setCardScale(float scale) {
        // Both axes get the same factor, so the poster keeps its proportions. Layout size is
        // unchanged; only drawing is scaled.
        binding.captureView.setScaleX(scale);
        binding.captureView.setScaleY(scale);
    }

    @Override
    public Bitmap captureBitmap() {
        // Uses the measured size, so this must run after layout: an unmeasured view has width 0,
        // and createBitmap then throws. The view's own scale is applied by its parent, not by
        // draw(), so the image comes out at full measured size.
        Bitmap bitmap = Bitmap.createBitmap(binding.captureView.getMeasuredWidth(), binding.captureView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        binding.captureView.draw(canvas);
        return bitmap;
    }

    @Override
    public void setCardStyle(int position) {

    }
}
