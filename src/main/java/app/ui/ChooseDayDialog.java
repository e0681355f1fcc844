/*
 * Builds a day-picking dialog from an inflated layout. The constructor checks that every required
 * child view is present, wires a RecyclerView to a DayAdapter, loads the first box whose
 * createtime is 0, and starts a background thread with this object. showDialog must be called
 * after construction. It creates the AlertDialog, sizes and centres its window, installs the
 * inflated layout as content and attaches the click and adapter listeners. Dismissing the dialog
 * finishes the hosting activity.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.elderex.days.database.box;
import com.elderex.days.database.day;
import com.elderex.daysasd.R;

import app.BaseActivity;
import app.ui.binding.ChooseDayDialogBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.ui2.UiHelper;

import app.callbacks.CallbackAdapter;
import app.callbacks.TaskRunnable2;

import org.litepal.LitePal;

import app.days.ui.ActionClickListener;
import app.days.ui.DispatchClickListener;

public class ChooseDayDialog {
    public box targetBox;
    public List<day> days = new ArrayList<>();
    public List<day> selectedDays = new ArrayList<>();
    public DayAdapter adapter;
    public OnDaySelectedListener callback;
    public Dialog dialog;
    /**
     * Created with the constructing thread's Looper, so the object must be built on a thread that
     * has one, normally the main thread.
     */
    public Handler handler = new Handler();
    public Context context;
    public DayMenu menu;
    public boolean multiple;
    public ChooseDayDialogBinding binding;

    public ChooseDayDialog(Context context, boolean multiple) {
        this.multiple = multiple;
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.choose_day_dialog, null);
        // Each required child view is looked up in turn; the first missing one is reported
        int missingId = R.id.confirm;
        MaterialButton confirm = (MaterialButton) UiHelper.findChildViewById(view, R.id.confirm);
        if (confirm != null) {
            missingId = R.id.empty;
            ConstraintLayout empty = (ConstraintLayout) UiHelper.findChildViewById(view, R.id.empty);
            if (empty != null) {
                missingId = R.id.imageView13;
                ImageView imageView13 = (ImageView) UiHelper.findChildViewById(view, R.id.imageView13);
                if (imageView13 != null) {
                    missingId = R.id.imageView15;
                    ImageView imageView15 = (ImageView) UiHelper.findChildViewById(view, R.id.imageView15);
                    if (imageView15 != null) {
                        missingId = R.id.recyclerView_target;
                        RecyclerView recyclerView = (RecyclerView) UiHelper.findChildViewById(view, R.id.recyclerView_target);
                        if (recyclerView != null) {
                            missingId = R.id.textView21;
                            TextView textView21 = (TextView) UiHelper.findChildViewById(view, R.id.textView21);
                            if (textView21 != null) {
                                missingId = R.id.title;
                                TextView title = (TextView) UiHelper.findChildViewById(view, R.id.title);
                                if (title != null) {
                                    missingId = R.id.top_layout;
                                    ConstraintLayout topLayout = (ConstraintLayout) UiHelper.findChildViewById(view, R.id.top_layout);
                                    if (topLayout != null) {
                                        // Reached only when all eight lookups return non-null; the
                                        // binding then holds the root and every looked-up child.
                                        binding = new ChooseDayDialogBinding((ConstraintLayout) view, confirm, empty,
                                                imageView13, imageView15, recyclerView, textView21, title, topLayout);
                                        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
                                        adapter = new DayAdapter();

                                        binding.recyclerView.setAdapter(adapter);
                                        // Expects at least one stored box with createtime 0; an
                                        // empty result makes get(0) throw
                                        // IndexOutOfBoundsException and the dialog is never built.
                                        // When several rows match, the first returned is used.
                                        targetBox = LitePal.where("createtime=0").find(box.class).get(0);
                                        // Started only after binding, adapter and targetBox are
                                        // assigned, so the new thread receives this object with
                                        // those fields already set.
                                        new Thread(new TaskRunnable2(this, 15)).start();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the title lookup returned null, missingId is still R.id.title and
        // getResourceName turns it into the full resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void showDialog() {
        dialog = new AlertDialog.Builder(context, R.style.Dialog).create();
        // Shown before the window is configured; the layout parameters and content set below apply
        // to the already visible window.
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = this.dialog.getWindow();
        // requireNonNull throws NullPointerException if the dialog has no window.
        WindowManager.LayoutParams layoutParams = Objects.requireNonNull(this.dialog.getWindow()).getAttributes();

        // The context must be a BaseActivity, otherwise this cast throws ClassCastException.
        Display display = ((BaseActivity) context).getWindowManager().getDefaultDisplay();
        int p1 = UiHelper.dpToPx(context, 400.0F);
        int p2 = UiHelper.dpToPx(context, 420.0F);
        // Uses the display width when p2 would be wider than the display, otherwise p1. For
        // example, if p2 is 1260px on a 1080px display, the width is 1080; if p2 is 840px, the
        // width is p1.
        layoutParams.width = p2 > display.getWidth() ? display.getWidth() : p1;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        Objects.requireNonNull(window).setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        // Replaces the AlertDialog's own content with the inflated root, which the width and
        // height set above then frame.
        window.setContentView((ConstraintLayout) binding.getRoot());

        ((ConstraintLayout) binding.actionLayout).setOnClickListener(new ActionClickListener(this, 8));
        // The adapter's listener is assigned only here, so it stays null until showDialog runs.
        adapter.listener = new CallbackAdapter(this, 8);
        ((MaterialButton) binding.confirmButton).setOnClickListener(new DispatchClickListener(this, 6));
        // Both cancel settings are true, so a touch outside or the back key also dismisses, and
        // each of these finishes the hosting activity.
        dialog.setOnDismissListener(new FinishOnDismissListener(this));
    }

    public interface OnDaySelectedListener {
        public void onDaySelected(day day);
    }
}
