/*
 * Adapts a list of places for a RecyclerView and always appends one footer row, so the count is
 * the item count plus one. Item rows show the name, show the detail only when it is non-empty and
 * show the icon only for the selected place. They pass clicks to a MultiClickListener2 built with
 * this adapter, the position and the item. The footer instead shows the text for loadState and
 * takes no clicks.
 */
package com.elderex.days.galleryCircle.location;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.daysasd.R;

import java.util.ArrayList;
import java.util.List;

import app.days.ui.MultiClickListener2;
import app.listeners2.LocationItem;

/**
 * Places with a footer row that tells the paging state: 1 loading, 2 more to load, 3 all loaded.
 */
public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.LocationHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, LocationItem item);
    }

    public final List<LocationItem> items = new ArrayList<>();
    public final OnItemClickListener listener;
    /**
     * Any value other than 1 or 3 leaves the footer blank, so the default 2 shows an empty footer.
     */
    public int loadState = 2;

    public LocationAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // The footer always sits at index items.size(), so only that row is rebound.
        notifyItemChanged(items.size());
    }

    @NonNull
    @Override
    public LocationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LocationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LocationHolder holder, int position) {
        // Footer and items share one layout, so a recycled holder may still carry an item's
        // visible views and click listener. Both are reset here.
        if (position == items.size()) {
            holder.title.setText(loadState == 1 ? "加载中..." : loadState == 3 ? "没有更多了" : "");
            holder.content.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
            return;
        }
        LocationItem item = items.get(position);
        holder.title.setText(item.name);
        holder.content.setText(item.detail);
        // detail must not be null. An empty detail hides the second line.
        holder.content.setVisibility(item.detail.isEmpty() ? View.GONE : View.VISIBLE);
        holder.icon.setVisibility(item.selected ? View.VISIBLE : View.GONE);
        // A new listener is built on every bind and captures the position at bind time.
        holder.itemView.setOnClickListener(new MultiClickListener2(this, position, item, 4));
    }

    @Override
    public int getItemCount() {
        // The extra row means even an empty list still shows the footer.
        return items.size() + 1;
    }

    public static class LocationHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView content;
        public final ImageView icon;

        public LocationHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            content = itemView.findViewById(R.id.content);
            icon = itemView.findViewById(R.id.icon);
        }
    }
}
