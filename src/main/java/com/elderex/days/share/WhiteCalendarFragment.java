/*
 * Builds a countdown card from the event captured at construction. onCreateView inflates the
 * layout, checks that each required view exists, and wraps them in a DayItemBinding. It then fills
 * the date and day text, sizes the day text, and applies the saved card scale. setCardScale,
 * captureBitmap and adjustDateTextSize all go through binding, so they work only after
 * onCreateView has run. loadImage and setCardStyle leave the card as it is.
 */
package com.elderex.days.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.daysasd.R;

import app.ui.binding.DayItemBinding;

import app.report.ThemeUtils;

import app.common.DateUtils;

import utils.FileUtils;

import app.ui2.UiHelper;

import app.days.ui.ActionClickListener;
import app.days.ui.DispatchClickListener;
import app.callbacks2.ViewClickListener;

public class WhiteCalendarFragment extends ShareCardFragment {

    public com.elderex.days.share.ShareObject event;
    public static final int DEFAULT_TYPE = 0;

    /**
     * The event reference is copied once, here. CardConfig.defaultEvent must therefore be set
     * before the fragment is created, or the event.dateMillis read in onCreateView throws a
     * NullPointerException.
     */
    public WhiteCalendarFragment() {
        this.event = CardConfig.defaultEvent;;
    }

    @Override
    public void loadImage(String imagePath) {

    }

    public DayItemBinding binding;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent and the container argument is not used. The view
        // returned at the end is what the fragment displays.
        View rootView = getLayoutInflater().inflate(R.layout.fragment_white_calender, null, false);
        //逐个查找子控件，缺失时记录其ID
        int missingId = R.id.date;
        // Before each lookup, missingId is set to the ID about to be looked up. When any view is
        // absent, control falls through to the end with that ID, and the exception names exactly
        // the first missing view.
        TextView dateView = (TextView) UiHelper.findChildViewById(rootView, R.id.date);
        if (dateView != null) {
            missingId = R.id.days;
            TextView daysView = (TextView) UiHelper.findChildViewById(rootView, R.id.days);
            if (daysView != null) {
                missingId = R.id.imageView17;
                ImageView imageView17 = (ImageView) UiHelper.findChildViewById(rootView, R.id.imageView17);
                if (imageView17 != null) {
                    missingId = R.id.imageView66;
                    ImageView imageView66 = (ImageView) UiHelper.findChildViewById(rootView, R.id.imageView66);
                    if (imageView66 != null) {
                        missingId = R.id.layout;
                        ConstraintLayout layout = (ConstraintLayout) UiHelper.findChildViewById(rootView, R.id.layout);
                        if (layout != null) {
                            // The layout's root must be a ConstraintLayout, or this cast throws.
                            // The same object is passed to the binding twice.
                            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                            missingId = R.id.title;
                            TextView titleView = (TextView) UiHelper.findChildViewById(rootView, R.id.title);
                            if (titleView != null) {
                                missingId = R.id.top_background;
                                View topBackground = UiHelper.findChildViewById(rootView, R.id.top_background);
                                if (topBackground != null) {
                                    missingId = R.id.top_background2;
                                    View topBackground2 = UiHelper.findChildViewById(rootView, R.id.top_background2);
                                    if (topBackground2 != null) {
                                        missingId = R.id.view47;
                                        View view47 = UiHelper.findChildViewById(rootView, R.id.view47);
                                        if (view47 != null) {
                                            // All later code reaches the views only through
                                            // binding fields (emoji, day, date, title). Which view
                                            // each field holds depends on the argument order this
                                            // constructor expects.
                                            binding = new DayItemBinding(rootLayout, dateView, daysView, imageView17,
                                                    imageView66, layout, rootLayout, titleView, topBackground,
                                                    topBackground2, view47);

                                            StringBuilder builder = new StringBuilder();
                                            // appendDate writes the event time into builder using
                                            // the dot date format and a space argument. The
                                            // weekday name is then appended to the same builder
                                            // before the text is set.
                                            FileUtils.appendDate(event.dateMillis, DateUtils.dotDateFormat, builder, " ");
                                            dateView.setText(builder.append(DateUtils.weekdayName(event.dateMillis)).toString());
                                            // There are three cases. A daysCount of 0 shows the
                                            // title followed by "就是", with "今天" as the day text. A
                                            // daysText containing "前" counts as past: "12天前" shows
                                            // "12". Any other text counts as future: "5天后" shows
                                            // "5".
                                            if (event.daysCount == 0) {
                                                binding.emoji.setText(event.title + "就是");
                                                binding.day.setText("今天");
                                            } else if (event.daysText.contains("前")) {
                                                binding.emoji.setText(event.title + "已过");
                                                binding.day.setText(event.daysText.replace("天前", ""));
                                            } else {
                                                binding.emoji.setText(event.title + "还有");
                                                binding.day.setText(event.daysText.replace("天后", ""));
                                            }
                                            // Each listener gets this fragment and an integer
                                            // code. The date and day views both pass 16, but
                                            // through different listener classes.
                                            binding.emoji.setOnClickListener(new app.days.ui.ActionClickListener(this,14));
                                            binding.date.setOnClickListener(new ViewClickListener(this,16));
                                            binding.day.setOnClickListener(new DispatchClickListener(this,16));

                                            // This must run after binding.day has its text,
                                            // because the size is chosen from that text.
                                            adjustDateTextSize();

                                            ((ConstraintLayout) binding.title).setScaleX((float) CardConfig.getCardScale(getActivity()));
                                            ((ConstraintLayout) binding.title).setScaleY((float) CardConfig.getCardScale(getActivity()));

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
        // This line is reached only if some lookup returned null. getResourceName turns the
        // recorded ID back into its resource name for the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The same factor is applied to both axes. It replaces the scale set in onCreateView.
     */
    @Override
    public void setCardScale(float scale) {
        //卡片放大缩小
        ((ConstraintLayout) binding.title).setScaleX(scale);
        ((ConstraintLayout) binding.title).setScaleY(scale);
    }

    /**
     * The bitmap uses the measured size, so the view must already be laid out; a zero width or
     * height makes createBitmap throw. draw() renders in the view's own coordinates, so the scale
     * from setCardScale does not show in the image.
     */
    @Override
    public Bitmap captureBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(((ConstraintLayout) binding.title).getMeasuredWidth(), ((ConstraintLayout) binding.title).getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        ((ConstraintLayout) binding.title).draw(canvas);
        return bitmap;
    }

    @Override
    public void setCardStyle(int color) {

    }

    /**
     * The size is chosen from the day text. Non-numeric text such as "今天" gets 25dp. Numeric text
     * of exactly 4 characters ("1234") gets 32dp, shorter text ("5") gets 38dp, and longer text
     * ("12345") gets 28dp. Each dp value is converted to pixels and set with COMPLEX_UNIT_PX.
     */
    public final void adjustDateTextSize() {
        if (!ThemeUtils.isNumeric(binding.day.getText().toString())) {
            binding.day.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.dpToPx(getActivity(), 25.0f));

        } else {
            if (binding.day.getText().toString().length() == 4) {
                binding.day.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.dpToPx(getActivity(), 32.0f));
            } else {
                if (binding.day.getText().toString().length() < 4) {
                    //当前字符小于4个
                    binding.day.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.dpToPx(getActivity(), 38.0f));
                } else {
                    binding.day.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.dpToPx(getActivity(), 28.0f));
                }
            }
        }
    }
}
