/*
 * Bottom sheet for picking the box an entry belongs to. The constructor records the current box's
 * creation time as selectedTime. p() sets up the list and buttons and starts BoxLoadThread, which
 * fills boxes and installs BoxAdapter through handler. Checked rows show in bold textColor with a
 * done icon, and row taps go to DownloadClickListener. AddBoxCallback adds new boxes through the
 * same public fields.
 */
package com.elderex.days.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.DownloadClickListener;
import app.days.ui.ActionClickListener;
import app.days.ui.DispatchClickListener;
import app.report.ThemeUtils;

import utils.FileUtils;

import display.ScreenUtils;


import com.google.android.material.button.MaterialButton;
import com.lxj.xpopup.core.BottomPopupView;
import com.elderex.days.database.box;
import com.elderex.daysasd.R;

import app.ui2.UiHelper;

import databinding.ItemLabelBoxBinding;

import java.util.List;

public class setTypeBottomDialog extends BottomPopupView {

    public Context context;
    public RecyclerView recyclerView;
    /**
     * Null until BoxLoadThread assigns it; after loading, index 0 holds the default entry and
     * added boxes are appended after it.
     */
    public List<box> boxes;
    public OnSelectListener listener;
    public MaterialButton addButton;
    /**
     * Null until the task posted by the load thread runs, so code touching it earlier fails.
     */
    public BoxAdapter adapter;
    /**
     * Title of the chosen box; AddBoxCallback sets it when a new box is added.
     */
    public String selectedTitle;
    /**
     * The creation time given at construction; it stays fixed while selectedTime follows later
     * choices.
     */
    public long initialId = 0;
    public static final int DEFAULT_ID = 0;
    /**
     * Creation time of the checked box; values below 10 select the default entry during loading.
     */
    public long selectedTime = 0;
    /**
     * Handler() binds to the constructing thread's looper, so tasks posted from BoxLoadThread run
     * on that thread, where views can be touched.
     */
    public Handler handler = new Handler();
    /**
     * Set while checked rows are bound; BoxLoadThread scrolls to it once the adapter is attached.
     */
    public int selectedPosition = 0;
    /**
     * Tint for the add button, the row icons and the checked title.
     */
    public int textColor;


    @Override
    public int getImplLayoutId() {
        return R.layout.bottom_set_type;
    }

    @Override
    public int getMaxHeight() {
        return ScreenUtils.getScreenHeight(getContext());
    }

    @Override
    public void p() {
        recyclerView = findViewById(R.id.recyclerView_target);
        addButton = findViewById(R.id.button_add);
        //竖直线性布局
        LinearLayoutManager llmanager = new LinearLayoutManager(context);
        llmanager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(llmanager);
        recyclerView.setNestedScrollingEnabled(false);//禁止滑动冲突

        // The add button is dispatched with code 8, and the add-label button goes through a
        // different listener class with code 10.
        addButton.setOnClickListener(new DispatchClickListener(this, 8));
        // Enabled uses textColor, and the second state set takes the theme split-line color, with
        // -16777216 as the fallback when the attribute is absent.
        int[] colors = new int[]{textColor, ThemeUtils.getThemeColor(context, R.attr.splitLine_Color, -16777216)};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_enabled}; // enabled
        states[1] = new int[]{-android.R.attr.state_checkable};
        ColorStateList colorList = new ColorStateList(states, colors);
        addButton.setBackgroundTintList(colorList);

        findViewById(R.id.button_add_label).setOnClickListener(new ActionClickListener(this, 10));

        // Loading runs off the UI thread; until it posts back, the list has no adapter and boxes
        // may be null.
        new BoxLoadThread(this).start();

    }

    /**
     * id is the creation time of the currently assigned box, and it seeds both selectedTime and
     * initialId.
     */
    public setTypeBottomDialog(Context context, long id,int textColor, OnSelectListener listener) {
        super(context);
        this.textColor=textColor;
        this.context = context;
        this.listener = listener;
        this.selectedTime = id;
        initialId = id;
    }

    /**
     * Binds each box in boxes to a row; the two tinted icons are made once per adapter and shared
     * by all rows.
     */
    public class BoxAdapter extends RecyclerView.Adapter<BoxAdapter.BoxViewHolder> {
        public final setTypeBottomDialog outer = setTypeBottomDialog.this;

        public Drawable folderIcon;
        public Drawable doneIcon;
        public BoxAdapter() {
            folderIcon = getResources().getDrawable(R.drawable.ic_folder);
            folderIcon.setTint(textColor);
            doneIcon = getResources().getDrawable(R.drawable.ic_done);
            doneIcon.setTint(textColor);
        }

        @Override
        public int getItemCount() {
            return boxes.size();
        }

        @Override
        public void onBindViewHolder(@NonNull BoxViewHolder holder, @SuppressLint("RecyclerView") int position) {
            box box = boxes.get(position);
            ((TextView) holder.binding.title).setText(box.getTitle());


            ((ConstraintLayout) holder.binding.layout).setOnClickListener(new DownloadClickListener(this, box, position, holder));
            ((ImageView) holder.binding.doneIcon).setImageDrawable(doneIcon);

            // Both branches set icon, typeface, color and done-icon visibility, because a recycled
            // holder keeps the previous row's look.
            if (box.getChecked() == 1) {
                // Set as a side effect of binding, so it reflects the checked row only after that
                // row has been bound.
                selectedPosition = position;
                ((ImageView) holder.binding.folderIcon).setImageDrawable(folderIcon);
                ((TextView) holder.binding.title).setTextColor(textColor);
                ((TextView) holder.binding.title).setTypeface(Typeface.DEFAULT_BOLD);
                holder.binding.doneIcon.setVisibility(View.VISIBLE);
            } else {
                ((ImageView) holder.binding.folderIcon).setImageResource(R.drawable.ic_folder_normal);
                ((TextView) holder.binding.title).setTypeface(Typeface.DEFAULT);
                ((TextView) holder.binding.title).setTextColor(ThemeUtils.getThemeColor(context, R.attr.splitLine_Color_plus, -16777216));
                holder.binding.doneIcon.setVisibility(View.INVISIBLE);

            }

        }

        @NonNull
        @Override
        public BoxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates the row and builds its binding by hand, checking each required child in
            // turn.
            View view = FileUtils.inflate(parent, R.layout.item_label_box, parent, false);
            // Id of the view currently being looked up, reported if it is missing
            int missingId = R.id.divider_bottom;
            View divider = UiHelper.findChildViewById(view, R.id.divider_bottom);
            if (divider != null) {
                missingId = R.id.icon;
                ImageView icon = (ImageView) UiHelper.findChildViewById(view, R.id.icon);
                if (icon != null) {
                    missingId = R.id.icon2;
                    ImageView icon2 = (ImageView) UiHelper.findChildViewById(view, R.id.icon2);
                    if (icon2 != null) {
                        // The root view is the ConstraintLayout itself, passed both as the root
                        // and as the layout argument.
                        ConstraintLayout layout = (ConstraintLayout) view;
                        missingId = R.id.title;
                        TextView title = (TextView) UiHelper.findChildViewById(view, R.id.title);
                        if (title != null) {
                            ItemLabelBoxBinding binding = new ItemLabelBoxBinding(layout, divider, icon, icon2, layout, title, 2);
                            return new BoxViewHolder(binding);
                        }
                    }
                }
            }
            // Example: if R.id.icon is absent, missingId was set to it just before the lookup, so
            // the message names that resource.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        /**
         * Keeps the binding so onBindViewHolder reaches the row's views without further lookups.
         */
        public class BoxViewHolder extends RecyclerView.ViewHolder {
            public ItemLabelBoxBinding binding;

            public BoxViewHolder(ItemLabelBoxBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /**
     * Callbacks for choosing, creating and deleting boxes, where createtime identifies a box just
     * as selectedTime does.
     */
    public interface OnSelectListener {
        void onSelect(setTypeBottomDialog dialog, long createtime, String title);

        void onAdd(setTypeBottomDialog dialog, String title);

        void onDelete(setTypeBottomDialog dialog, long createtime, String title, boolean isSelected);
    }

}
