/*
 * Shows a list of day records in a RecyclerView, one item_event row per entry, each displaying the
 * day's title. The days list is read directly for the count and for binding, so anyone changing it
 * must notify the adapter for rows to update.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.database.day;
import com.elderex.daysasd.R;

import java.util.ArrayList;
import java.util.List;

import utils.FileUtils;
import app.callbacks2.ItemClickListener;

public class DayAdapter extends RecyclerView.Adapter<DayAdapter.DayViewHolder> {
    public List<day> days = new ArrayList<>();
    public OnDayClickListener listener;

    @Override
    public void onBindViewHolder(@NonNull DayViewHolder holder, int position) {
        day day = days.get(position);
        holder.title.setText(day.getTitle());
        // A new click listener is attached on every bind, holding the adapter, this day and the
        // holder, so a recycled row always carries the day now bound to it.
        holder.itemView.setOnClickListener(new ItemClickListener(this, day, holder, 2));

    }

    @NonNull
    @Override
    public DayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DayViewHolder(FileUtils.inflate(parent, R.layout.item_event, parent, false));

    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    public interface OnDayClickListener {


    }

    public class DayViewHolder extends RecyclerView.ViewHolder {
        /**
         * The only child view the holder keeps a reference to.
         */
        public TextView title;

        public DayViewHolder(@NonNull View view) {
            super(view);
            view.findViewById(R.id.item_layout);
            title = view.findViewById(R.id.title);
            view.findViewById(R.id.divider);

        }
    }

}
