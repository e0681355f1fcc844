/*
 * Shows festivals and solar terms in a RecyclerView. onCreate inflates the layout, checks that
 * each required child view exists, builds FestivalsBinding, reads a box from the intent and starts
 * a FestivalListTask. FestivalAdapter reads the activity's shared festivals list on every call, so
 * that list's order and contents decide the rows, and each entry's view type picks a header, a
 * section title or a festival row. changeType opens a bottom dialog with three filter choices, and
 * onConfigurationChanged recreates the activity when night mode flips.
 */
package com.elderex.days.festivals;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.application;
import com.elderex.days.database.box;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.myViews.RecyclerViewAtViewPager2;
import com.elderex.daysasd.R;

import app.BaseActivity;

import app.ui.binding.DayListBinding;
import app.ui.binding.FestivalsBinding;
import app.ui.binding.ItemFestivalTitleBinding;
import app.ui.binding.ItemSpacerBinding;

import app.ui2.UiHelper;

import days.listeners.LongClickHandler;

import app.callbacks.CallbackAdapter;

import app.callbacks2.ClickCallback;

import state.AppState;

import helper.ColorListHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import model.AlbumItem;

import calendar.LunarCalendar;

import launcher.ActivityLauncher;

import state.ProgressHolder;

import com.lxj.xpopup.core.PopupInfo;


public class festivalsActivity extends BaseActivity {
    /**
     * Built as a field initializer, so it exists from construction onward, before onCreate runs.
     */
    public final ActivityLauncher startForResult = new ActivityLauncher(this);
    public FestivalAdapter adapter;
    /**
     * Row source for the adapter, which reads it directly by position; after changing it the
     * adapter must be notified or counts and positions go out of step.
     */
    public List<festival> festivals = new ArrayList<>();
    /**
     * Read from the "box" intent extra in onCreate; it is null if the extra is absent.
     */
    public box box;
    public Calendar calendar;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity.
     */
    public Handler handler = new Handler();
    public int selectedType = 0;
    public int lastPosition = -1;
    public boolean isFirstLoad = true;
    public FestivalsBinding binding;

    public class FestivalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Gives code holding the adapter a reference to the enclosing activity.
         */
        public final festivalsActivity activity = festivalsActivity.this;

        public FestivalAdapter() {
            Typeface.createFromAsset(festivalsActivity.this.getResources().getAssets(), "Mitype2019-70.ttf");
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // The view type comes from getItemViewType, which is the festival's own viewtype: 1
            // gives an empty header, 3 a section title, and any other value a festival row.
            if (i == 1) {
                View view = LayoutInflater.from(festivalsActivity.this).inflate(R.layout.header_festival, viewGroup, false);
                Objects.requireNonNull(view, "rootView");
                ConstraintLayout root = (ConstraintLayout) view;
                // The header binding only wraps the root; onBindViewHolder binds nothing into it.
                return new HeaderViewHolder(new ItemSpacerBinding(root, 0));
            } else if (i == 3) {
                View view = LayoutInflater.from(festivalsActivity.this).inflate(R.layout.item_festival_title, viewGroup, false);
                // missingId always holds the ID being looked up, so a failed lookup leaves it
                // naming the first view that is absent.
                int missingId = R.id.content;
                TextView content = (TextView) UiHelper.findChildViewById(view, R.id.content);
                if (content != null) {
                    missingId = R.id.divider_bottom;
                    View dividerBottom = UiHelper.findChildViewById(view, R.id.divider_bottom);
                    if (dividerBottom != null) {
                        missingId = R.id.divider_top;
                        View dividerTop = UiHelper.findChildViewById(view, R.id.divider_top);
                        if (dividerTop != null) {
                            missingId = R.id.title;
                            TextView title = (TextView) UiHelper.findChildViewById(view, R.id.title);
                            if (title != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                return new TitleViewHolder(new ItemFestivalTitleBinding(root, content, dividerBottom, dividerTop, title));
                            }
                        }
                    }
                }
                // Reached only when a lookup above returned null. For example, if content is found
                // but divider_bottom is not, the message names divider_bottom.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            } else {
                View view = LayoutInflater.from(festivalsActivity.this).inflate(R.layout.item_festival, viewGroup, false);
                int missingId = R.id.content;
                TextView content = (TextView) UiHelper.findChildViewById(view, R.id.content);
                if (content != null) {
                    missingId = R.id.date;
                    TextView date = (TextView) UiHelper.findChildViewById(view, R.id.date);
                    if (date != null) {
                        missingId = R.id.day_has;
                        TextView dayHas = (TextView) UiHelper.findChildViewById(view, R.id.day_has);
                        if (dayHas != null) {
                            missingId = R.id.divider_bottom;
                            View dividerBottom = UiHelper.findChildViewById(view, R.id.divider_bottom);
                            if (dividerBottom != null) {
                                missingId = R.id.divider_top;
                                View dividerTop = UiHelper.findChildViewById(view, R.id.divider_top);
                                if (dividerTop != null) {
                                    missingId = R.id.icon;
                                    ImageView icon = (ImageView) UiHelper.findChildViewById(view, R.id.icon);
                                    if (icon != null) {
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        missingId = R.id.title;
                                        TextView title = (TextView) UiHelper.findChildViewById(view, R.id.title);
                                        if (title != null) {
                                            missingId = R.id.view40;
                                            View view40 = UiHelper.findChildViewById(view, R.id.view40);
                                            if (view40 != null) {
                                                // root is passed twice because DayListBinding takes
                                                // both a root and a separate row-layout view, and
                                                // here they are the same ConstraintLayout.
                                                return new FestivalViewHolder(new DayListBinding(root, content, date, dayHas,
                                                        dividerBottom, dividerTop, icon, root, title, view40));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
        }

        @Override
        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int i) {
            // The entry is fetched before the holder type is checked, so header positions must
            // also have an entry in festivals.
            final festival festival = festivals.get(i);
            if (!(holder instanceof FestivalViewHolder)) {
                if (!(holder instanceof TitleViewHolder)) {
                    // Header holders fall through to here and get nothing bound.
                    return;
                }
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                titleViewHolder.binding.title.setText(festival.getName());
                titleViewHolder.binding.content.setText(festival.getContent());
                // Title rows hide dividers with INVISIBLE, which keeps their space, while festival
                // rows below use GONE, which removes it.
                if (festival.isShowBottomDivider()) {
                    titleViewHolder.binding.dividerBottom.setVisibility(View.VISIBLE);
                } else {
                    titleViewHolder.binding.dividerBottom.setVisibility(View.INVISIBLE);
                }
                if (festival.isShowTopDivider()) {
                    titleViewHolder.binding.dividerTop.setVisibility(View.VISIBLE);
                } else {
                    titleViewHolder.binding.dividerTop.setVisibility(View.INVISIBLE);
                }
                return;
            }
            FestivalViewHolder festivalViewHolder = (FestivalViewHolder) holder;
            // The row's views sit in DayListBinding's variant-2 fields: list is the title, progress
            // the days left, input the date, header the content and content the row layout.
            ((TextView) festivalViewHolder.binding.list).setText(festival.getName());
            ((TextView) festivalViewHolder.binding.progress).setText(festival.getTime());
            ((TextView) festivalViewHolder.binding.input).setText(festival.getDate());
            ((TextView) festivalViewHolder.binding.header).setText(festival.getContent());
            // The icon is loaded as a circle with a placeholder while loading; the disk cache
            // keeps only the source data when application.app is true and all forms otherwise.
            Glide.with(festivalsActivity.this).load(festival.getIcon_url()).diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL).placeholder(R.drawable.cricle_sub).apply(new RequestOptions().transform(new CircleCrop())).into(festivalViewHolder.binding.avatar);
            // Listeners are set on every bind, so a recycled row always acts on the festival it
            // currently shows.
            festivalViewHolder.binding.content.setOnClickListener(new ClickCallback(this, festival, 3));
            festivalViewHolder.binding.content.setOnLongClickListener(new LongClickHandler(this, festival, 1));
            // The divider flags are set per entry by whatever builds the list, so neighbouring
            // rows can share a single line between them.
            if (festival.isShowBottomDivider()) {
                ((View) festivalViewHolder.binding.note).setVisibility(View.VISIBLE);
            } else {
                ((View) festivalViewHolder.binding.note).setVisibility(View.GONE);
            }
            if (festival.isShowTopDivider()) {
                ((View) festivalViewHolder.binding.badge).setVisibility(View.VISIBLE);
            } else {
                ((View) festivalViewHolder.binding.badge).setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return festivals.size();
        }

        @Override
        public int getItemViewType(int i) {
            // The item type is stored on each entry instead of being worked out from its position,
            // so headers and titles can sit anywhere in the list.
            return festivals.get(i).getViewtype();
        }

        @Override
        public long getItemId(int i) {
            // The id comes from the festival, not the position, so it stays with the same entry
            // when the list is reordered.
            return festivals.get(i).getId();
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public HeaderViewHolder(ItemSpacerBinding itemSpacerBinding) {
                super(itemSpacerBinding.getRoot());
            }
        }

        public class FestivalViewHolder extends RecyclerView.ViewHolder {
            public DayListBinding binding;

            public FestivalViewHolder(DayListBinding dayListBinding) {
                super(dayListBinding.getRoot());
                this.binding = dayListBinding;
            }
        }

        public class TitleViewHolder extends RecyclerView.ViewHolder {
            public ItemFestivalTitleBinding binding;

            public TitleViewHolder(ItemFestivalTitleBinding itemFestivalTitleBinding) {
                super(itemFestivalTitleBinding.root);
                this.binding = itemFestivalTitleBinding;
            }
        }
    }

    /**
     * Offers three choices: festivals and solar terms together, festivals only, and the
     * twenty-four solar terms. The selection is handled by a CallbackAdapter created with code 10.
     */
    public void changeType(View view) {
        ArrayList<AlbumItem> arrayList = new ArrayList<>();
        AlbumItem allItem = new AlbumItem();
        allItem.title = "节日节气";
        // Each later item is built from the one before it through ColorListHelper.addItem, and the
        // last one is then added to the list directly.
        AlbumItem festivalsOnlyItem = ColorListHelper.addItem(arrayList, allItem);
        festivalsOnlyItem.title = "只看节日";
        AlbumItem solarTermsItem = ColorListHelper.addItem(arrayList, festivalsOnlyItem);
        solarTermsItem.title = "二十四节气";
        arrayList.add(solarTermsItem);
        BasePopupView bottomitemchoosedialog = new bottomItemChooseDialog(this, new CallbackAdapter(this, 10), arrayList);
        bottomitemchoosedialog.d = new PopupInfo();
        bottomitemchoosedialog.s();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs before the layout is inflated, so whatever it sets is already in effect for the
        // inflated views.
        LunarCalendar.applyTheme(this);
        // Inflated with no parent, so this view becomes the content root through setContentView.
        View view = getLayoutInflater().inflate(R.layout.activity_festivals, null, false);
        // i tracks the ID being looked up, in the same way as missingId in the adapter, so the
        // exception at the end names the first absent view.
        int i = R.id.button_back2;
        ImageView backButton = (ImageView) UiHelper.findChildViewById(view, R.id.button_back2);
        if (backButton != null) {
            i = R.id.ic_load;
            ProgressBar loading = (ProgressBar) UiHelper.findChildViewById(view, R.id.ic_load);
            if (loading != null) {
                i = R.id.imageView53;
                ImageView imageView53 = (ImageView) UiHelper.findChildViewById(view, R.id.imageView53);
                if (imageView53 != null) {
                    i = R.id.layout_error;
                    View errorView = UiHelper.findChildViewById(view, R.id.layout_error);
                    if (errorView != null) {
                        // The error layout is its own included view, so it is wrapped through
                        // ProgressHolder.bind instead of being passed raw.
                        ProgressHolder errorLayout = ProgressHolder.bind(errorView);
                        i = R.id.recyclerView;
                        RecyclerViewAtViewPager2 recyclerView = (RecyclerViewAtViewPager2) UiHelper.findChildViewById(view, R.id.recyclerView);
                        if (recyclerView != null) {
                            i = R.id.title;
                            TextView title = (TextView) UiHelper.findChildViewById(view, R.id.title);
                            if (title != null) {
                                i = R.id.topbar;
                                ConstraintLayout topbar = (ConstraintLayout) UiHelper.findChildViewById(view, R.id.topbar);
                                if (topbar != null) {
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    this.binding = new FestivalsBinding(root, backButton, loading, imageView53, errorLayout, recyclerView, title, topbar);
                                    setContentView(root);
                                    this.box = (box) getIntent().getSerializableExtra("box");
                                    this.calendar = Calendar.getInstance();
                                    // Started only after the binding, box and calendar are
                                    // assigned, so all three are set by the time the task begins.
                                    new FestivalListTask(this).start();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Closes this screen.
     */
    public void back(View view) {
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The activity recreates only when the night-mode state actually differs from the stored
        // one. The stored value is updated first, so the next configuration change compares
        // against the new mode and does not recreate again.
        if (AppState.nightMode != LunarCalendar.isNightMode(this)) {
            AppState.nightMode = LunarCalendar.isNightMode(this);
            recreate();
        }
    }
}
