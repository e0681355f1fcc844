/*
 * Long-click listener shared by two lists, chosen by kind: 0 opens the gallery popup menu for a
 * timeline record near the last touch point, and any other kind offers to remove a downloaded
 * emoji pack. adapter and record are kept as Object and cast per kind, so the constructor
 * arguments must match the kind given.
 */
package app.gallery;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.database.record_;
import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.elderex.days.setting.DIY.DiyEmojiDownloadActivity;
import com.elderex.days.setting.DIY.EmojiDeleteListener;
import com.elderex.daysasd.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.common.DialogHelper;

public final class ItemLongClickListener implements View.OnLongClickListener {
    /**
     * 0 selects the timeline branch; every other value selects the emoji branch.
     */
    public final int kind;
    public final Object adapter;
    /**
     * Either a record_ (kind 0) or a DiyEmojiDownloadActivity.EmojiItem (other kinds); a mismatch
     * throws ClassCastException on long click.
     */
    public final Object record;
    public final int position;

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            case 0: {
                galleryCircleActivity.TimelineAdapter circleAdapter = (galleryCircleActivity.TimelineAdapter) this.adapter;
                record_ dayRecord = (record_) this.record;
                int itemPosition = this.position;

                PopupMenu ph = new PopupMenu(circleAdapter.activity, view);
                ph.inflate(R.menu.menu_popupmenu_gallery);
                ph.getMenu().findItem(R.id.share).setVisible(true);
                // Menu item clicks go to a GalleryMenuClickListener that carries the same adapter,
                // record and position.
                ph.setOnMenuItemClickListener(new GalleryMenuClickListener(circleAdapter, dayRecord, itemPosition, 0));
                // show the popup at the touch point through the internal popup helper
                try {
                    // Reaches PopupMenu's package-private helper "mPopup" by reflection, so the name must
                    // match the library build. If it does not, the exception is printed and only
                    // the plain show below runs.
                    Field mField = PopupMenu.class.getDeclaredField("mPopup");
                    mField.setAccessible(true);
                    Object mPopup = mField.get(ph);
                    Method mMethod = mPopup.getClass().getMethod("show", Integer.TYPE, Integer.TYPE);
                    int location[] = new int[2];
                    view.getLocationInWindow(location);
                    // Horizontal offset from the anchor view's left edge. Example: touch at 420
                    // with the view at 100 gives 320.
                    int x = circleAdapter.activity.touchX - location[0];
                    int y;
                    // A touch below the screen centre keeps the offset as is; a touch above subtracts
                    // the view height. Example: top 500, height 300, touch 600 gives 100 below
                    // centre and -200 above it.
                    if (circleAdapter.activity.touchY > view.getResources().getDisplayMetrics().heightPixels / 2) {
                        y = circleAdapter.activity.touchY - location[1];
                    } else {
                        y = (circleAdapter.activity.touchY - location[1]) - view.getHeight();
                    }
                    // The helper's show(int, int) takes offsets relative to the anchor view, which
                    // is why the window location is subtracted.
                    mMethod.invoke(mPopup, x, y);
                } catch (NoSuchFieldException | IllegalAccessException | InvocationTargetException | NoSuchMethodException noSuchFieldException) {
                    noSuchFieldException.printStackTrace();
                } finally {
                    // Runs whether or not the reflective call threw.
                    ph.show();
                }
                // Returning true marks the long click as consumed.
                return true;
            }
            default: {
                DiyEmojiDownloadActivity.EmojiAdapter emojiAdapter = (DiyEmojiDownloadActivity.EmojiAdapter) this.adapter;
                DiyEmojiDownloadActivity.EmojiItem emojiItem = (DiyEmojiDownloadActivity.EmojiItem) this.record;
                int emojiPosition = this.position;

                // Only downloaded packs can be removed; for others the long click is still
                // consumed and nothing happens.
                if (emojiItem.downloaded) {
                    DialogHelper confirmDialog = new DialogHelper();
                    // EmojiDeleteListener gets the dialog helper, item and position, and acts only
                    // once the user confirms.
                    confirmDialog.showConfirmDialog(emojiAdapter.activity, "提示", "是否从本地移除\"" + emojiItem.title + "\"这个表情库?", "删除", "取消", new EmojiDeleteListener(emojiAdapter, confirmDialog, emojiItem, emojiPosition));
                }
                return true;
            }
        }
    }

    /**
     * kind is the last argument; obj must match the kind as described for the record field.
     */
    public ItemLongClickListener(RecyclerView.Adapter adapter, Object obj, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.record = obj;
        this.position = position;
    }
}
