package com.elderex.days.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import app.listeners.ClickDispatcher;
import app.ui2.UiHelper;

/**
 * Bottom sheet that picks how the main list is sorted (MMKV "sort_days": 0 by date, 1 by the
 * time a day was added). A pick is handled by ClickDispatcher kind 6.
 */
public class viewTypeDialog extends BottomPopupView {
    public int sortType = MMKV.defaultMMKV().decodeInt("sort_days", 0);
    public final List<ViewTypeItem> items = new ArrayList<>();

    public viewTypeDialog(@NonNull Context context) {
        super(context);
        items.add(new ViewTypeItem("按日期排序", 0));
        items.add(new ViewTypeItem("按添加时间排序", 1));
    }

    @Override
    public void p() {
        RecyclerView recyclerView = new RecyclerView(getContext());
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.setSpanSizeLookup(new ViewTypeSpanSizeLookup(this));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(new ViewTypeAdapter());
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static class ViewTypeItem {
        public final String title;
        public final int type;

        public ViewTypeItem(String title, int type) {
            this.title = title;
            this.type = type;
        }
    }

    public class ViewTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final viewTypeDialog outer = viewTypeDialog.this;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            int padding = UiHelper.dpToPx(parent.getContext(), 16.0f);
            text.setPadding(padding, padding, padding, padding);
            text.setGravity(Gravity.CENTER);
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewTypeItem item = items.get(position);
            TextView text = (TextView) holder.itemView;
            // The current choice is marked.
            text.setText(item.type == sortType ? "✓ " + item.title : item.title);
            text.setOnClickListener(new ClickDispatcher(this, item, 6));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
