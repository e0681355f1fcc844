package com.elderex.days.emoji;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.daysasd.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.BaseActivity;
import app.common.PayDialog;
import app.dayevents.MultiClickListener;
import app.dayevents.MultiEditorActionListener;
import app.days.ui.MultiClickListener2;
import calendar.LunarCalendar;
import emoji.EmojiSettings;

/**
 * Emoji chooser: a strip of categories (random pick first, font packs last) over a grid of the
 * Unicode emojis grouped by category, with a search by name. The chosen emoji goes back to the
 * caller as the result extra "emoji".
 */
public class emojiChooseActivity extends BaseActivity {
    public static int requestCode;

    /** Unicode ranges of the categories, in strip order. */
    static final String[] CATEGORY_NAMES = {"笑脸", "手势", "爱心", "动物", "植物", "食物", "庆祝", "运动", "交通"};
    static final int[][] CATEGORY_RANGES = {{0x1F600, 0x1F64F}, {0x1F446, 0x1F450}, {0x1F493, 0x1F49F},
            {0x1F400, 0x1F43C}, {0x1F330, 0x1F344}, {0x1F345, 0x1F37F}, {0x1F380, 0x1F393},
            {0x1F3C0, 0x1F3CA}, {0x1F680, 0x1F6A4}};

    public RecyclerView recyclerView;
    public RecyclerView categoryList;
    public ChooseAdapter adapter;
    public EmojiAdapter categoryAdapter;
    /** Every grid entry: a header (type 1) before the emojis (type 0) of each category. */
    public List<EmojiChoice> allEmojis = new ArrayList<>();
    /** What the random pick draws from. */
    public List<EmojiChoice> items = allEmojis;
    public List<EmojiItem> emojiItems = new ArrayList<>();
    public int selectedIndex = 1;
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Action 6: another emoji font pack was chosen.
            if (intent.getIntExtra("action", 0) == 6) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    public static class EmojiChoice {
        public final String emoji;
        public final String title;
        public final int type;

        public EmojiChoice(String emoji, String title, int type) {
            this.emoji = emoji;
            this.title = title;
            this.type = type;
        }
    }

    public static class EmojiItem {
        public String name;
        public String emoji;
        public boolean selected;
        /** Grid index of the category's header. */
        public int position;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LunarCalendar.applyTheme(this);
        setContentView(R.layout.activity_emoji_choose);
        loadEmojis();
        recyclerView = findViewById(R.id.recyclerView);
        categoryList = findViewById(R.id.category_list);
        adapter = new ChooseAdapter();
        adapter.items = allEmojis;
        GridLayoutManager grid = new GridLayoutManager(this, 3);
        grid.setSpanSizeLookup(new EmojiSpanSizeLookup(this));
        recyclerView.setLayoutManager(grid);
        recyclerView.setAdapter(adapter);
        categoryAdapter = new EmojiAdapter();
        categoryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        categoryList.setAdapter(categoryAdapter);

        EditText input = findViewById(R.id.search_input);
        View clear = findViewById(R.id.button_clear);
        clear.setOnClickListener(new MultiClickListener(this, clear, input, 1));
        input.setOnEditorActionListener(new MultiEditorActionListener(this, input, clear, 1));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString());
            }
        });
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, new IntentFilter("emojiChooseActivity"), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter("emojiChooseActivity"));
        }
    }

    /** Builds the grid and the category strip from the Unicode ranges. */
    public void loadEmojis() {
        EmojiItem random = new EmojiItem();
        random.name = "随机";
        random.emoji = "🎲";
        emojiItems.add(random);
        for (int c = 0; c < CATEGORY_NAMES.length; c++) {
            EmojiItem category = new EmojiItem();
            category.name = CATEGORY_NAMES[c];
            category.position = allEmojis.size();
            allEmojis.add(new EmojiChoice("", CATEGORY_NAMES[c], 1));
            for (int cp = CATEGORY_RANGES[c][0]; cp <= CATEGORY_RANGES[c][1]; cp++) {
                if (Character.isDefined(cp)) {
                    String emoji = new String(Character.toChars(cp));
                    if (category.emoji == null) {
                        category.emoji = emoji;
                    }
                    allEmojis.add(new EmojiChoice(emoji, Character.getName(cp).toLowerCase(Locale.ROOT), 0));
                }
            }
            category.selected = c == 0;
            emojiItems.add(category);
        }
        EmojiItem fonts = new EmojiItem();
        fonts.name = "换一种表情风格";
        fonts.emoji = "🎨";
        emojiItems.add(fonts);
    }

    /** Every emoji of the chooser, one item each (what a random emoji is drawn from). */
    public static List<EmojiItem> emojiList() {
        List<EmojiItem> list = new ArrayList<>();
        for (int[] range : CATEGORY_RANGES) {
            for (int cp = range[0]; cp <= range[1]; cp++) {
                if (Character.isDefined(cp)) {
                    EmojiItem item = new EmojiItem();
                    item.emoji = new String(Character.toChars(cp));
                    item.name = Character.getName(cp).toLowerCase(Locale.ROOT);
                    list.add(item);
                }
            }
        }
        return list;
    }

    /** Shows the emojis whose name contains the keyword; an empty keyword shows everything. */
    public void search(String keyword) {
        String key = keyword.trim().toLowerCase(Locale.ROOT);
        findViewById(R.id.button_clear).setVisibility(key.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        List<EmojiChoice> found = new ArrayList<>();
        for (EmojiChoice choice : allEmojis) {
            if (key.isEmpty() || choice.type == 0 && choice.title.contains(key)) {
                found.add(choice);
            }
        }
        adapter.items = found;
        adapter.notifyDataSetChanged();
        findViewById(R.id.empty).setVisibility(found.isEmpty() ? View.VISIBLE : View.INVISIBLE);
    }

    /** Hands the emoji back to the caller. */
    public void chooseEmoji(String emoji) {
        Intent data = new Intent();
        data.putExtra("emoji", emoji);
        setResult(RESULT_OK, data);
        finish();
    }

    public void back(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    static TextView cell(Context context, float size) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(size);
        text.setPadding(24, 16, 24, 16);
        return text;
    }

    /** The emoji grid. */
    public class ChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<EmojiChoice> items;

        @Override
        public int getItemViewType(int position) {
            return items.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView text = cell(emojiChooseActivity.this, viewType == 0 ? 30 : 14);
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            EmojiChoice choice = items.get(position);
            TextView text = (TextView) holder.itemView;
            if (choice.type != 0) {
                text.setText(choice.title);
                text.setOnClickListener(null);
                return;
            }
            text.setTypeface(EmojiSettings.useCustomFont ? EmojiSettings.typeface : null);
            text.setText(choice.emoji);
            text.setOnClickListener(v -> chooseEmoji(choice.emoji));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /** The category strip. */
    public class EmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final emojiChooseActivity activity = emojiChooseActivity.this;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(cell(activity, 14)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            EmojiItem item = emojiItems.get(position);
            TextView text = (TextView) holder.itemView;
            text.setText(item.name);
            text.setTextColor(item.selected ? PayDialog.getIconColor() : Color.GRAY);
            text.setOnClickListener(new MultiClickListener2(this, position, item, 2));
        }

        @Override
        public int getItemCount() {
            return emojiItems.size();
        }
    }
}
