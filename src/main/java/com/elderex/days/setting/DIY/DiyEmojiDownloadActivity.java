/*
 * Lists downloadable emoji font packs, shows which ones are already on disk and which one is
 * active, and lets the user download or pick one. onCreate parses a fixed tagged string into
 * EmojiItem records. It then checks each record's .ttf file under AppState.emojiDir and marks the
 * item whose key matches the stored "emoji_key_used" value as in use. EmojiAdapter draws
 * emojiItems and hands clicks, long clicks and button presses to outside listener classes, passing
 * itself, the item and its position. broadcastRefresh reloads the emoji settings and sends an
 * action-6 broadcast to three action names so other screens can react.
 */
package com.elderex.days.setting.DIY;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixuea.android.downloader.DownloadService;
import com.ixuea.android.downloader.callback.DownloadManager;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import app.BaseActivity;

import app.ui.binding.ActivityEmojiDownloadBinding;
import app.ui.binding.ItemEmojiDownloadBinding;

import app.actions.DownloadClickListener;
import app.actions.ListItemClickListener;

import app.gallery.ItemLongClickListener;

import app.callbacks.QueryBuilder;
import app.callbacks.ViewCallback;

import app.common.DialogHelper;
import app.common.PayDialog;

import app.report.ThemeUtils;

import state.AppState;

import emoji.EmojiSettings;

import calendar.LunarCalendar;

import launcher.ActivityLauncher;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DiyEmojiDownloadActivity extends BaseActivity {
    public static final int defaultCode = 0;

    /**
     * Obtained from the application context in onCreate, so it stays null until onCreate runs and
     * does not hold this activity.
     */
    public DownloadManager downloadService;

    public void back(View view) {
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The global flag is written before recreate(), so the rebuilt activity sees matching
        // values and does not rebuild again for the same mode.
        if (AppState.nightMode != LunarCalendar.isNightMode(this)) {
            AppState.nightMode = LunarCalendar.isNightMode(this);
            recreate(); // 重建Activity
        }
    }

    public void show(View view) {
        // 显示免责声明对话框
        DialogHelper aboutDialog = new DialogHelper();
        // Both the confirm and cancel callbacks only dismiss the dialog; showing the disclaimer
        // changes no state.
        aboutDialog.showTipsDialogWithColor(this, "免责声明", "朝花夕拾所用的EMOJI库均收集于互联网。\n\n如导致您的权益受损，请联系邮箱support@mail.example", // 消息内容
                "确定", PayDialog.getIconColor(), new DialogHelper.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        aboutDialog.dialog.dismiss();
                    }

                    @Override
                    public void cancel() {
                        aboutDialog.dialog.dismiss();
                    }
                });

    }

    // 数据模型
    public class EmojiItem {
        public String title;
        public String sizeText;
        public String filePath;
        public String url;
        public String key;
        /**
         * At startup at most one item gets this flag, because the four keys in the data string all
         * differ.
         */
        public boolean inUse = false;
        /**
         * Index in parse order; getItemId returns it.
         */
        public int position;
        public boolean downloaded = false;
        public int iconRes; // 对应的图标资源
    }

    // 适配器
    public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {
        /**
         * Both fields refer to the same enclosing activity instance, so code that holds only the
         * adapter can reach the activity.
         */
        public final DiyEmojiDownloadActivity activity = DiyEmojiDownloadActivity.this;
        public final DiyEmojiDownloadActivity outer = DiyEmojiDownloadActivity.this;

        @Override
        public EmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemEmojiDownloadBinding binding = ItemEmojiDownloadBinding.inflate(LayoutInflater.from(DiyEmojiDownloadActivity.this), parent, false);
            return new EmojiViewHolder(binding);
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public void onBindViewHolder(EmojiViewHolder holder, @SuppressLint("RecyclerView") int position) {
            EmojiItem item = emojiItems.get(position);

            // 设置图标和文本
            holder.binding.imageView42.setImageResource(item.iconRes);
            holder.binding.title.setText(item.title);
            holder.binding.size.setText(item.sizeText);
            // Three display states. In use shows a disabled "使用中" button and hides the size. Not
            // downloaded shows the size and an enabled download button. Downloaded but unused
            // hides the button and replaces the size text with "已下载".
            if (item.inUse) {
                holder.binding.size.setVisibility(View.GONE);
                holder.binding.button.setVisibility(View.VISIBLE);
                holder.binding.button.setEnabled(false);
                holder.binding.button.setText("使用中");
                holder.binding.size.setText("已下载");
            } else {
                holder.binding.size.setVisibility(View.VISIBLE);
                //设置按钮
                if (!item.downloaded) {
                    holder.binding.button.setVisibility(View.VISIBLE);
                    holder.binding.button.setEnabled(true);
                    holder.binding.button.setText("下载");
                } else {
                    holder.binding.button.setVisibility(View.GONE);
                    holder.binding.size.setText("已下载");
                }
            }


            // 设置点击监听
            holder.binding.itemLayout.setOnLongClickListener(new ItemLongClickListener(this, item, position, 1));
            holder.binding.itemLayout.setOnClickListener(new ListItemClickListener(this, position, item, 2));

            holder.binding.button.setOnClickListener(new DownloadClickListener(this, holder, item, position));
        }

        @Override
        public int getItemCount() {
            return emojiItems.size();
        }

        @Override
        public long getItemId(int position) {
            // Items are appended in the same order as their index is counted, so this id equals
            // the adapter position.
            return emojiItems.get(position).position;
        }

        public class EmojiViewHolder extends RecyclerView.ViewHolder {
            public ItemEmojiDownloadBinding binding;

            public EmojiViewHolder(ItemEmojiDownloadBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }


    public ActivityEmojiDownloadBinding binding;

    {
        // 仅构造，结果不保留
        new ActivityLauncher(this);
    }

    public ArrayList<EmojiItem> emojiItems = new ArrayList<>();
    /**
     * Stays -1 when no pack is in use, which happens when the saved key is absent or its font file
     * is missing.
     */
    public int selectedIndex = -1;
    /**
     * Replaced in onCreate by the stored value, which may be absent.
     */
    public String usedKey = "";
    public final Map<String, Integer> iconResources = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LunarCalendar.applyTheme(this);
        binding = ActivityEmojiDownloadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        downloadService = DownloadService.getDownloadManager(getApplicationContext());
        // 图标资源映射
        iconResources.put("emoji_android", R.drawable.ic_android);
        iconResources.put("emoji_apple", R.drawable.ic_ios);
        iconResources.put("emoji_twitter", R.drawable.ic_twitter);
        iconResources.put("emoji_firefox", R.drawable.ic_firefox);
        // 初始化EMOJI列表
        usedKey = MMKV.defaultMMKV().decodeString("emoji_key_used");
        // Records are separated by the marker "分割", and each field is wrapped by the same tag on
        // both sides. For example, the first record yields title Android最新表情库, size 9.8MB and key
        // emoji_android.
        String data = "<title>Android最新表情库<title><size>9.8MB<size><key>emoji_android<key> 分割" + "<title>Apple表情库<title><size>33.4MB<size><key>emoji_apple<key> 分割" + "<title>Twitter线条风表情库<title><size>12.7MB<size><key>emoji_twitter<key> 分割" + "<title>火狐表情库<title><size>13.6MB<size><key>emoji_firefox<key>";
        String[] strings = data.split("分割");
        int i = 0;
        for (String string : strings) {
            // Skips empty pieces so that i still matches the list index of each added item.
            if (!string.isEmpty()) {
                String title = ThemeUtils.substringBetween(string, "<title>", "<title>");
                String size = ThemeUtils.substringBetween(string, "<size>", "<size>");
                String key = ThemeUtils.substringBetween(string, "<key>", "<key>");

                // 创建EmojiItem对象
                EmojiItem item = new EmojiItem();
                item.title = title;
                item.sizeText = size;
                item.position = i;
                // For example, key emoji_apple gives emojiDir + "emoji_apple.ttf". The downloaded
                // flag reflects only whether that file exists when the screen is created.
                item.filePath = AppState.emojiDir + key + ".ttf";
                item.downloaded = new File(item.filePath).exists();
                // The download address is built the same way: a fixed base, then the key, then
                // ".ttf".
                item.url = QueryBuilder.concat("https://files.example/app/days/emoji/", key, ".ttf");
                item.key = key;

                // 检查是否是已使用的表情库
                if (key.equals(usedKey) && item.downloaded) {
                    selectedIndex = i;
                    item.inUse = true;
                }

                // 设置对应的图标资源
                if (iconResources.containsKey(key)) {
                    item.iconRes = iconResources.get(key);
                } else {
                    item.iconRes = R.drawable.ic_android; // 默认图标
                }

                // 添加到列表
                emojiItems.add(item);
                // Incremented only for added items, so position values run 0 to 3 with no gaps.
                i++;
            }
        }

        // 设置适配器
        EmojiAdapter adapter = new EmojiAdapter();
        binding.recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);

        // 设置回弹监听
        binding.scrollView.setSpringListener(new ViewCallback(this, 15));
    }

    /**
     * Reloads the emoji settings before broadcasting, so the new state is already loaded when
     * receivers handle action 6. The same extra goes to three separate action names.
     */
    public static void broadcastRefresh(DiyEmojiDownloadActivity activity) {
        EmojiSettings.reload();
        // 发送广播
        Intent intent1 = new Intent();
        intent1.putExtra("action", 6);
        intent1.setAction("MainActivity");
        activity.sendBroadcast(intent1);
        Intent intent = new Intent();
        intent.putExtra("action", 6);
        intent.setAction("emojiChooseActivity");
        activity.sendBroadcast(intent);
        Intent intent3 = new Intent();
        intent3.putExtra("action", 6);
        intent3.setAction("DayListActivity");
        activity.sendBroadcast(intent3);
    }
}
