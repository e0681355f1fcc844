package app.payment.card;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Content of the card popup: the card list at the bottom; a tap on a row goes to itemListeners, a
 * tap outside the list to dismissListeners.
 */
public final class CardListPopup extends FrameLayout {
    public final ListView listView;
    public final List<AdapterView.OnItemClickListener> itemListeners = new ArrayList<>();
    public final List<View.OnClickListener> dismissListeners = new ArrayList<>();

    public CardListPopup(Context context, CardListAdapter adapter) {
        super(context);
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            for (AdapterView.OnItemClickListener listener : itemListeners) {
                listener.onItemClick(parent, view, position, id);
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setOnClickListener(v -> {
            for (View.OnClickListener listener : dismissListeners) {
                listener.onClick(v);
            }
        });
    }
}
