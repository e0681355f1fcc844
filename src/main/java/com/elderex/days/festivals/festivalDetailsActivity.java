/*
 * Loads the enabled festivals dated today or later, nearest first, and shows each one as a
 * swipeable card. The pager opens on the card whose name equals the "title" extra. Before the
 * pager is set up, every festival is given its days-left text, formatted date and description, so
 * the adapter only copies stored values into views. The page callback keeps currentPosition on the
 * visible card. The save and share buttons pass this activity to task runnables.
 */
package com.elderex.days.festivals;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elderex.daysasd.R;

import org.litepal.LitePal;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.BaseActivity;
import app.callbacks.TaskRunnable2;
import holiday.FestivalData;
import ui.TaskRunnable;

/**
 * Cards of the coming festivals and solar terms, opened at the one named by extra "title": its
 * days left, date and description on its colour. Save draws the card into the gallery, share
 * hands its picture to another app.
 */
public class festivalDetailsActivity extends BaseActivity {

    public static int MODE;

    public Binding binding;
    public CardAdapter adapter;
    /**
     * Filled once in onCreate. Pager positions index straight into it, so it must not change
     * without notifying the adapter.
     */
    public List<festival> festivals;
    /**
     * Index of the shown card. It starts at the first festival whose name matches the title, or 0
     * when none matches or the title is null, and then follows whatever page the user swipes to.
     */
    public int currentPosition;
    public final Handler handler = new Handler();

    /** Views of activity_festival_details. */
    public static final class Binding {
        public final View root;
        public final ViewPager2 cardPager;

        Binding(View root) {
            this.root = root;
            cardPager = root.findViewById(R.id.card_pager);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new Binding(getLayoutInflater().inflate(R.layout.activity_festival_details, null, false));
        setContentView(binding.root);
        Calendar today = Calendar.getInstance();
        FestivalListTask.ensureYears(today.get(Calendar.YEAR));
        // Clears the time of day so that a festival whose weigh is today's midnight still passes
        // the filter below. By 15:00 it would fail that filter if the current time were kept.
        today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        today.set(Calendar.MILLISECOND, 0);
        // weigh holds the festival's time in milliseconds and is compared and ordered as such.
        // Ascending order puts the nearest festival at page 0.
        festivals = LitePal.where("weigh >= ? and enabled = 1", String.valueOf(today.getTimeInMillis())).order("weigh").find(festival.class);
        String title = getIntent().getStringExtra("title");
        for (int i = 0; i < festivals.size(); i++) {
            // Duplicate names resolve to the first match, which is the nearest.
            if (festivals.get(i).getName().equals(title)) {
                currentPosition = i;
                break;
            }
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年M月d日 EEEE", Locale.CHINA);
        for (festival item : festivals) {
            // Rounding rather than truncating absorbs a day shortened by a daylight-saving change:
            // 3 × 86400000 − 3600000 ms gives 2.96, which rounds to 3 days instead of 2.
            long days = Math.round((item.getWeigh() - today.getTimeInMillis()) / 86400000.0);
            item.setTime(days == 0 ? "就是今天" : "还有" + days + "天");
            // format accepts the millisecond count as a Number. Locale.CHINA puts the Chinese
            // weekday name after the date.
            item.setDate(dateFormat.format(item.getWeigh()));
            item.setContent(FestivalData.getDescription(item.getName()));
        }
        adapter = new CardAdapter();
        binding.cardPager.setAdapter(adapter);
        // Jumps without animation before the callback is registered, so currentPosition already
        // holds this index.
        binding.cardPager.setCurrentItem(currentPosition, false);
        binding.cardPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }
        });
    }

    public void back(View view) {
        finish();
    }

    public void save(View view) {
        new TaskRunnable(this, 8).run();
    }

    public void share(View view) {
        new TaskRunnable2(this, 16).run();
    }

    public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardHolder> {

        @NonNull
        @Override
        public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_festival_card, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CardHolder holder, int position) {
            festival item = festivals.get(position);
            // parseColor throws on a string it cannot read, so every festival name must map to a
            // valid colour string.
            holder.itemView.setBackgroundColor(Color.parseColor(FestivalData.getColor(item.getName())));
            holder.title.setText(item.getName());
            holder.dayHas.setText(item.getTime());
            holder.date.setText(item.getDate());
            holder.content.setText(item.getContent());
        }

        @Override
        public int getItemCount() {
            return festivals.size();
        }

        public class CardHolder extends RecyclerView.ViewHolder {
            public final TextView title;
            public final TextView dayHas;
            public final TextView date;
            public final TextView content;

            public CardHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title);
                dayHas = itemView.findViewById(R.id.day_has);
                date = itemView.findViewById(R.id.date);
                content = itemView.findViewById(R.id.content);
            }
        }
    }
}
