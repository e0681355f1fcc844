/*
 * Bottom sheet for choosing one color from a fixed list of hex values shown in a six-column grid.
 * p() builds the list, marks the entry equal to selectedColor as selected and records its index,
 * then attaches the adapter. Swatch taps go to a ListItemClickListener, and the confirm button
 * goes to an ActionClickListener with code 9. setButtonColor tints the confirm button per state.
 */
package com.elderex.days.dialog;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ListItemClickListener;
import app.days.ui.ActionClickListener;
import app.report.ThemeUtils;

import display.ScreenUtils;

import com.google.android.material.button.MaterialButton;
import com.lxj.xpopup.core.BottomPopupView;
import com.elderex.daysasd.R;

import helper.ColorListHelper;

import java.util.ArrayList;
import java.util.List;

public class colorPickerDialog extends BottomPopupView {

    public RecyclerView colorRecycler;
    public MaterialButton confirmButton;
    public List<ColorItem> colors;

    /**
     * Matched with String.equals, which is case-sensitive, so it must use the same spelling as the
     * list entries to be found.
     */
    public String selectedColor;
    /**
     * Index in colors of the preselected entry; if selectedColor matches nothing, it keeps its
     * previous value, 0 by default.
     */
    public int selectedIndex;

    protected colorPickerDialog() {
        super(null);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.bottom_colorpicker;
    }

    @Override
    public int getMaxHeight() {
        return ScreenUtils.getScreenHeight(getContext());
    }

    @Override
    public void p() {
        setChildrenDrawingOrderEnabled(false);
        colorRecycler = findViewById(R.id.recyclerView_target);
        confirmButton = findViewById(R.id.button);
        //加载颜色资源
        colors = new ArrayList<>();
        // The first entry is added directly; the rest go through ColorListHelper.addColor with
        // this dialog and the same list.
        colors.add(new ColorItem("#DC143C", false));
        ColorListHelper.addColor(this, "#8B008B", false, colors);
        ColorListHelper.addColor(this, "#FF8C00", false, colors);
        ColorListHelper.addColor(this, "#8FBC8B", false, colors);
        ColorListHelper.addColor(this, "#00BFFF", false, colors); //深天蓝
        ColorListHelper.addColor(this, "#1E90FF", false, colors); //道奇蓝
        ColorListHelper.addColor(this, "#CD853F", false, colors); //秘鲁色
        ColorListHelper.addColor(this, "#800080", false, colors);
        ColorListHelper.addColor(this, "#FA8072", false, colors); //鲜肉色
        ColorListHelper.addColor(this, "#4169E1", false, colors); //皇家蓝
        ColorListHelper.addColor(this, "#48D1CC", false, colors);
        ColorListHelper.addColor(this, "#9ACD32", false, colors); //黄绿色
        ColorListHelper.addColor(this, "#008080", false, colors); //水鸭色
        // Example: if the match sits at index 2, i is 2 when equals succeeds, so selectedIndex
        // becomes 2 and the confirm button is enabled; with no match the button keeps its layout
        // state.
        int i = 0;
        for (ColorItem c : colors) {
            if (c.hexColor.equals(selectedColor)) {
                c.selected = true;
                selectedIndex = i;
                confirmButton.setEnabled(true);
            }
            i++;
        }

        ColorAdapter adapter = new ColorAdapter();
        colorRecycler.setAdapter(adapter);
        colorRecycler.setVisibility(View.VISIBLE);
        GridLayoutManager manager = new GridLayoutManager(null, 6);
        colorRecycler.setLayoutManager(manager);

        // With nested scrolling off, the grid does not scroll on its own inside the sheet.
        colorRecycler.setNestedScrollingEnabled(false);

        confirmButton.setOnClickListener(new ActionClickListener(this, 9));
    }

    /**
     * Builds a two-entry ColorStateList whose states are tried in order. An enabled button gets
     * color. A button that is not enabled and not checkable gets the theme's split-line color,
     * with -16777216 as the fallback.
     */
    public void setButtonColor(int color) {

        // This local colors array shadows the colors field within this method.
        int[] colors = new int[]{color, ThemeUtils.getThemeColor(null, R.attr.splitLine_Color, -16777216)};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_enabled}; // enabled
        states[1] = new int[]{-android.R.attr.state_checkable};
        ColorStateList colorList = new ColorStateList(states, colors);
        confirmButton.setBackgroundTintList(colorList);
    }


    /**
     * One swatch: its hex string as passed to Color.parseColor, and whether its check icon shows.
     */
    public class ColorItem {
        public String hexColor;
        public boolean selected;

        public ColorItem(String hexColor, boolean selected) {
            this.hexColor = hexColor;
            this.selected = selected;
        }
    }


    /**
     * Every call reads the outer colors list, and outer exposes the dialog to code that is handed
     * this adapter.
     */
    public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
        public final colorPickerDialog outer = colorPickerDialog.this;

        public ColorAdapter() {
            ThemeUtils.getThemeColor(null, R.attr.colorPrimary, -16777216);
            ThemeUtils.getThemeColor(null, R.attr.unselectColor, -16777216);
            ThemeUtils.getThemeColor(null, R.attr.sub_text_Color, -16777216);
            ThemeUtils.getThemeColor(null, R.attr.splitLine_Color_plus, -16777216);
        }

        @Override
        public int getItemCount() {
            return colors.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ColorAdapter.ColorViewHolder holder, @SuppressLint("RecyclerView") int position) {
            ColorItem colorItem = colors.get(position);
            // Visibility is set in both branches because a recycled holder keeps the previous
            // row's state.
            if (colorItem.selected) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkIcon.setVisibility(View.INVISIBLE);
            }
            // Color.parseColor throws IllegalArgumentException on a malformed string, so every
            // entry must be a valid color.
            holder.colorCard.setCardBackgroundColor(Color.parseColor(colorItem.hexColor));
            // The listener gets the adapter, position, item and a 0 code; selection changes are
            // handled there, not in this method.
            holder.colorCard.setOnClickListener(new ListItemClickListener(this, position, colorItem, 0));
        }

        @NonNull
        @Override
        public ColorAdapter.ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);
            return new ColorViewHolder(view);
        }

        public class ColorViewHolder extends RecyclerView.ViewHolder {
            public ImageView checkIcon;
            public CardView colorCard;

            public ColorViewHolder(View itemView) {
                super(itemView);
                colorCard = itemView.findViewById(R.id.cardView);
                checkIcon = itemView.findViewById(R.id.icon);
            }
        }
    }


}
