/*
 * Screen for editing the label list. onCreate binds the views by hand, starts LabelLoadThread to
 * fetch and order the labels, and installs LabelBroadcaster as the action listener; the loaded
 * list comes back through the handler. The nested LabelAdapter shows each label as an editable
 * row. Its focus, editor-action, more-button, layout and drag listeners are created on each bind
 * and share the adapter's keyboardShown, editing and newLabelPending flags. Dragging reorders the
 * list and saves the order to MMKV, which LabelLoadThread reads back on the next load.
 */
package com.elderex.days.dayControll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.database.box;
import com.elderex.daysasd.R;

import app.BaseActivity;

import databinding.ActivityEditLabelsBinding;

import app.ui2.UiHelper;

import app.dayevents.EditLabelLayoutListener;
import app.dayevents.EditLabelTouchListener;
import app.dayevents.MultiClickListener;
import app.dayevents.MultiEditorActionListener;

import app.callbacks2.ViewClickListener;

import app.report.ByteEncoder;

import calendar.LunarCalendar;

import state.AppState;

import drag.DragAdapter;

import com.tencent.mmkv.MMKV;

import java.util.Collections;

import java.util.List;

public class editLabelsActivity extends BaseActivity {

    public ActivityEditLabelsBinding binding;
    public LabelAdapter adapter;
    public LabelActionListener listener;
    /**
     * Created on the main thread, so runnables posted to it from worker threads run on the UI
     * thread.
     */
    public Handler handler = new Handler();
    /**
     * Written by LabelLoadThread from a worker thread. After that thread runs, this holds only the
     * labels missing from the saved order, not the full list.
     */
    public List<box> labels;

    public static final int ACTION_NONE = 0;


    /**
     * The raw order string read from MMKV label_list: createtimes separated by "-/".
     */
    public String labelOrder;


    /**
     * Marker interface with no methods. LabelBroadcaster implements it, and callers cast
     * labelListener back to LabelBroadcaster to use it.
     */
    public interface LabelActionListener {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LunarCalendar.applyTheme(this);
        View root = getLayoutInflater().inflate(R.layout.activity_edit_labels, null, false);
        // 逐个绑定必需的视图，缺失时抛出异常
        int missingId = R.id.button_back;
        ImageView buttonBack = (ImageView) UiHelper.findChildViewById(root, R.id.button_back);
        if (buttonBack != null) {
            missingId = R.id.button_back5;
            ImageView buttonBack5 = (ImageView) UiHelper.findChildViewById(root, R.id.button_back5);
            if (buttonBack5 != null) {
                missingId = R.id.recyclerView_target;
                RecyclerView recyclerView = (RecyclerView) UiHelper.findChildViewById(root, R.id.recyclerView_target);
                if (recyclerView != null) {
                    // The inflated root is itself the ConstraintLayout, and it is passed to the
                    // binding twice: once as the root and once as its layout field.
                    ConstraintLayout rootLayout = (ConstraintLayout) root;
                    missingId = R.id.title;
                    TextView title = (TextView) UiHelper.findChildViewById(root, R.id.title);
                    if (title != null) {
                        missingId = R.id.topbar;
                        ConstraintLayout topbar = (ConstraintLayout) UiHelper.findChildViewById(root, R.id.topbar);
                        if (topbar != null) {
                            binding = new ActivityEditLabelsBinding(rootLayout, buttonBack, buttonBack5, recyclerView, rootLayout, title, topbar);
                            setContentView(binding.getRoot());
                            // Assigning the listener after starting the thread is still in time:
                            // the thread posts its result to the main-thread handler, and that
                            // runnable cannot run before onCreate returns.
                            new LabelLoadThread(this).start();
                            listener = new LabelBroadcaster(this);
                            ((ImageView) binding.backButton).setOnClickListener(new ViewClickListener(this, 2));
                            // Returning here skips the throw below, which is reached only when a
                            // lookup failed.
                            return;
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its "package:type/name" form for the error
        // message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void FinishActivity(View view) {
        finish();
    }

    public void back(View view) {
        FinishActivity(view);
    }

    @Override
    public void onBackPressed() {
        FinishActivity(null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // AppState.nightMode is updated before recreate, so a later configuration change with the
        // same mode does not recreate the activity again.
        if (AppState.nightMode != LunarCalendar.isNightMode(this)) {
            AppState.nightMode = LunarCalendar.isNightMode(this);
            recreate();
        }
    }


    /**
     * Binds the labels list to editable rows. The list is the caller's own reference, and
     * LabelDeleteCallback and onItemMove change it in place.
     */
    public static class LabelAdapter extends RecyclerView.Adapter implements DragAdapter {
        public Context context;
        public List<box> labels;
        public LabelActionListener labelListener;
        public LabelItemCallback itemCallback;
        public LabelEditCallback callback;
        /**
         * Decides whether the keyboard gets toggled: a new label toggles it only when this is
         * false, and a blur toggles it only when this is true.
         */
        public boolean keyboardShown = false;
        /**
         * Set to true when a title save starts, and reset by the worker thread that finishes
         * copying the title into days.
         */
        public boolean editing;
        /**
         * When true, the next bind of the last row carrying the new-label placeholder title
         * focuses that row for typing. That bind resets the flag, so later rebinds do not take the
         * focus again.
         */
        public boolean newLabelPending = false;



        public class LabelViewHolder
                extends RecyclerView.ViewHolder {
            public EditText title;
            public ImageView more;
            public ImageView drag;

            public LabelViewHolder(View itemView) {
                super(itemView);
                itemView.findViewById(R.id.divider);
                this.title = (EditText) itemView.findViewById(R.id.title);
                this.more = (ImageView) itemView.findViewById(R.id.icon_more);
                this.drag = (ImageView) itemView.findViewById(R.id.icon);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LabelViewHolder(LayoutInflater.from(context).inflate(R.layout.item_label_edit, parent, false));
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final LabelViewHolder labelViewHolder = (LabelViewHolder) holder;
            final int adapterPosition = labelViewHolder.getAbsoluteAdapterPosition();
            final box label = this.labels.get(adapterPosition);

            labelViewHolder.title.setText(label.getTitle());
            // Rebinding drops any focus the recycled row had, so only the new-label branch below
            // gives a row focus.
            labelViewHolder.title.clearFocus();
            if (label.isDefault()) {//默认标签不显示更多按钮
                labelViewHolder.more.setVisibility(View.INVISIBLE);
            } else {
                labelViewHolder.more.setVisibility(View.VISIBLE);
            }

            // A new listener is made on every bind and captures this row's label and holder, so a
            // recycled holder acts on its current label.
            labelViewHolder.more.setOnClickListener(new MultiClickListener(this, label, labelViewHolder, ACTION_NONE));

            labelViewHolder.title.setOnEditorActionListener(new MultiEditorActionListener(this, labelViewHolder, label, ACTION_NONE));

            labelViewHolder.title.setOnFocusChangeListener(new LabelFocusListener(this, labelViewHolder, label));


            labelViewHolder.title.getViewTreeObserver().addOnGlobalLayoutListener(new EditLabelLayoutListener(this, labelViewHolder));


            labelViewHolder.drag.setOnTouchListener(new EditLabelTouchListener(this, labelViewHolder));
            //检索到是新标签项
            if ("新标签".equals(label.getTitle()) && this.newLabelPending &&
                    adapterPosition == this.labels.size() - 1) {//新标签项为列表最后一项
                // Example: with 4 labels and newLabelPending set, only position 3 with the
                // placeholder title enters here. Its field gets focus, and the cursor moves to the
                // end of the title.
                labelViewHolder.title.setFocusable(true);
                newLabelPending = false;
                labelViewHolder.title.setFocusableInTouchMode(true);
                labelViewHolder.title.requestFocus();
                labelViewHolder.title.setFocusable(true);
                labelViewHolder.title.findFocus();
                labelViewHolder.title.setSelection(label.getTitle().length());
                // Opens the keyboard only when it is not already recorded as shown.
                if (!this.keyboardShown) {
                    ByteEncoder.toggleKeyboard(this.context);
                }
            }
        }

        @Override
        public int getItemCount() {
            return this.labels.size();
        }

        /** Moves the dragged label and stores the new order ("createtime-/" each) in MMKV label_list. */
        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            Collections.swap(labels, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            // Example: labels A, B, C with 1 moved to 2 become A, C, B, and the saved value is
            // "tA-/tC-/tB-/".
            StringBuilder order = new StringBuilder();
            for (box label : labels) {
                order.append(label.getCreatetime()).append("-/");
            }
            MMKV.defaultMMKV().encode("label_list", order.toString());
        }

        /**
         * This interface and LabelItemCallback are empty; the adapter stores values of these types
         * but calls nothing on them.
         */
        public interface LabelEditCallback {
            
        }

        public interface LabelItemCallback {

        }

        /**
         * Keeps the given list reference without copying it, so removals and swaps made through
         * the adapter change the caller's list too.
         */
        public LabelAdapter(Context context, List<box> labels, LabelItemCallback itemCallback, LabelActionListener labelListener) {
            this.labelListener = labelListener;
            this.context = context;
            this.labels = labels;
            this.itemCallback = itemCallback;
        }
    }
}
