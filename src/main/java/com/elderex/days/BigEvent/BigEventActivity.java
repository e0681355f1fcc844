/*
 * Reads the day from the intent, builds its milestone list once in onCreate and shows it with
 * EventAdapter. buildEvents computes every milestone from the day's end time with Calendar
 * arithmetic and sorts them by time. distanceText turns each milestone into a day count from
 * midnight today. Rows pass taps and long presses, with the row's EventItem, to ClickDispatcher
 * and LongClickDispatcher; the back button goes through DispatchClickListener kind 2.
 */
package com.elderex.days.BigEvent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.database.day;
import com.elderex.daysasd.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.BaseActivity;
import app.common.DateUtils;
import app.days.ui.DispatchClickListener;
import app.listeners.ClickDispatcher;
import app.listeners.LongClickDispatcher;
import launcher.ActivityLauncher;

/**
 * Big events of a day (extra "day"): the day itself, every 100th day after it up to 1000, every
 * 1000th up to 10000, and the yearly anniversaries (birthdays for a birthday). A tap or long press
 * offers to share the event or to add it to the list as a day of its own.
 */
public class BigEventActivity extends BaseActivity {

    /** Number of yearly anniversaries listed (birthdays get a lifetime). */
    public static final int YEARS = 50;
    /**
     * Used in place of YEARS when the day's type is "1".
     */
    public static final int BIRTHDAY_YEARS = 100;

    public day currentDay;
    public ActivityLauncher launcher;
    public List<EventItem> events;
    public EventAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_event);
        launcher = new ActivityLauncher(this);
        currentDay = (day) getIntent().getSerializableExtra("day");
        // Type "1" marks a birthday, which switches the yearly entries to numbered birthdays and
        // to BIRTHDAY_YEARS of them.
        events = buildEvents(currentDay.getEndTime(), "1".equals(currentDay.getType()));

        ((TextView) findViewById(R.id.title)).setText(currentDay.getTitle());
        RecyclerView list = findViewById(R.id.recyclerView_target);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EventAdapter();
        list.setAdapter(adapter);
        findViewById(R.id.button_back).setOnClickListener(new DispatchClickListener(adapter, 2));
    }

    /** The events from base on, sorted by time. */
    public static List<EventItem> buildEvents(long base, boolean birthday) {
        List<EventItem> items = new ArrayList<>();
        // The day itself is entry type 3 with an empty label. Every other entry adds a positive
        // amount to base, so it stays first after sorting.
        items.add(new EventItem("", base, 3));
        Calendar calendar = Calendar.getInstance();
        // The step is 100 below 1000 and 1000 from there, so n runs 100, 200 … 900, 1000, 2000 …
        // 10000, giving 19 entries.
        for (int n = 100; n <= 10000; n += n < 1000 ? 100 : 1000) {
            // The calendar is reset to base on each pass, so each offset counts from the day, not
            // from the previous entry.
            calendar.setTimeInMillis(base);
            // Adding DAY_OF_MONTH rolls over months and years: 100 days from 1 January lands on 11
            // April in a non-leap year.
            calendar.add(Calendar.DAY_OF_MONTH, n);
            items.add(new EventItem(n + "天", calendar.getTimeInMillis(), 0));
        }
        int years = birthday ? BIRTHDAY_YEARS : YEARS;
        for (int y = 1; y <= years; y++) {
            calendar.setTimeInMillis(base);
            // Calendar pins the day of month when adding years, so an anniversary of 29 February
            // falls on 28 February in non-leap years.
            calendar.add(Calendar.YEAR, y);
            items.add(birthday ? new EventItem(y + "岁生日", calendar.getTimeInMillis(), 2)
                    : new EventItem(y + "周年", calendar.getTimeInMillis(), 1));
        }
        // Sorting interleaves the day counts with the anniversaries: 300 days comes before the
        // first anniversary and 400 days after it.
        items.sort((a, b) -> Long.compare(a.time, b.time));
        return items;
    }

    /** "还有N天", "就是今天" or "已过N天", counted from the start of today. */
    public static String distanceText(long time) {
        Calendar today = Calendar.getInstance();
        // The time of day is cleared so every event is measured from midnight today. A positive
        // count gives 还有N天, and a negative count gives 已过 with the sign dropped.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        int days = DateUtils.daysBetween(today.getTimeInMillis(), time);
        if (days == 0) {
            return "就是今天";
        }
        return days > 0 ? "还有" + days + "天" : "已过" + (-days) + "天";
    }

    /**
     * One milestone: label follows the day's title (type 3, the day itself, has none); type 0 is a
     * day count, 1 an anniversary, 2 a birthday.
     */
    public static class EventItem {
        public final String label;
        public final long time;
        public final int type;

        public EventItem(String label, long time, int type) {
            this.label = label;
            this.time = time;
            this.type = type;
        }
    }

    public class EventAdapter extends RecyclerView.Adapter<EventAdapter.EventHolder> {

        public final BigEventActivity outer = BigEventActivity.this;

        @NonNull
        @Override
        public EventHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new EventHolder(LayoutInflater.from(outer).inflate(R.layout.item_big_event, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull EventHolder holder, int position) {
            EventItem item = events.get(position);
            // The day itself shows only the title; other rows append their label, as in the title
            // followed by " 100天".
            holder.title.setText(item.type == 3 ? currentDay.getTitle() : currentDay.getTitle() + " " + item.label);
            holder.date.setText(DateUtils.format(item.time, DateUtils.chineseDateFormat) + " "
                    + DateUtils.weekdayName(item.time) + " · " + distanceText(item.time));
            // Listeners are replaced on every bind, so a recycled row acts on the item it now
            // shows.
            holder.itemView.setOnClickListener(new ClickDispatcher(this, item, 0));
            holder.itemView.setOnLongClickListener(new LongClickDispatcher(this, item, 0));
        }

        @Override
        public int getItemCount() {
            return events.size();
        }

        public class EventHolder extends RecyclerView.ViewHolder {
            public final TextView title;
            public final TextView date;

            public EventHolder(@NonNull View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title);
                date = itemView.findViewById(R.id.date);
            }
        }
    }
}
