/*
 * Lays out the card popup's list as a header, then the card rows, then an optional add-card row,
 * mapping each position to one of them through getHeaderCount and cardCount. Rows are built fresh
 * on every getView call. The header's action passes its clicks to every toggle listener, and the
 * selected card is drawn in blue unless editing.
 */
package app.payment.card;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import units.Dimens;

/**
 * Rows of the card popup: a header (title and an action that switches edit mode), one row per
 * bound card ("bank" and "pan" of its map), then the add-card row labelled hint.
 */
public final class CardListAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Each map gives one row; null counts as no cards.
     */
    public final List<Map<String, Object>> cards;
    /** Text of the add-card row; an empty one leaves the row out. */
    public String hint;
    public final List<View.OnClickListener> toggleListeners = new ArrayList<>();
    public String title;
    public String actionText;
    /**
     * A list position, not an index into cards: with the one header row, card 0 sits at position
     * 1.
     */
    public int selected;
    public boolean editing;

    public CardListAdapter(Context context, List<Map<String, Object>> cards, String title, String addText,
                           String actionText, int selected, int mode) {
        this.context = context;
        this.cards = cards;
        this.title = title;
        this.hint = addText;
        this.actionText = actionText;
        this.selected = selected;
        // Any nonzero mode starts the list in edit mode.
        this.editing = mode != 0;
    }

    public int getHeaderCount() {
        return 1;
    }

    public int cardCount() {
        return cards == null ? 0 : cards.size();
    }

    public boolean isCardItem(int position) {
        // Example: two cards with a hint give position 0 the header, 1 and 2 the cards and 3 the
        // add-card row; only 1 and 2 pass.
        return position >= getHeaderCount() && position < getHeaderCount() + cardCount();
    }

    /** The text of a card row: bank and card number; "" for other rows. */
    public String getLabel(int position) {
        if (!isCardItem(position)) {
            return "";
        }
        Map<String, Object> card = cards.get(position - getHeaderCount());
        Object bank = card.get("bank");
        Object pan = card.get("pan");
        return (bank == null ? "" : bank) + " " + (pan == null ? "" : pan);
    }

    @Override
    public int getCount() {
        return getHeaderCount() + cardCount() + (TextUtils.isEmpty(hint) ? 0 : 1);
    }

    @Override
    public Object getItem(int position) {
        // The header and the add-card row have no item.
        return isCardItem(position) ? cards.get(position - getHeaderCount()) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused: each call builds a new row.
        int pad = Dimens.dp(context, 10);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        row.setBackgroundColor(Color.WHITE);
        TextView text = new TextView(context);
        text.setTextSize(16);
        text.setTextColor(0xff333333);
        row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (position == 0) {
            text.setText(title);
            TextView action = new TextView(context);
            action.setTextSize(16);
            action.setTextColor(0xff0a6fcc);
            action.setText(actionText);
            // The list is read at click time, so listeners added after the row was built still get
            // the click.
            action.setOnClickListener(v -> {
                for (View.OnClickListener listener : toggleListeners) {
                    listener.onClick(v);
                }
            });
            row.addView(action);
        } else if (isCardItem(position)) {
            text.setText(getLabel(position));
            // In edit mode no row is highlighted.
            if (!editing && position == selected) {
                text.setTextColor(0xff0a6fcc);
            }
        } else {
            // Any other position is the add-card row.
            text.setText(hint);
        }
        return row;
    }
}
