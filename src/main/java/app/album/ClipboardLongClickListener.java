/*
 * Handles long presses for three unrelated targets, chosen by the mode passed in. Mode 0 copies
 * the main activity's quote to the clipboard. Mode 1 opens a bottom choice dialog with one "整理相册"
 * entry handled by an AlbumOrganizer. Any other mode copies the user ID in the settings screen,
 * but only for a registered user.
 */
package app.album;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.main.AlbumOrganizer;
import com.elderex.days.main.MainActivity;
import com.elderex.days.setting.SettingActivity;
import model.AlbumItem;
import com.lxj.xpopup.core.PopupInfo;
import app.account.UserVipUtils;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 长按事件
 */
public final class ClipboardLongClickListener implements View.OnLongClickListener {

    /**
     * Cast in onLongClick according to mode: MainActivity for 0, MainActivity.AlbumAdapter for 1,
     * and SettingActivity otherwise. A mismatched pairing throws ClassCastException on the first
     * long press.
     */
    public final Object target;


    public ClipboardLongClickListener(Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (this.mode) {
            case 0: {
                MainActivity activity = (MainActivity) this.target;
                int i = MainActivity.initFlag;
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip text is the content, a newline, then "--- " and the origin. For
                // example, content "A" and origin "B" give "A\n--- B".
                ClipData mClipData = ClipData.newPlainText("朝花夕拾的一言", activity.quoteContent + "\n" + "--- " + activity.quoteOrigin);
                cm.setPrimaryClip(mClipData);
                Toast.makeText(activity, "已将一言复制至剪切板", Toast.LENGTH_SHORT).show();

                return true;
            }
            case 1: {
                MainActivity.AlbumAdapter adapter = (MainActivity.AlbumAdapter) this.target;
                Objects.requireNonNull(adapter);
                ArrayList<AlbumItem> list = new ArrayList<>();
                AlbumItem item1 = new AlbumItem();
                item1.title = "整理相册";
                list.add(item1);
                // The organizer gets the whole adapter, and the dialog's owner is the adapter's
                // activity, not this listener's target.
                bottomItemChooseDialog dialog = new bottomItemChooseDialog(adapter.activity, new AlbumOrganizer(adapter), list);
                dialog.d = new PopupInfo();
                dialog.s();
                return true;
            }
            default: {
                SettingActivity activity = (SettingActivity) this.target;
                int i = SettingActivity.initFlag;
                boolean b = false;
                Objects.requireNonNull(activity);
                if (UserVipUtils.isRegistered()) {
                    ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("用户ID", UserVipUtils.getUid());
                    cm.setPrimaryClip(mClipData);
                    Toast.makeText(activity, "复制ID成功", Toast.LENGTH_SHORT).show();
                    b = true;
                }

                // For an unregistered user this stays false, so the long press is not consumed and
                // nothing is copied.
                return b;
            }
        }
    }

    /**
     * Selects the branch in onLongClick. Any value other than 0 or 1 falls to the settings branch.
     */
    public final int mode;
}
