/*
 * Bottom sheet that lists AlbumItem titles in a vertical RecyclerView and reports a tap through
 * chooseListener. Each bound row gets an ItemClickListener carrying its position and item, which
 * reaches back to this dialog through ItemAdapter.dialog. When q() runs with a dismiss listener
 * set, that listener's activity is finished.
 */
package com.elderex.days.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import display.ScreenUtils;

import com.lxj.xpopup.core.BottomPopupView;
import com.elderex.days.tableWidgets.list_widget.BoxChooseActivity.BoxChooseListener;
import com.elderex.daysasd.R;

import java.util.ArrayList;

import model.AlbumItem;

public class bottomItemChooseDialog extends BottomPopupView {

    /**
     * Receives the tapped row's position and title; it is set from the constructor argument.
     */
    public com.elderex.days.dialog.OnChooseListener chooseListener;
    public OnDismissListener dismissListener;
    public Context context;
    /**
     * The adapter reads this list live rather than a copy, so it must be non-null when p() builds
     * the adapter.
     */
    public ArrayList<AlbumItem> items;

    public bottomItemChooseDialog(@NonNull Context context, com.elderex.days.dialog.OnChooseListener longClickItemListener, ArrayList<AlbumItem> items) {
        super(context);
        this.context = context;
        chooseListener = longClickItemListener;
        this.items = items;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.bottom_item_choose;
    }

    @Override
    public int getMaxHeight() {
        return (int) (ScreenUtils.getScreenHeight(getContext()) * 0.85f);
    }

    @Override
    public void p() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView_target);
        //竖直线性布局
        LinearLayoutManager llmanager = new LinearLayoutManager(context);
        llmanager.setOrientation(RecyclerView.VERTICAL);
        ItemAdapter adapter = new ItemAdapter();
        recyclerView.setAdapter(adapter);
        //设置布局
        recyclerView.setLayoutManager(llmanager);

    }

    public void setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface OnDismissListener {

    }

    @Override
    public void q() {
        // The cast needs the registered listener to be a BoxChooseListener; any other
        // OnDismissListener implementation throws ClassCastException here.
        if (dismissListener != null) {
            ((BoxChooseListener) dismissListener).activity.finish();
        }
    }

    /**
     * Nested alias of the package-level OnChooseListener that adds no methods, so its
     * implementations fit the constructor parameter.
     */
    public interface OnChooseListener extends com.elderex.days.dialog.OnChooseListener {
    }

    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

        // The owning dialog, used by ItemClickListener
        final bottomItemChooseDialog dialog = bottomItemChooseDialog.this;

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            AlbumItem item = items.get(position);
            holder.titleText.setText(item.title);
            // A new listener is made on each bind, so it carries the position and item as they
            // were at bind time.
            holder.itemContainer.setOnClickListener(new ItemClickListener(this, position, item));
        }

        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choose_only_text, parent, false));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            public TextView titleText;
            /**
             * The whole row container takes the click, not just the title text.
             */
            public View itemContainer;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.title);
                itemContainer = itemView.findViewById(R.id.item);
            }
        }
    }


}
