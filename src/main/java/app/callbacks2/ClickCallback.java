/*
 * Handles a click on a festival list row. Every kind takes the default branch, which reaches the
 * owning festivalsActivity through the adapter and starts festivalDetailsActivity with the
 * festival's name as the "title" extra.
 */
package app.callbacks2;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.festivals.festival;
import com.elderex.days.festivals.festivalDetailsActivity;
import com.elderex.days.festivals.festivalsActivity;

/** Row click of a list, picked by kind: 3 opens the details of a festival row by its name. */
public final class ClickCallback implements View.OnClickListener {
    public final RecyclerView.Adapter<?> adapter;
    public final Object item;
    public final int kind;

    public ClickCallback(RecyclerView.Adapter<?> adapter, Object item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            default: {
                // The adapter must be a festivalsActivity.FestivalAdapter and the item a festival;
                // any other pair throws ClassCastException when the row is clicked.
                festivalsActivity activity = ((festivalsActivity.FestivalAdapter) adapter).activity;
                Intent intent = new Intent(activity, festivalDetailsActivity.class);
                intent.putExtra("title", ((festival) item).getName());
                activity.startActivity(intent);
            }
        }
    }
}
