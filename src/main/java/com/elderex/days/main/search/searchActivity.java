/*
 * Searches stored day records by title as the user types and lists the matches in a RecyclerView.
 * onCreate binds the layout's required views, attaches a TextWatcher to the search box, and sets
 * up the adapter and a broadcast receiver. Each text change stores the text in keyword and, when
 * it is non-empty, calls updateResults. updateResults queries LitePal, gives today's records item
 * type 16, prepends a count header of type 12, switches between the empty state and the list, and
 * notifies the adapter. The inner SearchDayAdapter reads the activity's days and keyword fields
 * directly, picks a row layout from each record's itemType and highlights the keyword in titles.
 */
package com.elderex.days.main.search;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.application;
import com.elderex.days.database.day;
import com.elderex.days.main.list.MyLinearLayoutManager;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import com.elderex.daysasd.R;

import app.BaseActivity;

import app.ui.binding.ActivitySearchBinding;
import app.ui.binding.DayItemBinding;
import app.ui.binding.DayTodayBinding;
import app.ui.binding.EmptyStateBinding;
import app.ui.binding.ItemSpacerBinding;

import app.ui.empty.ItemEmptyBinding;
import app.ui.title.ItemTitleBinding;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.callbacks2.ItemClickListener;
import app.dayevents.SearchEditorActionListener;
import app.search.DayLongClickListener;
import app.search.DayTouchListener;
import app.search.RefreshReceiver;
import app.ui2.UiHelper;

import state.AppState;
import app.drawable.DrawableUtils;
import emoji.EmojiSettings;
import calendar.LunarCalendar;
import launcher.ActivityLauncher;

import online.osslab.CircleProgressBar;

import org.litepal.LitePal;

import app.report.ThemeUtils;

import app.common.PayDialog;


/**
 * The text watcher and updateResults write keyword and days, and the adapter reads them while
 * binding, so both must be set before the adapter is notified.
 */
public class searchActivity extends BaseActivity {

    public static final int FLAG = 0;
    public final ActivityLauncher launcher = new ActivityLauncher(this);
    public ActivitySearchBinding binding;
    /**
     * Latest search text, set on every change before updateResults reads it. Binding passes it to
     * Pattern.quote, so it must be non-null by the time any rows exist.
     */
    public String keyword;
    /**
     * The adapter reads this field on every call, so replacing the whole list in updateResults is
     * enough for the adapter to see the new results.
     */
    public List<day> days = new ArrayList<>();
    public SearchDayAdapter dayAdapter;

    /**
     * Static, and takes the activity explicitly. It needs keyword and dayAdapter to be non-null,
     * and it rebuilds days from scratch on every call.
     */
    public static void updateResults(searchActivity activity) {
        // Backslash is escaped first so the escapes added for % and _ are not doubled. For
        // example, keyword 50%_a\b becomes 50\%\_a\\b, and the pattern is %50\%\_a\\b%. Only rows
        // whose status is normal are returned.
        activity.days = LitePal.where("title like ? escape '\\' and status='normal'", "%" + activity.keyword.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%").find(day.class);
        for (day day : activity.days) {
            day.initTimes();
            // 今天的条目使用单独的布局
            if (day.isToday()) day.setItemType(16);
        }
        // When nothing matches, the empty state is shown and the list hidden, and no header row is
        // added.
        if (activity.days.isEmpty()) {
            ((EmptyStateBinding) activity.binding.empty).getRoot().setVisibility(View.VISIBLE);
            activity.binding.scrollView.setVisibility(View.INVISIBLE);
        } else {
            // 列表顶部显示结果数量的标题项
            day day1 = new day();
            // The count is taken before the header is inserted. With 3 matches the title reads
            // 找到3个结果, and the list then holds 4 items, with the header at position 0.
            day1.setTitle("找到" + activity.days.size() + "个结果");
            day1.setItemType(12);
            activity.days.add(0, day1);
            ((EmptyStateBinding) activity.binding.empty).getRoot().setVisibility(View.INVISIBLE);
            activity.binding.scrollView.setVisibility(View.VISIBLE);
        }
        // The whole list is rebound, since any row may have changed or moved.
        activity.dayAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LunarCalendar.applyTheme(this);
        View root = getLayoutInflater().inflate(R.layout.activity_search, null, false);
        // 依次查找布局中必需的控件，缺少任何一个都会抛出异常
        int missingId = R.id.empty;
        View emptyView = UiHelper.findChildViewById(root, R.id.empty);
        if (emptyView != null) {
            EmptyStateBinding emptyBinding = EmptyStateBinding.bind(emptyView);
            missingId = R.id.et_search;
            EditText etSearch = (EditText) UiHelper.findChildViewById(root, R.id.et_search);
            if (etSearch != null) {
                missingId = R.id.ic_load;
                ProgressBar icLoad = (ProgressBar) UiHelper.findChildViewById(root, R.id.ic_load);
                if (icLoad != null) {
                    missingId = R.id.imageView27;
                    ImageView imageView27 = (ImageView) UiHelper.findChildViewById(root, R.id.imageView27);
                    if (imageView27 != null) {
                        missingId = R.id.imageView57;
                        ImageView imageView57 = (ImageView) UiHelper.findChildViewById(root, R.id.imageView57);
                        if (imageView57 != null) {
                            missingId = R.id.img_cancel;
                            ImageView imgCancel = (ImageView) UiHelper.findChildViewById(root, R.id.img_cancel);
                            if (imgCancel != null) {
                                missingId = R.id.recyclerView;
                                RecyclerView recyclerView = (RecyclerView) UiHelper.findChildViewById(root, R.id.recyclerView);
                                if (recyclerView != null) {
                                    missingId = R.id.scrollView;
                                    SpringBackLayout scrollView = (SpringBackLayout) UiHelper.findChildViewById(root, R.id.scrollView);
                                    if (scrollView != null) {
                                        missingId = R.id.topLayout;
                                        ConstraintLayout topLayout = (ConstraintLayout) UiHelper.findChildViewById(root, R.id.topLayout);
                                        if (topLayout != null) {
                                            // binding is assigned only here, after all nine views
                                            // were found. Every other path leaves it null.
                                            binding = new ActivitySearchBinding((ConstraintLayout) root, emptyBinding, etSearch,
                                                    icLoad, imageView27, imageView57, imgCancel, recyclerView, scrollView, topLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown before setContentView, so a layout lacking any required view fails at once
        // instead of failing later on a null field.
        if (binding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        setContentView(root);
        ((EditText) binding.etSearch).requestFocus();
        ((EditText) binding.etSearch).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stored before updateResults runs, because both the query and the highlighting in
                // onBindViewHolder read this field.
                keyword = s.toString();
                // Empty text hides both the list and the empty state, so neither old results nor a
                // no-results view stays on screen. The cancel button is hidden too.
                if (keyword.isEmpty()) {
                    binding.scrollView.setVisibility(View.INVISIBLE);
                    ((EmptyStateBinding) binding.empty).getRoot().setVisibility(View.INVISIBLE);
                    binding.imgCancel.setVisibility(View.INVISIBLE);
                } else {
                    // Every non-empty change runs a new database query synchronously on this
                    // thread.
                    updateResults(searchActivity.this);
                    binding.imgCancel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The keyboard is requested 400 ms later instead of straight away in onCreate, by which
        // point the focused EditText is attached to a shown window.
        handler.postDelayed(() -> {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.showSoftInput((EditText) binding.etSearch, 0);
        }, 400);
        ((EditText) binding.etSearch).setOnEditorActionListener(new SearchEditorActionListener(this, 1));

        // The extra layout space of 1000 pixels makes the manager lay out rows beyond the visible
        // area. Together with prefetching ten items, this prepares off-screen rows ahead of
        // scrolling.
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this) {
            @Override
            protected int getExtraLayoutSpace(@NonNull RecyclerView.State state) {
                return 1000;
            }
        };
        layoutManager.setItemPrefetchEnabled(true);
        layoutManager.setInitialPrefetchItemCount(10);
        ((RecyclerView) binding.recyclerView).setLayoutManager(layoutManager);
        // The adapter reads days from the activity, so it starts empty until the first non-empty
        // keyword.
        dayAdapter = new SearchDayAdapter();
        ((RecyclerView) binding.recyclerView).setAdapter(dayAdapter);

        IntentFilter filter = new IntentFilter();
        // The receiver only gets broadcasts whose action string is exactly searchActivity.
        filter.addAction("searchActivity");
        receiver = new RefreshReceiver(this);
        // API 33 and later expect an export flag for context-registered receivers.
        // RECEIVER_NOT_EXPORTED stops other apps from sending to this one.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }

    }

    /**
     * setText("") fires onTextChanged with an empty keyword, which then hides the list, the empty
     * state and the cancel button. As a result, the empty view made visible here does not stay
     * visible.
     */
    public void cancel(View view) {
        ((EmptyStateBinding) binding.empty).getRoot().setVisibility(View.VISIBLE);
        binding.scrollView.setVisibility(View.INVISIBLE);
        ((EditText) binding.etSearch).setText("");
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a change of the stored UI mode recreates the activity. AppState.nightMode is updated
        // first so that the recreated activity does not pass this check again.
        if (AppState.nightMode != LunarCalendar.isNightMode(this)) {
            AppState.nightMode = LunarCalendar.isNightMode(this);
            recreate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. It assumes onCreate completed, so receiver is
        // non-null.
        unregisterReceiver(receiver);
    }

    public BroadcastReceiver receiver;
    /**
     * Created with no Looper argument while the activity is built on the main thread, so posted
     * tasks such as the keyboard request run on the main thread.
     */
    public Handler handler = new Handler();


    /**
     * Inner class, so it shares days and keyword with the activity. Positions map one-to-one onto
     * days, including the header at index 0.
     */
    public class SearchDayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final searchActivity activity = searchActivity.this;


        public int backgroundColor;
        /**
         * The font is loaded from assets once per adapter and reused for every bound row.
         */
        public Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "Mitype2019-70.ttf");
        public Drawable todayDrawable = getResources().getDrawable(R.drawable.cricle_today);
        public int highlightColor;
        public int buttonGrayColor;

        /**
         * Color.BLACK is passed as the default for each theme attribute. Only the highlight,
         * background and pressed-gray colours are stored for binding.
         */
        public SearchDayAdapter() {
            UiHelper.dpToPx(searchActivity.this, 15.0F);
            getResources().getColor(R.color.shadownColor);

            highlightColor = ThemeUtils.resolveColor(searchActivity.this, R.attr.birthdayColor, Color.BLACK);
            ThemeUtils.resolveColor(searchActivity.this, R.attr.colorPrimary, Color.BLACK);
            ThemeUtils.resolveColor(searchActivity.this, R.attr.memorialDayColor, Color.BLACK);
            ThemeUtils.resolveColor(searchActivity.this, R.attr.splitLine_Color, Color.BLACK);
            ThemeUtils.resolveColor(searchActivity.this, R.attr.titleColor, Color.BLACK);
            ThemeUtils.resolveColor(searchActivity.this, R.attr.DialogBackgroundColor, Color.BLACK);
            backgroundColor = ThemeUtils.resolveColor(searchActivity.this, R.attr.backgroundColor, Color.BLACK);
            buttonGrayColor = ThemeUtils.resolveColor(searchActivity.this, R.attr.color_button_gray, Color.BLACK);


        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof DayViewHolder) {
                DayViewHolder day1 = (DayViewHolder) holder;
                day day = days.get(position);
                // The tag records the bound position on the recycled row view.
                day1.itemView.setTag(position);


                day1.binding.date.setText(day.getDate_target());
                day1.binding.date.setTypeface(typeface);
                TextView dayTextView = (TextView) day1.binding.hasText;
                dayTextView.setText(day.getDay_str());
                day1.binding.day.setText(day.getDate_str());
                dayTextView.setTypeface(typeface);

                SpannableString spannable = new SpannableString(day.getTitle());

                // 为所有纪念日查找并设置关键词颜色
                Matcher matcher = Pattern.compile(Pattern.quote(keyword)).matcher(spannable);
                // Pattern.quote makes the keyword match literally: a.b matches only a.b, not axb.
                // Matching is case-sensitive. find resumes after the previous match, so matches
                // never overlap; for example, keyword aa in title aaa highlights only the first
                // two characters.
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the colour does not spread to
                    // text inserted at either edge of the span.
                    spannable.setSpan(new ForegroundColorSpan(highlightColor), start, end, 33);
                }
                ((TextView) day1.binding.title).setText(spannable);
                ((View) day1.binding.divider).setVisibility(View.INVISIBLE);
                // Both branches set the emoji and icon visibility and the circle alpha, because a
                // recycled row may still show the other variant from its previous record.
                if (day.isHasEmoji_boolean()) {
                    if (EmojiSettings.useCustomFont)
                        day1.binding.emoji.setTypeface(EmojiSettings.typeface);
                    ((View) day1.binding.circle).setAlpha(0.5f);
                    day1.binding.emoji.setText(day.getEmoji());
                    day1.binding.emoji.setVisibility(View.VISIBLE);
                    day1.binding.icon.setVisibility(View.INVISIBLE);
                } else {
                    ((View) day1.binding.circle).setAlpha(1f);
                    day1.binding.emoji.setVisibility(View.INVISIBLE);
                    day1.binding.icon.setVisibility(View.VISIBLE);
                    // Rows without an emoji load their picture cropped to a circle. The disk cache
                    // strategy is DATA when application.app is true and ALL otherwise.
                    com.bumptech.glide.Glide.with(searchActivity.this)
                            .load(day.getPicture_cut()).apply(
                                    new RequestOptions()
                                            .diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL)
                                            .transform(new CircleCrop())
                            )
                            .into(day1.binding.icon);

                }

                // The ring appears only when all four conditions hold; otherwise it is hidden so a
                // recycled row does not keep a stale ring.
                if (day.isCountdown() && day.getCreateMethod() != 1 && !day.isPass() && day.getProgress() != 0) {
                    ((CircleProgressBar) day1.binding.progress).setVisibility(View.VISIBLE);
                    // A record with a cover uses its own colour for the ring; others use
                    // PayDialog.getIconColor().
                    if (day.hasCover()) {
                        ((CircleProgressBar) day1.binding.progress).setColor(day.getColor());
                    } else {
                        ((CircleProgressBar) day1.binding.progress).setColor(PayDialog.getIconColor());
                    }
                    ((CircleProgressBar) day1.binding.progress).setProgress(day.getProgress());
                } else {
                    ((CircleProgressBar) day1.binding.progress).setVisibility(View.INVISIBLE);
                }
                // The last argument is 3 here and 4 in the today branch. The long-click and touch
                // listeners likewise get 0 here and 1 there.
                // A pressed row keeps the pressed colour until its reset task rebinds it.
                day1.binding.content.setBackgroundColor(day.isShowPressed() ? buttonGrayColor : backgroundColor);
                day1.binding.content.setOnClickListener(new ItemClickListener(this, day1, day, 3));


                day1.binding.content.setOnLongClickListener(new DayLongClickListener(this, day1, position, day, 0));
                day1.binding.content.setOnTouchListener(new DayTouchListener(this, day, day1, 0));
            } else if (holder instanceof TodayViewHolder) {
                TodayViewHolder day1 = (TodayViewHolder) holder;
                day day = days.get(position);
                day1.itemView.setTag(position);


                day1.binding.date.setTypeface(typeface);


                SpannableString spannable = new SpannableString(day.getTitle());

                // 为所有纪念日查找并设置关键词颜色
                Matcher matcher = Pattern.compile(Pattern.quote(keyword)).matcher(spannable);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    spannable.setSpan(new ForegroundColorSpan(highlightColor), start, end, 33);
                }
                // The tint is applied to the object DrawableUtils.mutate returns, not directly to
                // the shared todayDrawable field.
                Drawable mutate = DrawableUtils.mutate(todayDrawable);
                mutate.setTint(day.getColor_dark());
                ((View) day1.binding.today).setBackground(mutate);
                ((TextView) day1.binding.title).setText(spannable);
                day1.binding.date.setText(day.getDate_target());
                ((View) day1.binding.divider).setVisibility(View.INVISIBLE);
                // The same reset rule as the normal row applies: each branch sets the emoji, icon
                // and circle state, because holders are recycled.
                if (day.isHasEmoji_boolean()) {
                    if (EmojiSettings.useCustomFont)
                        ((TextView) day1.binding.emoji).setTypeface(EmojiSettings.typeface);
                    ((View) day1.binding.circle).setAlpha(0.5f);
                    ((TextView) day1.binding.emoji).setText(day.getEmoji());
                    ((TextView) day1.binding.emoji).setVisibility(View.VISIBLE);
                    day1.binding.icon.setVisibility(View.INVISIBLE);
                } else {
                    ((View) day1.binding.circle).setAlpha(1f);
                    ((TextView) day1.binding.emoji).setVisibility(View.INVISIBLE);
                    day1.binding.icon.setVisibility(View.VISIBLE);
                    com.bumptech.glide.Glide.with(searchActivity.this)
                            .load(day.getPicture_cut()).apply(
                                    new RequestOptions()
                                            .diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL)
                                            .transform(new CircleCrop())
                            )
                            .into(day1.binding.icon);

                }


                // A pressed row keeps the pressed colour until its reset task rebinds it.
                day1.binding.content.setBackgroundColor(day.isShowPressed() ? buttonGrayColor : backgroundColor);
                day1.binding.content.setOnClickListener(new ItemClickListener(this, day1, day, 4));

                day1.binding.content.setOnLongClickListener(new DayLongClickListener(this, day1, position, day, 1));
                day1.binding.content.setOnTouchListener(new DayTouchListener(this, day, day1, 1));
            } else if (holder instanceof TitleViewHolder) {
                // The header row only needs its title text, for example 找到3个结果, and gets no
                // listeners.
                day day = days.get(position);
                ((TextView) (((TitleViewHolder) holder).binding).title).setText(day.getTitle());
            }


        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The view type is the record's itemType. Spacer and empty holders are created here,
            // but onBindViewHolder binds nothing into them.
            switch (viewType) {
                case 16:
                    return new TodayViewHolder(
                            DayTodayBinding.inflate(
                                    LayoutInflater.from(searchActivity.this), parent, false
                            )
                    );
                case 12:
                    return new TitleViewHolder(ItemTitleBinding.inflate(LayoutInflater.from(searchActivity.this), parent, false));
                case 13:
                    return new SpacerViewHolder(ItemSpacerBinding.inflate(LayoutInflater.from(searchActivity.this), parent, false));
                case 14:
                    return new DayViewHolder(DayItemBinding.inflate(LayoutInflater.from(searchActivity.this), parent, false));
                case 15:
                    return new EmptyViewHolder(ItemEmptyBinding.inflate(LayoutInflater.from(searchActivity.this), parent, false));
                // Any itemType not listed above falls back to the normal day row.
                default:
                    return new DayViewHolder(DayItemBinding.inflate(LayoutInflater.from(searchActivity.this), parent, false));


            }

        }

        @Override
        public int getItemCount() {
            // Includes the header row whenever results exist. The count is 0 before any search and
            // after an empty result.
            return days.size();
        }

        @Override
        public long getItemId(int position) {
            // Uses the record's creation time as the item id. The header row is a fresh day
            // object, so its id is whatever that new object's createTime holds.
            return days.get(position).getCreateTime();
        }

        @Override
        public int getItemViewType(int position) {
            day day = days.get(position);
            // Read straight from the record. updateResults sets 16 for today's records and 12 for
            // the header; other records keep the itemType they already have.
            return day.itemType;
        }

        public class TitleViewHolder extends RecyclerView.ViewHolder {
            public ItemTitleBinding binding;

            public TitleViewHolder(ItemTitleBinding binding) {
                // The header layout's root is cast to FrameLayout, so the item title layout must
                // have a FrameLayout as its root.
                super((FrameLayout) binding.root);
                this.binding = binding;
            }
        }

        public class SpacerViewHolder extends RecyclerView.ViewHolder {
            public SpacerViewHolder(ItemSpacerBinding binding) {
                super(binding.getRoot());
            }
        }

        public class DayViewHolder extends RecyclerView.ViewHolder {
            public DayItemBinding binding;

            public DayViewHolder(DayItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        public class TodayViewHolder extends RecyclerView.ViewHolder {
            public DayTodayBinding binding;

            public TodayViewHolder(DayTodayBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        public class EmptyViewHolder extends RecyclerView.ViewHolder {
            public EmptyViewHolder(ItemEmptyBinding binding) {
                super(binding.getRoot());
            }
        }


    }


}
