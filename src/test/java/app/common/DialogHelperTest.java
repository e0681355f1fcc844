/*
 * Drives the shared confirm and input dialogs on a bare activity and records each callback in
 * order in a list. helper.dialog always holds the dialog that was shown last, so a second show
 * replaces what the test clicks. The input dialog sets an error instead of calling back when the
 * name is empty or already in the given list. It checks taken names while the user types and
 * checks again on confirm.
 */
package app.common;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.elderex.daysasd.R;
import com.google.android.material.textfield.TextInputEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.BaseActivity;

/** The shared dialogs every screen uses: confirm/cancel and the checked name input. */
@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {

    /**
     * JUnit makes a new test instance for each test, so each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Each call builds and starts a new activity, so every dialog gets its own host.
     */
    private BaseActivity activity() {
        return Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @Test
    public void confirmDialogReportsEachButton() {
        DialogHelper helper = new DialogHelper();
        DialogHelper.ConfirmCallback callback = new DialogHelper.ConfirmCallback() {
            public void onConfirm() { calls.add("confirm"); }
            public void cancel() { calls.add("cancel"); }
        };
        helper.showConfirmDialog(activity(), "提示", "是否删除？", "删除", "取消", callback);
        // Read right after showing, this is the dialog just built. Only in it do R.id.info and the
        // buttons exist.
        Dialog dialog = helper.dialog;
        assertEquals("是否删除？", ((TextView) dialog.findViewById(R.id.info)).getText().toString());
        // Cancel is clicked before confirm, so the list must keep the click order.
        dialog.findViewById(R.id.button_cancel).performClick();
        dialog.findViewById(R.id.button_confirm).performClick();
        // The tinted variant replaces helper.dialog, so the next click hits the new dialog. It
        // reports through the same callback.
        helper.showConfirmDialogWithTint(activity(), 0xFF336699, "提示", "是否删除？", "删除", "取消", callback);
        helper.dialog.findViewById(R.id.button_cancel).performClick();
        // Expected order: cancel from the first dialog, then confirm, then cancel from the tinted
        // one.
        assertEquals(Arrays.asList("cancel", "confirm", "cancel"), calls);
    }

    @Test
    public void inputDialogRefusesEmptyAndTakenNames() {
        BaseActivity activity = activity();
        DialogHelper helper = new DialogHelper();
        // The taken-name list holds one real name and an empty string. The empty field is still
        // rejected by the empty check rather than as a duplicate.
        helper.showInputDialogWithList(activity, 0xFF336699, "新建标签", "", "标签名称", "确定", "取消",
                new ArrayList<>(Arrays.asList("工作", "")), "该标签已存在", 1, new DialogHelper.InputCallback() {
                    public void onInput(String input) { calls.add(input); }
                    public void cancel() { calls.add("cancel"); }
                });
        TextInputEditText edit = helper.dialog.findViewById(R.id.textInputEditText_url);
        View confirm = helper.dialog.findViewById(R.id.button_confirm);

        // Confirming empty text sets the title_input error and makes no onInput call.
        confirm.performClick();
        assertEquals(activity.getString(R.string.title_input), edit.getError().toString());
        // Typing a listed name sets the duplicate text as the error right away, before any click.
        edit.setText("工作");
        assertEquals("该标签已存在", edit.getError().toString());
        // Confirming while the name is taken replaces that error with title_reput and still makes
        // no call.
        confirm.performClick();
        assertEquals(activity.getString(R.string.title_reput), edit.getError().toString());
        edit.setText("生活");
        confirm.performClick();
        // Only the accepted name and the cancel reach the callback, so refused confirms leave no
        // entry.
        helper.dialog.findViewById(R.id.button_cancel).performClick();
        assertEquals(Arrays.asList("生活", "cancel"), calls);
    }
}
