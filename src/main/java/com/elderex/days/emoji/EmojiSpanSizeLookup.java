package com.elderex.days.emoji;

import androidx.recyclerview.widget.GridLayoutManager;

/** Category headers of the emoji grid take a whole row; emojis take one cell. */
public class EmojiSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final emojiChooseActivity activity;

    public EmojiSpanSizeLookup(emojiChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        return activity.adapter.items.get(position).type == 0 ? 1 : 3;
    }
}
