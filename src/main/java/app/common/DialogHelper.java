/*
 * Builds and shows confirm, tips, input and progress dialogs from inflated layouts, wiring their
 * buttons to listener objects that receive the caller's callback. Each show method stores its new
 * dialog in the public dialog or progressDialog field, replacing the previous reference, so
 * callers reach the latest one through those fields. The non-progress dialogs size and place their
 * window after show(): 400dp wide unless 420dp exceeds the display width, full display height,
 * centered with a vertical offset. Their context must be a BaseActivity, since it is cast to reach
 * the window manager.
 */
package app.common;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elderex.daysasd.R;

import java.util.ArrayList;

import app.BaseActivity;
import app.callbacks2.ItemClickListener;
import app.dayevents.MultiClickListener;
import app.report.ByteEncoder;
import app.report.ThemeUtils;
import app.ui2.UiHelper;

public class DialogHelper {

    /**
     * Callback for the two input dialogs, handed to their cancel and submit listener objects.
     */
    public interface InputCallback {
        void onInput(String input);
        void cancel();
    }


    /**
     * Callback for the confirm, tips and cancellable progress dialogs, handed to their button and
     * cancel listeners.
     */
    public interface ConfirmCallback {
        void onConfirm();
        void cancel();
    }

    /**
     * Latest progress dialog, set by the three progress methods; the cancel listener in
     * showProgressDialog resets it to null.
     */
    public ProgressDialog progressDialog;
    /**
     * Latest non-progress dialog; each show method overwrites it.
     */
    public Dialog dialog = null;


    /**
     * Two-button dialog with title and message; cancel and confirm get separate listener classes,
     * both given the callback and the code 1.
     */
    public void showConfirmDialog(Context context, String title, String desc, String confirm, String cancel, final ConfirmCallback callback) {
//        初始化
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog);
        LayoutInflater inflater = LayoutInflater.from(context);

        @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.dialog_confirm, null);
        TextView dialog_title = layout.findViewById(R.id.title);
        TextView dialog_info = layout.findViewById(R.id.info);

        Button dialog_button_confirm = layout.findViewById(R.id.button_confirm);
        Button dialog_button_cancel = layout.findViewById(R.id.button_cancel);
        dialog_title.setText(title);
        dialog_info.setText(desc);

        dialog_button_cancel.setOnClickListener(new ButtonClickListener(callback, 1));
        dialog_button_confirm.setOnClickListener(new ConfirmClickListener(callback, 1));

        dialog_button_confirm.setText(confirm);

        dialog_button_cancel.setText(cancel);

        // The dialog is created with no builder content; the inflated layout goes onto its window
        // after show().
        dialog = builder.create();
        // A touch outside dismisses it, and no cancel or dismiss listener is set here, so the
        // callback is not reached that way.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
//        设置弹窗在页面中显示的位置
        Window window = dialog.getWindow();


        assert window != null;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Throws ClassCastException if context is not a BaseActivity.
        Display display = ((BaseActivity) context).getWindowManager().getDefaultDisplay();
        int width1 = UiHelper.dpToPx(context, 400);
        // Example: on a display 360dp wide, 420dp exceeds it, so the window takes the full display
        // width; on a display 480dp wide it stays 400dp.
        if (UiHelper.dpToPx(context, 420) > display.getWidth()) {
            params.width = display.getWidth();
        } else {
            params.width = width1;
        }
        params.height = display.getHeight();//设置诗窗口的高

        window.setGravity(Gravity.CENTER);  //设置窗口的中心
        // Shifts the centered window by 40% of the display height, e.g. 0.4 × 2000 px = 800 px.
        params.y = (int) (display.getHeight() * 0.4);//设置窗口的纵向偏移
        window.setAttributes(params);
        // Replaces the dialog's content with the inflated layout; done after show() so the
        // dialog's own content setup has already run.
        window.setContentView(layout);

    }

    /**
     * Variant of showConfirmDialog with a tinted confirm button; here both buttons use
     * ButtonClickListener, cancel with code 1 and confirm with code 2.
     */
    public void showConfirmDialogWithTint(Context context, int color, String title, String desc, String confirm, String cancel, final ConfirmCallback callback) {
//        初始化
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog);
        LayoutInflater inflater = LayoutInflater.from(context);

        @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.dialog_confirm, null);
        TextView dialog_title = layout.findViewById(R.id.title);
        TextView dialog_info = layout.findViewById(R.id.info);

        MaterialButton dialog_button_confirm = layout.findViewById(R.id.button_confirm);
        Button dialog_button_cancel = layout.findViewById(R.id.button_cancel);
        dialog_title.setText(title);
        dialog_info.setText(desc);

        dialog_button_cancel.setOnClickListener(new ButtonClickListener(callback, 1));
        dialog_button_confirm.setOnClickListener(new ButtonClickListener(callback, 2));

        dialog_button_confirm.setText(confirm);

        dialog_button_cancel.setText(cancel);
        dialog_button_cancel.setTextColor(ThemeUtils.o(context, R.attr.sub_text_Color, 0xff000000));

        // One-entry tint list: the given color applies while the button is enabled.
        int[] colors = new int[]{color};
        int[][] states = new int[1][];
        states[0] = new int[]{android.R.attr.state_enabled};
        ColorStateList myList = new ColorStateList(states, colors);
        dialog_button_confirm.setBackgroundTintList(myList);


        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
//        设置弹窗在页面中显示的位置
        Window window = dialog.getWindow();


        assert window != null;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        Display display = ((BaseActivity) context).getWindowManager().getDefaultDisplay();
        int width1 = UiHelper.dpToPx(context, 400);
        if (UiHelper.dpToPx(context, 420) > display.getWidth()) {
            params.width = display.getWidth();
        } else {
            params.width = width1;
        }
        params.height = display.getHeight();//设置诗窗口的高

        window.setGravity(Gravity.CENTER);  //设置窗口的中心
        params.y = (int) (display.getHeight() * 0.4);//设置窗口的纵向偏移
        window.setAttributes(params);
        window.setContentView(layout);

    }

    /**
     * Horizontal progress dialog with range 0..max that the back key and outside taps cannot
     * cancel; desc must be non-null, and an empty desc leaves no message.
     */
    public void showProgressDialog(Context context, String title, String desc, int max) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setTitle(title);
        progressDialog.setMax(max);
        // With setCancelable(false), only a cancel() call in code reaches this listener, which
        // drops the field's reference.
        progressDialog.setOnCancelListener(dialog -> progressDialog = null);
        if (!desc.isEmpty()) {
            progressDialog.setMessage(desc);
        }
        progressDialog.show();
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    public void showInputDialog(Context context, String title, String content_desc, String content_hint, String confirm, String cancel, String[] items, String haveItemTip, int inputType, final InputCallback callback) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        // One-element arrays let the listener objects and the text watcher share and update these
        // flags after this method returns.
        final boolean[] enabledWindowFocus = {true};
        @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.dialog_input, null);
        TextView dialog_title = layout.findViewById(R.id.title);
        ConstraintLayout new_layout = layout.findViewById(R.id.new_layout);
        Button dialog_button_confirm = layout.findViewById(R.id.button_confirm);
        Button dialog_button_cancel = layout.findViewById(R.id.button_cancel);
        TextInputEditText editText = layout.findViewById(R.id.textInputEditText_url);
        // Set true by the text watcher while the text equals a non-empty entry of items, and
        // passed to the submit listener.
        final boolean[] isInList = {false};
        dialog_title.setText(title);
        editText.setHint(content_hint);

        dialog_button_cancel.setText(cancel);
        dialog_button_confirm.setText(confirm);
        editText.setInputType(inputType);
        ByteEncoder.t(context);
        editText.requestFocus();
        dialog_button_cancel.setOnClickListener(new MultiClickListener(enabledWindowFocus, context, callback, 6));
        editText.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityDetector(editText, enabledWindowFocus));

        // content_desc pre-fills the field with the cursor at its end; it must be non-null.
        if (!content_desc.isEmpty()) {
            editText.setText(content_desc);
            editText.setSelection(content_desc.length());
        }
        dialog_button_confirm.setOnClickListener(new InputSubmitListener(isInList, editText, context, enabledWindowFocus, callback));

        dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();

        assert window != null;
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when its own content has no text input, which
        // keeps the soft keyboard away; clearing the flags lets the field in the custom layout
        // bring up the keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Asks for the soft keyboard to be shown once the window takes focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        Display display = ((BaseActivity) context).getWindowManager().getDefaultDisplay();
        int width1 = UiHelper.dpToPx(context, 400);
        if (UiHelper.dpToPx(context, 420) > display.getWidth()) {
            params.width = display.getWidth();
        } else {
            params.width = width1;
        }
        params.height = display.getHeight();//设置诗窗口的高

        window.setGravity(Gravity.CENTER);  //设置窗口的中心
        // Input dialogs sit at 10% of the display height rather than the 40% used by confirm and
        // tips dialogs.
        params.y = (int) (display.getHeight() * 0.1);//设置窗口的纵向偏移
        window.setAttributes(params);

        window.setContentView(layout);

//实时检测是否重复
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null items skips the duplicate check and leaves isInList false.
                if (items != null) {
                    String name = s.toString();
                    // Reset on each change so the flag reflects only the current text.
                    isInList[0] = false;
                    boolean have = false;
                    for (String item : items) {
                        // Empty entries are skipped, so an empty field never counts as a
                        // duplicate; matching is exact and case-sensitive.
                        if (!item.isEmpty()) {
                            if (name.equals(item)) {
                                have = true;
                                isInList[0] = true;
                                break;
                            }
                        }
                    }

                    // The error is set only on a match; this branch never clears it.
                    if (have) {
                        editText.setError(haveItemTip);
                    }
                }
            }
        });

        // A second global-layout listener, added once the content is set, receives the field, the
        // inner layout and the context.
        editText.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardMarginAdjuster(editText, new_layout, context));
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    public void showInputDialogWithList(Context context, int theme_color,String title, String content_desc, String content_hint, String confirm, String cancel, ArrayList<String> arrayList, String haveItemTip, int inputType, final InputCallback callback) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        final boolean[] enabledWindowFocus = {true};
        @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.dialog_input, null);
        TextView dialog_title = layout.findViewById(R.id.title);
        ConstraintLayout new_layout = layout.findViewById(R.id.new_layout);
        MaterialButton dialog_button_confirm = layout.findViewById(R.id.button_confirm);
        Button dialog_button_cancel = layout.findViewById(R.id.button_cancel);
        TextInputEditText editText = layout.findViewById(R.id.textInputEditText_url);
        TextInputLayout textInputLayout = layout.findViewById(R.id.textInputLayout_url);
        final boolean[] isInList = {false};
        dialog_title.setText(title);
        editText.setHint(content_hint);

        dialog_button_cancel.setText(cancel);
        dialog_button_confirm.setText(confirm);
        editText.setInputType(inputType);

        textInputLayout.setBoxStrokeColor(theme_color);

        // Entries are matched in order: an enabled button takes theme_color; otherwise the second
        // color applies when the state set lacks state_checkable.
        int[] colors = new int[]{theme_color, ThemeUtils.o(context,R.attr.splitLine_Color_plus,0xff000000)};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_enabled};
        states[1] = new int[]{-android.R.attr.state_checkable};
        ColorStateList myList = new ColorStateList(states, colors);
        dialog_button_confirm.setBackgroundTintList(myList);
        dialog_button_cancel.setTextColor(theme_color);

        ByteEncoder.t(context);
        editText.requestFocus();
        dialog_button_cancel.setOnClickListener(new ItemClickListener(enabledWindowFocus, context, callback, 5));
        editText.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityDetector(editText, enabledWindowFocus));

        if (!content_desc.isEmpty()) {
            editText.setText(content_desc);
            editText.setSelection(content_desc.length());
        }
        dialog_button_confirm.setOnClickListener(new InputSubmitCopyListener(isInList, editText, context, enabledWindowFocus, callback));

        dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();

        assert window != null;
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        Display display = ((BaseActivity) context).getWindowManager().getDefaultDisplay();
        int width1 = UiHelper.dpToPx(context, 400);
        if (UiHelper.dpToPx(context, 420) > display.getWidth()) {
            params.width = display.getWidth();
        } else {
            params.width = width1;
        }
        params.height = display.getHeight();//设置诗窗口的高

        window.setGravity(Gravity.CENTER);  //设置窗口的中心
        params.y = (int) (display.getHeight() * 0.1);//设置窗口的纵向偏移
        window.setAttributes(params);

        window.setContentView(layout);

//实时检测是否重复
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (arrayList != null) {
                    String name = s.toString();
                    isInList[0] = false;
                    boolean have = false;
                    // Same exact, non-empty match as in showInputDialog, over the list entries.
                    for (Object object:arrayList) {
                        String item = (String)object;
                        if (!item.isEmpty()) {
                            if (name.equals(item)) {
                                have = true;
                                isInList[0] = true;
                                break;
                            }
                        }
                    }

                    if (have) {
                        editText.setError(haveItemTip);
                    }
                }
            }
        });

        editText.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardMarginAdjuster(editText, new_layout, context));
    }

    /**
     * Same as showProgressDialog, but the cancel listener is a DismissAndNotifyListener holding
     * this helper and the callback.
     */
    public void showProgressDialogWithCancel(Context context, String title, String desc, int max, ConfirmCallback callback) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setTitle(title);
        progressDialog.setMax(max);
        progressDialog.setOnCancelListener(new DismissAndNotifyListener(this, callback));
        if (!desc.isEmpty()) {
            progressDialog.setMessage(desc);
        }
        progressDialog.show();
    }

    /**
     * Single-button notice dialog; its confirm button gets ButtonClickListener with code 0.
     */
    public void showTipsDialog(Context context, String title, String desc, String confirm, final ConfirmCallback callback) {
//        初始化
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog);
        LayoutInflater inflater = LayoutInflater.from(context);

        @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.dialog_tips, null);
        TextView dialog_title = layout.findViewById(R.id.title);
        TextView dialog_info = layout.findViewById(R.id.info);

        Button dialog_button_confirm = layout.findViewById(R.id.button_confirm);
        dialog_title.setText(title);
        dialog_info.setText(desc);
        dialog_button_confirm.setText(confirm);

        dialog_button_confirm.setOnClickListener(new ButtonClickListener(callback, 0));
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
//        设置弹窗在页面中显示的位置
        Window window = dialog.getWindow();

        assert window != null;
        WindowManager.LayoutParams params = window.getAttributes();
        Display display = ((BaseActivity) context).getWindowManager().getDefaultDisplay();
        int width1 = UiHelper.dpToPx(context, 400);
        if (UiHelper.dpToPx(context, 420) > display.getWidth()) {
            params.width = display.getWidth();
        } else {
            params.width = width1;
        }
        params.height = display.getHeight();//设置诗窗口的高

        window.setGravity(Gravity.CENTER);  //设置窗口的中心
        params.y = (int) (display.getHeight() * 0.4);//设置窗口的纵向偏移
        window.setAttributes(params);
        window.setContentView(layout);

    }


    /**
     * Tips dialog whose confirm button uses ConfirmClickListener with code 0 and a plain
     * background color in place of a tint list.
     */
    public void showTipsDialogWithColor(Context context, String title, String desc, String confirm, int color, final ConfirmCallback callback) {
//        初始化
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog);
        LayoutInflater inflater = LayoutInflater.from(context);

        @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.dialog_tips, null);
        TextView dialog_title = layout.findViewById(R.id.title);
        TextView dialog_info = layout.findViewById(R.id.info);

        MaterialButton dialog_button_confirm = layout.findViewById(R.id.button_confirm);
        dialog_title.setText(title);
        dialog_info.setText(desc);
        dialog_button_confirm.setText(confirm);

        dialog_button_confirm.setOnClickListener(new ConfirmClickListener(callback, 0));

        dialog_button_confirm.setBackgroundColor(color);

        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
//        设置弹窗在页面中显示的位置
        Window window = dialog.getWindow();

        assert window != null;
        WindowManager.LayoutParams params = window.getAttributes();
        Display display = ((BaseActivity) context).getWindowManager().getDefaultDisplay();
        int width1 = UiHelper.dpToPx(context, 400);
        if (UiHelper.dpToPx(context, 420) > display.getWidth()) {
            params.width = display.getWidth();
        } else {
            params.width = width1;
        }
        params.height = display.getHeight();//设置诗窗口的高

        window.setGravity(Gravity.CENTER);  //设置窗口的中心
        params.y = (int) (display.getHeight() * 0.4);//设置窗口的纵向偏移
        window.setAttributes(params);
        window.setContentView(layout);

    }

    /**
     * Spinner-style progress with no max, unlike the horizontal ones; desc is set even when empty,
     * and no cancel listener resets progressDialog.
     */
    public void showIndeterminateProgress(Context context, String title, String desc) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(title);
        progressDialog.setMessage(desc);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
