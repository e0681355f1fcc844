package app.callbacks2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elderex.days.database.day;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.emoji.emojiChooseActivity;

import app.ui2.UiHelper;
import results.EmojiResultCallback;

/**
 * Always returns true, so the long click is consumed. Case 0 must stay in step with
 * SaveImageLongClickListener.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int type;
    public final Object owner;
    public final Object data;
    public final Object holder;

    public ItemLongClickListener(Object owner, Object data, Object holder, int type) {
        this.type = type;
        this.owner = owner;
        this.data = data;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (type) {
            default:
                DayListActivity.DayAdapter adapter = (DayListActivity.DayAdapter) owner;
                DayListActivity.DayAdapter.EmojiViewHolder viewHolder = (DayListActivity.DayAdapter.EmojiViewHolder) data;
                day item = (day) holder;
                Intent intent = new Intent(adapter.outer, emojiChooseActivity.class);
                // EmojiResultCallback gets the adapter, holder and day, so the chosen emoji can be
                // applied to that page.
                adapter.outer.launcher.launch(intent, new EmojiResultCallback(adapter, viewHolder, item));
                break;
        }
        return true;
    }
}
