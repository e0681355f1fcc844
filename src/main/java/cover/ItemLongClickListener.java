/*
 * One long-click listener serving two adapters, chosen by the constructor and recorded in kind.
 * For a cover item it opens a tinted confirm dialog, and a CoverDeleteCallback receives the
 * adapter, dialog, position and item. For a gallery record it opens a popup menu with share
 * hidden, routes choices to MenuActionListener and places the menu relative to the pressed view.
 */
package cover;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.elderex.days.database.pic_cover;
import com.elderex.days.database.record_;
import com.elderex.days.daysCover.CoverDeleteCallback;
import com.elderex.days.daysCover.CoverDownloadFragment;
import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.elderex.daysasd.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

import app.common.DialogHelper;
import app.gallery.MenuActionListener;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final int kind; // 0 = CoverAdapter, 1 = PicturesAdapter
    /**
     * target and item are kept as Object and cast back in onLongClick according to kind. Each
     * constructor pairs kind with matching types.
     */
    public final Object target;
    public final int position;
    public final Object item;

    /**
     * Argument order differs between the constructors: position comes before the item here and
     * after it in the gallery constructor.
     */
    public ItemLongClickListener(CoverDownloadFragment.CoverAdapter coverAdapter, int n, pic_cover coverItem) {
        this.kind = 0;
        this.target = coverAdapter;
        this.position = n;
        this.item = coverItem;
    }

    public ItemLongClickListener(galleryCircleActivity.GridAdapter picturesAdapter, record_ recordItem, int n) {
        this.kind = 1;
        this.target = picturesAdapter;
        this.item = recordItem;
        this.position = n;
    }


    @Override
    public final boolean onLongClick(View view) {
        // Only kind 0 takes the cover branch, and any other value falls into default.
        switch (this.kind) {
            case 0: {
                CoverDownloadFragment.CoverAdapter coverAdapter = (CoverDownloadFragment.CoverAdapter) this.target;
                int deletePosition = this.position;
                pic_cover deleteItem = (pic_cover) this.item;
                // Fails with NullPointerException before any dialog is built if the adapter is
                // null.
                Objects.requireNonNull(coverAdapter);
                DialogHelper dialog = new DialogHelper();
                int temp = Color.parseColor("#1C1C1C");
                dialog.showConfirmDialogWithTint(coverAdapter.fragment.getContext(), temp, "提示", "是否删除这个已下载到本地的封面?", "删除", "取消", new CoverDeleteCallback(coverAdapter, dialog, deletePosition, deleteItem));
                // Allows a tap outside the confirm dialog to dismiss it.
                dialog.dialog.setCanceledOnTouchOutside(true);
                return true;
            }
            default: {
                galleryCircleActivity.GridAdapter picturesAdapter = (galleryCircleActivity.GridAdapter) this.target;
                record_ recordItem = (record_) this.item;
                int deletePosition = this.position;
                PopupMenu popupMenu = new PopupMenu(picturesAdapter.activity, view);
                popupMenu.inflate(R.menu.menu_popupmenu_gallery);
                // Only the remaining entries of menu_popupmenu_gallery are offered for a record.
                popupMenu.getMenu().findItem(R.id.share).setVisible(false);
                popupMenu.setOnMenuItemClickListener(new MenuActionListener(picturesAdapter, recordItem, deletePosition, 0));
                // Reads the private field mPopup by reflection and calls its show(int, int) to place
                // the menu at a chosen spot. If any reflective step fails, the stack trace is
                // printed and this positioned show does not happen.
                try {
                    Field field = PopupMenu.class.getDeclaredField("mPopup");
                    field.setAccessible(true);
                    Object menuPopup = field.get(popupMenu);
                    // getMethod finds public methods only, so show(int, int) must be public on the
                    // helper's runtime class.
                    Method show = menuPopup.getClass().getMethod("show", Integer.TYPE, Integer.TYPE);
                    //获取当前view的位置
                    int data[] = new int[2];
                    view.getLocationInWindow(data);
                    // x is the distance from the view's left edge to the right screen edge. For
                    // example, width 1080 with the view at 200 gives 880.
                    int x = view.getResources().getDisplayMetrics().widthPixels - data[0];
                    // For a view in the lower half, y is measured from the view's top. Otherwise the
                    // view's height is also subtracted, so y is measured from its bottom.
                    int screenHeight = view.getResources().getDisplayMetrics().heightPixels;
                    // Example with screen height 2000: a view top of 1500 is in the lower half,
                    // giving y = 500. A view top of 400 with height 100 gives 2000 - 400 - 100 =
                    // 1500.
                    int y = data[1] > screenHeight / 2 ? screenHeight - data[1] : screenHeight - data[1] - view.getHeight();
                    //show(x,y)显示菜单
                    show.invoke(menuPopup, x, y);
                } catch (NoSuchFieldException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    e.printStackTrace();
                } finally {
                    // In finally, so popupMenu.show() is called even when reflection fails.
                    popupMenu.show();
                }

                // Returning true consumes the long press, so no ordinary click is delivered after
                // it.
                return true;
            }
        }
    }


}
