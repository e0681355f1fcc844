/*
 * Shows a bottom menu of album actions when an album entry is long-pressed. The adapter, album and
 * position captured at construction go unchanged to an AlbumMenuListener, which
 * bottomItemChooseDialog is given for the choice. Labels depend on the album's pinned state,
 * whether it has a cover, and whether its no-media file exists.
 */
package app.album;

import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.database.album;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.main.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import model.AlbumItem;
import com.lxj.xpopup.core.PopupInfo;
import utils.DatesUtils;

public final class AlbumLongClickListener2 implements View.OnLongClickListener {
    public final MainActivity.AlbumAdapter activity;
    public final album album;
    public final int position;

    public AlbumLongClickListener2(MainActivity.AlbumAdapter adapter, album albumValue, int index) {
        this.activity = adapter;
        this.album = albumValue;
        this.position = index;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        MainActivity.AlbumAdapter owner = this.activity;
        album currentAlbum = this.album;
        int pos = this.position;
        // Throws NullPointerException before any menu is built if the adapter is null, since its
        // activity is needed later.
        Objects.requireNonNull(owner);
        ArrayList<AlbumItem> itemMenus = new ArrayList<>();
        AlbumItem renameItem = new AlbumItem();
        renameItem.title = "重命名";
        // addAndCreate adds the given item to the list and returns a fresh one
        AlbumItem topItem = DatesUtils.addAndCreate(itemMenus, renameItem);
        topItem.title = currentAlbum.isTop() ? "取消置顶" : "置顶";
        // Each addAndCreate call stores the previous item, so a label is set before the call that
        // appends it; organizeItem is instead stored by the plain add below.
        AlbumItem organizeItem = DatesUtils.addAndCreate(itemMenus, topItem);
        organizeItem.title = "整理相册";
        itemMenus.add(organizeItem);
        AlbumItem coverItem;
        String coverTitle;
        // With a cover the menu gets change-cover then remove-cover, otherwise only set-cover, so
        // the list ends with seven or six items.
        if (currentAlbum.hasCover()) {
            AlbumItem changeCoverItem = new AlbumItem();
            changeCoverItem.title = "更换封面";
            coverItem = DatesUtils.addAndCreate(itemMenus, changeCoverItem);
            coverTitle = "移除封面";
        } else {
            coverItem = new AlbumItem();
            coverTitle = "设置封面";
        }
        coverItem.title = coverTitle;
        AlbumItem deleteItem = DatesUtils.addAndCreate(itemMenus, coverItem);
        deleteItem.title = "删除夕拾本";
        itemMenus.add(deleteItem);
        // An existing no-media file keeps the album out of the phone gallery, so the offered
        // option is to show it, and otherwise to hide it.
        boolean exists = new File(currentAlbum.getnomediaPath()).exists();
        AlbumItem visibilityItem = new AlbumItem();
        visibilityItem.title = exists ? "在手机相册显示" : "在手机相册隐藏";
        itemMenus.add(visibilityItem);
        MainActivity mainActivity = owner.activity;
        BasePopupView popupView = new bottomItemChooseDialog(mainActivity, new AlbumMenuListener(owner, currentAlbum, pos), itemMenus);
        popupView.d = new PopupInfo();
        popupView.s();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
