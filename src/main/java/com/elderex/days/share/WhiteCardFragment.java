/*
 * Builds an image share card from the event and style flag captured at construction. onCreateView
 * inflates the layout, checks each required view, wraps them in a GalleryBinding, and fills the
 * title, day count and date. It then loads the cover through Glide, applies the white style when
 * the flag is on, and sets the accent color, the saved scale and the click listeners. loadImage,
 * setCardScale, captureBitmap and setCardStyle all use binding, so they need onCreateView to have
 * run first.
 */
package com.elderex.days.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.days.application;
import com.elderex.daysasd.R;

import app.ui.binding.GalleryBinding;

import app.card.ImageClickListener;
import app.card.DateClickListener;
import app.card.TitleClickListener;

import app.common.DateUtils;

import utils.FileUtils;

import app.ui2.UiHelper;

import com.bumptech.glide.load.engine.DiskCacheStrategy;


public class WhiteCardFragment extends ShareCardFragment {

    public com.elderex.days.share.ShareObject event;
    public static final int DEFAULT_TYPE = 0;

    /**
     * The false initializer is always overwritten by the constructor with
     * CardConfig.cardStyleWhite.
     */
    public boolean whiteStyle = false;


    /**
     * Both values are read once. Reassigning CardConfig.defaultEvent or cardStyleWhite later does
     * not affect a fragment that already exists.
     */
    public WhiteCardFragment() {
        this.event = CardConfig.defaultEvent;
        this.whiteStyle = CardConfig.cardStyleWhite;
    }

    /**
     * This replaces the cover image with the given path and shows img_preview until it loads. Disk
     * caching is DATA when application.app is true and ALL otherwise. This is the same rule
     * onCreateView uses.
     */
    @Override
    public void loadImage(String imagePath) {
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(getActivity()).load(imagePath).placeholder(R.drawable.img_preview)).diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL)).into((ImageView) binding.coverImage);
    }

    public GalleryBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated without a parent and the container argument is not used. The
        // returned root is what the fragment displays.
        View rootView = getLayoutInflater().inflate(R.layout.fragment_white_card, null, false);
        //逐个查找子控件，缺失时记录其ID
        int missingId = R.id.cover;
        // missingId always holds the ID of the lookup in progress. The first null result skips
        // every nested branch, and the method ends by throwing with that view's resource name.
        View cover = UiHelper.findChildViewById(rootView, R.id.cover);
        if (cover != null) {
            missingId = R.id.cover_big;
            View coverBig = UiHelper.findChildViewById(rootView, R.id.cover_big);
            if (coverBig != null) {
                missingId = R.id.date;
                TextView dateView = (TextView) UiHelper.findChildViewById(rootView, R.id.date);
                if (dateView != null) {
                    missingId = R.id.days;
                    TextView daysView = (TextView) UiHelper.findChildViewById(rootView, R.id.days);
                    if (daysView != null) {
                        missingId = R.id.img_layout;
                        ImageView imageLayout = (ImageView) UiHelper.findChildViewById(rootView, R.id.img_layout);
                        if (imageLayout != null) {
                            missingId = R.id.img_yinhao;
                            ImageView quoteImage = (ImageView) UiHelper.findChildViewById(rootView, R.id.img_yinhao);
                            if (quoteImage != null) {
                                missingId = R.id.layout;
                                ConstraintLayout layout = (ConstraintLayout) UiHelper.findChildViewById(rootView, R.id.layout);
                                if (layout != null) {
                                    // The layout's root must be a ConstraintLayout, or this cast
                                    // throws. It is passed to the binding twice.
                                    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                    missingId = R.id.tag;
                                    TextView tagView = (TextView) UiHelper.findChildViewById(rootView, R.id.tag);
                                    if (tagView != null) {
                                        missingId = R.id.title;
                                        TextView titleView = (TextView) UiHelper.findChildViewById(rootView, R.id.title);
                                        if (titleView != null) {
                                            missingId = R.id.view31;
                                            View view31 = UiHelper.findChildViewById(rootView, R.id.view31);
                                            if (view31 != null) {
                                                binding = new GalleryBinding(rootLayout, cover, coverBig, dateView,
                                                        daysView, imageLayout, quoteImage, layout, rootLayout, tagView,
                                                        titleView, view31);
                                                titleView.setText(this.event.title);
                                                // A count of 0 shows "just today" and shrinks the
                                                // text to 6dp, converted to pixels. Any other count
                                                // shows daysText at the size set in the layout.
                                                if (this.event.daysCount == 0) {
                                                    binding.days.setText("just today");
                                                    binding.days.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.dpToPx(getActivity(), 6.0f));
                                                } else {
                                                    binding.days.setText(this.event.daysText);
                                                }

                                                StringBuilder builder = new StringBuilder();
                                                // The date in dot format and a space-related
                                                // argument are written into builder. The weekday
                                                // name is then appended, so date and weekday appear
                                                // in one text.
                                                FileUtils.appendDate(this.event.dateMillis, DateUtils.dotDateFormat, builder, " ");
                                                binding.date.setText(builder.append(DateUtils.weekdayName(this.event.dateMillis)).toString());
                                                //glide加载图片
                                                com.bumptech.glide.RequestBuilder son;
                                                DiskCacheStrategy main;
                                                // When hasTitle is true, the event's imagePath is
                                                // loaded; otherwise the bundled header drawable is
                                                // used. Both branches pick the disk cache strategy
                                                // the same way.
                                                if (this.event.hasTitle) {
                                                    son = com.bumptech.glide.Glide.with(getActivity()).load(this.event.imagePath);
                                                    main = application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL;
                                                } else {
                                                    son = com.bumptech.glide.Glide.with(getActivity()).load(R.drawable.header);
                                                    main = application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL;
                                                }
                                                ((com.bumptech.glide.RequestBuilder) son.diskCacheStrategy(main)).into((ImageView) binding.coverImage);


                                                // The white style shows cover, turns the title, date
                                                // and days white, and swaps in the white quote icon.
                                                // It fills the background with the event's
                                                // backgroundColor and gives the tag that same color.
                                                // coverBig becomes INVISIBLE, so it keeps its space.
                                                // Without the style, all of these keep their layout
                                                // values.
                                                if (this.whiteStyle) {
                                                    binding.cover.setVisibility(View.VISIBLE);
                                                    ((TextView) binding.title).setTextColor(Color.WHITE);
                                                    binding.date.setTextColor(Color.WHITE);
                                                    binding.days.setTextColor(Color.WHITE);
                                                    ((ImageView) binding.quoteIcon).setImageResource(R.drawable.ic_yinhao_card_white);
                                                    binding.backgroundLayout.setBackgroundColor(this.event.backgroundColor);
                                                    ((TextView) binding.tag).setTextColor(this.event.backgroundColor);
                                                    binding.coverBig.setVisibility(View.INVISIBLE);
                                                }


                                                ((View) binding.accentView).setBackgroundColor(this.event.pickerColor);
                                                // getCardScale may compute and save the scale on its
                                                // first call. Both calls here then return the same
                                                // saved value.
                                                binding.cardLayout.setScaleX((float) CardConfig.getCardScale(getActivity()));
                                                binding.cardLayout.setScaleY((float) CardConfig.getCardScale(getActivity()));


                                                //监听
                                                ((ImageView) binding.coverImage).setOnClickListener(new ImageClickListener(this,0));
                                                ((TextView) binding.title).setOnClickListener(new TitleClickListener(this,0));
                                                // Each listener gets this fragment and an integer
                                                // code. The background's listener class depends on
                                                // whiteStyle, though both variants pass 1.
                                                binding.date.setOnClickListener(new DateClickListener(this,0));
                                                binding.days.setOnClickListener(new ImageClickListener(this,1));
                                                // This listener is chosen once here, so changing
                                                // whiteStyle after onCreateView does not swap it.
                                                binding.backgroundLayout.setOnClickListener(this.whiteStyle ? new TitleClickListener(this,1) : new DateClickListener(this,1));

                                                // Both switch branches pick rootLayout, so variant
                                                // does not change which view is returned.
                                                GalleryBinding current = binding;
                                                ConstraintLayout cardRoot;
                                                switch (current.variant) {
                                                    case 0:
                                                        cardRoot = current.rootLayout;
                                                        break;
                                                    default:
                                                        cardRoot = current.rootLayout;
                                                        break;
                                                }
                                                return cardRoot;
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
        // This line is reached only when a lookup returned null. The name of the recorded ID goes
        // into the exception message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * This scales cardLayout equally on both axes and replaces the scale applied in onCreateView.
     */
    @Override
    public void setCardScale(float scale) {
        //卡片放大缩小
        binding.cardLayout.setScaleX(scale);
        binding.cardLayout.setScaleY(scale);
    }

    /**
     * The bitmap uses cardLayout's measured size, so the card must already be laid out; a zero
     * size makes createBitmap throw. draw() ignores the view's own scale, so the image is
     * unscaled.
     */
    @Override
    public Bitmap captureBitmap() {

        Bitmap bitmap = Bitmap.createBitmap(binding.cardLayout.getMeasuredWidth(), binding.cardLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        binding.cardLayout.draw(canvas);
        return bitmap;
    }

    /**
     * Only the accent view is recolored. Colors set by the white style stay as they are.
     */
    @Override
    public void setCardStyle(int color) {
        ((View) binding.accentView).setBackgroundColor(color);
    }
}
