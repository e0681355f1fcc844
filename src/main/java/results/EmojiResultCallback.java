package results;

import android.content.Intent;

import com.elderex.days.database.day;
import com.elderex.days.dayList.DayListActivity;

import app.sync.SyncUtils;
import launcher.ActivityLauncher;

/**
 * Result of the emoji chooser opened from a day's emoji page: the chosen emoji (extra "emoji")
 * becomes the day's emoji, is stored and shown on the page, and the main list is told to reload
 * (broadcast "MainActivity", action 4).
 */
public final class EmojiResultCallback implements ActivityLauncher.Callback {
    public final DayListActivity.DayAdapter adapter;
    public final DayListActivity.DayAdapter.EmojiViewHolder holder;
    public final day item;

    public EmojiResultCallback(DayListActivity.DayAdapter adapter, DayListActivity.DayAdapter.EmojiViewHolder holder, day item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onResult(Object resultCode, Object data) {
        Intent intent = (Intent) data;
        if (intent == null || intent.getStringExtra("emoji") == null) {
            return;
        }
        String emoji = intent.getStringExtra("emoji");
        item.setEmoji(emoji);
        item.setNeed_sycn(1);
        item.update(item.getId());
        SyncUtils.uploadDaysInBackground();
        holder.binding.emoji.setText(emoji);
        Intent refresh = new Intent();
        refresh.putExtra("action", 4);
        refresh.setAction("MainActivity");
        adapter.outer.sendBroadcast(refresh);
    }
}
