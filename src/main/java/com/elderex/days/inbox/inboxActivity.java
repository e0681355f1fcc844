/*
 * Shows the days whose status is "inbox" and whose title contains the search text. refresh is the
 * single reload path: it queries the database, prepares each day's times and view type, sorts the
 * days, replaces dayList and updates the empty view and adapter. Both typing in the search field
 * and the RefreshReceiver for "MainActivity" broadcasts call it. The adapter picks one of two row
 * layouts by view type and wires click, long-press and touch listeners that receive the adapter,
 * holder and day.
 */
package com.elderex.days.inbox;

import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.main.MainActivity;
import com.elderex.days.database.day;
import com.elderex.daysasd.R;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.BaseActivity;
import app.callbacks3.DayLongClickListener;
import app.callbacks3.DayTouchListener;
import app.callbacks3.RefreshReceiver;
import app.dayevents.MultiClickListener;
import app.listeners2.ClearFocusEditorListener;
import app.ui.binding.DayItemBinding;
import app.ui.binding.DayTodayBinding;
import launcher.ActivityLauncher;

/** The inbox ("归纳箱"): the archived days, pinned ones first; a long press opens their menu. */
public class inboxActivity extends BaseActivity {

    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ActivityLauncher launcher = new ActivityLauncher(this);
    /**
     * refresh replaces this list instead of editing it, and the adapter reads it by position.
     */
    public List<day> dayList = new ArrayList<>();
    public InboxDayAdapter adapter;
    public RecyclerView recyclerView;
    public TextView emptyView;
    /**
     * Registered in onCreate for "MainActivity" broadcasts and unregistered in onDestroy.
     */
    public RefreshReceiver receiver;
    public Binding binding;
    /** Text typed in the search field; the list shows the archived days whose title holds it. */
    public String keyword = "";

    /** The views of activity_inbox that other classes read. */
    public static class Binding {
        public EditText editSearch;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("归纳箱");
        toolbar.setNavigationIcon(R.drawable.ic_back_title);
        toolbar.setNavigationOnClickListener(v -> finish());
        emptyView = findViewById(R.id.empty);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InboxDayAdapter();
        recyclerView.setAdapter(adapter);
        binding = new Binding();
        binding.editSearch = findViewById(R.id.et_search);
        binding.editSearch.setOnEditorActionListener(new ClearFocusEditorListener(this, 1));
        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke runs a new database query.
                keyword = s.toString();
                refresh();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        receiver = new RefreshReceiver(this);
        // API 33 added the export flags, and RECEIVER_NOT_EXPORTED keeps other apps' broadcasts
        // out of this receiver.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, new IntentFilter("MainActivity"), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter("MainActivity"));
        }
        // Runs last because it uses emptyView, recyclerView and adapter, which are all assigned
        // above.
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onCreate.
        unregisterReceiver(receiver);
    }

    /** Reloads the archived days matching the search: pinned first, then by nearness of their date. */
    public void refresh() {
        // The keyword is wrapped in %, so an empty search matches every title, and a % or _ typed
        // by the user acts as a wildcard.
        List<day> days = LitePal.where("status = ? and title like ?", "inbox", "%" + keyword + "%").find(day.class);
        for (day d : days) {
            // Called before isToday and getWeight are read below.
            d.initTimes();
            // In onCreateViewHolder, 16 selects the today layout and 14 the normal row.
            d.setItemType(d.isToday() ? 16 : 14);
        }
        // Pinned days come first, then the smaller absolute weight: unpinned days with weights -3,
        // 5 and 1 come out as 1, -3, 5.
        Collections.sort(days, (a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1)
                : Long.compare(Math.abs(a.getWeight()), Math.abs(b.getWeight())));
        dayList = days;
        updateEmptyState(!dayList.isEmpty());
    }

    /** Shows the list, or the empty text when there is nothing in the inbox. */
    public void updateEmptyState(boolean hasDays) {
        emptyView.setVisibility(hasDays ? View.GONE : View.VISIBLE);
        // INVISIBLE keeps the list's space while the empty text shows.
        recyclerView.setVisibility(hasDays ? View.VISIBLE : View.INVISIBLE);
        // The whole list was replaced, so the adapter is told everything changed.
        adapter.notifyDataSetChanged();
    }

    public class InboxDayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Gives listeners that hold only the adapter a way to the activity, as the confirm
         * listeners use for refresh.
         */
        public final inboxActivity activity = inboxActivity.this;
        /**
         * Black at alpha 30 of 255, drawn over the row while it shows as pressed.
         */
        public int pressedColor = Color.argb(30, 0, 0, 0);
        public int normalColor = Color.TRANSPARENT;

        @Override
        public int getItemViewType(int position) {
            return dayList.get(position).getItemType();
        }

        @Override
        public int getItemCount() {
            return dayList.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(inboxActivity.this);
            // Only 16 gets the today layout, and any other type falls through to the normal row.
            if (viewType == 16) {
                return new PinnedHolder(DayTodayBinding.inflate(inflater, parent, false));
            }
            return new NormalHolder(DayItemBinding.inflate(inflater, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            day d = dayList.get(position);
            TextView emoji;
            android.widget.ImageView icon;
            View content;
            // Only the normal row has the days-left and date-string fields. The last argument of
            // each listener differs between the two layouts.
            if (holder instanceof NormalHolder) {
                DayItemBinding b = ((NormalHolder) holder).binding;
                ((TextView) b.title).setText(d.getTitle());
                b.date.setText(d.getDate_target());
                ((TextView) b.hasText).setText(d.getDay_str());
                b.day.setText(d.getDate_str());
                emoji = b.emoji;
                icon = b.icon;
                content = b.content;
                content.setOnClickListener(new MultiClickListener(this, holder, d, 2));
                content.setOnLongClickListener(new DayLongClickListener(this, holder, position, d, 1));
                content.setOnTouchListener(new DayTouchListener(this, d, holder, 1));
            } else {
                DayTodayBinding b = ((PinnedHolder) holder).binding;
                ((TextView) b.title).setText(d.getTitle());
                b.date.setText(d.getDate_target());
                emoji = (TextView) b.emoji;
                icon = b.icon;
                content = b.content;
                content.setOnClickListener(new MultiClickListener(this, holder, d, 3));
                content.setOnLongClickListener(new DayLongClickListener(this, holder, position, d, 0));
                content.setOnTouchListener(new DayTouchListener(this, d, holder, 0));
            }
            // Set on every bind so a recycled row does not keep another day's shade.
            content.setBackgroundColor(d.isShowPressed() ? pressedColor : normalColor);
            // Emoji and icon are bound by the main screen's adapter, so both screens draw them
            // alike.
            MainActivity.MainDayAdapter.bindIcon(inboxActivity.this, d, emoji, icon);
        }

        /** A day row. */
        public class NormalHolder extends RecyclerView.ViewHolder {
            public final DayItemBinding binding;

            public NormalHolder(DayItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        /** A row of a day that is today. */
        public class PinnedHolder extends RecyclerView.ViewHolder {
            public final DayTodayBinding binding;

            public PinnedHolder(DayTodayBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
