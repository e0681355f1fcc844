/*
 * Shows today's events from history. onCreate hides the title bar, attaches a scroll listener with
 * a 50 dp distance and makes the error view clickable, then calls loadData. loadData requests the
 * month's file, and HistoryLoadCallback replaces the events list on the main thread.
 * HistoryAdapter draws one card per entry of events, and each card's root, title and cover get
 * their own article click listeners. openLink starts urlBrowseActivity with a url and a title.
 */
package com.elderex.days.todayHistory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elderex.days.beans.gson.JsonBean;
import com.elderex.days.browse.urlBrowseActivity;
import com.elderex.days.myViews.RecyclerViewAtViewPager2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.BaseActivity;
import app.days.ui.DispatchClickListener;
import app.todayhistory.listeners.ArticleClickListener;
import app.todayhistory.listeners.CheckedArticleClickListener;
import app.todayhistory.listeners.GatedArticleClickListener;
import app.todayhistory.listeners.TodayHistoryScrollListener;
import app.ui.binding.ActivityTodayHistoryBinding;
import app.ui.binding.HistoryCardBinding;
import app.ui2.UiHelper;
import http.HttpCallbackHolder;

/**
 * Today in history: the events of today's date, newest first as the source lists them; a tap
 * opens the article.
 */
public class todayHistoryActivity extends BaseActivity {
    public ActivityTodayHistoryBinding binding;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Shared with HistoryLoadCallback, which refills it, and with HistoryAdapter, which reads it;
     * the list starts empty, so no cards show until data arrives.
     */
    public final List<JsonBean> events = new ArrayList<>();
    public HistoryAdapter adapter;
    /**
     * Set by loadData, for example "5月4日 · 历史上的今天" on 4 May.
     */
    public String title = "";
    public boolean clickEnabled = true;
    public int scrolledDistance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTodayHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(v -> finish());
        // The title bar starts fully transparent.
        binding.titleBar.setAlpha(0.0f);
        // The 50 dp distance is converted to pixels before the listener gets it.
        binding.recyclerView.addOnScrollListener(new TodayHistoryScrollListener(this, UiHelper.dpToPx(this, 50.0f)));
        binding.errorView.root.setOnClickListener(new DispatchClickListener(this, 18));
        loadData();
    }

    public void loadData() {
        // Calendar.MONTH counts from 0, hence the +1. On 4 May the month is "05", the day "04" and
        // the date key "0504". The title uses the unpadded 5 and 4.
        Calendar calendar = Calendar.getInstance();
        // Locale.US keeps the padded digits ASCII, so the URL and the JSON keys do not depend on
        // the device locale.
        String month = String.format(Locale.US, "%02d", calendar.get(Calendar.MONTH) + 1);
        String day = String.format(Locale.US, "%02d", calendar.get(Calendar.DAY_OF_MONTH));
        title = (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日 · 历史上的今天";
        HttpCallbackHolder.getInstance().get("https://baike.baidu.com/cms/home/eventsOnHistory/" + month + ".json",
                new HistoryLoadCallback(this, month, month + day));
    }

    /**
     * Static and takes any Activity, so click listeners can open an article without holding this
     * screen.
     */
    public static void openLink(Activity activity, String link, String title) {
        Intent intent = new Intent(activity, urlBrowseActivity.class);
        intent.putExtra("url", link);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.Holder> {
        public final todayHistoryActivity activity = todayHistoryActivity.this;

        public class Holder extends RecyclerView.ViewHolder {
            public final HistoryCardBinding binding;

            public Holder(HistoryCardBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The parent supplies layout params; attachToRoot is false because RecyclerView adds
            // the view itself.
            return new Holder(HistoryCardBinding.inflate(LayoutInflater.from(activity), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            JsonBean bean = events.get(position);
            HistoryCardBinding card = holder.binding;
            // The loading placeholders are hidden on every bind, so a bound card never shows them.
            card.loadingTitle.setVisibility(View.GONE);
            card.loadingSubtitle.setVisibility(View.GONE);
            card.loadingImage.setVisibility(View.GONE);
            card.yearText.setText(bean.getYear());
            card.titleText.setText(bean.getTitle_edited());
            // When there is no cover, the image is set to GONE so that a recycled holder does not
            // keep the previous event's picture.
            if (bean.getCover()) {
                card.coverImage.setVisibility(View.VISIBLE);
                Glide.with(activity).load(bean.getPic_index()).into(card.coverImage);
            } else {
                card.coverImage.setVisibility(View.GONE);
            }
            card.getRoot().setOnClickListener(new ArticleClickListener(this, bean, 0));
            card.titleText.setOnClickListener(new CheckedArticleClickListener(this, bean, 0));
            card.coverImage.setOnClickListener(new GatedArticleClickListener(this, bean, 0));
        }

        @Override
        public int getItemCount() {
            // Zero until HistoryLoadCallback fills events.
            return events.size();
        }
    }
}
