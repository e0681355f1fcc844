/*
 * Full-width drop-down that lists folder entries in a RecyclerView, capped at 60% of screen height
 * once it holds more than eight. The constructor reads the shared PictureSelectionConfig once to
 * pick arrow icons and the value pushed to the adapter. Showing and dismissing flip arrowView
 * between the up and down drawables and fade rootBackground in or out. arrowView must be assigned
 * before either is called, since both use it without a null check.
 */
package picker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.daysasd.R;
import com.luck.picture.lib.config.PictureSelectionConfig;

import app.callbacks2.ViewClickListener;
import display.ScreenUtils;

import java.util.List;

import q9.i_2;

public class FolderPopupWindow extends PopupWindow {
    public static final int noValue = 0;

    public final Context context;

    /**
     * Folder data list
     */
    public u8.b_2 folderAdapter;
    public RecyclerView folderList;
    public final View contentView;

    /**
     * Maximum folder list height
     */
    public final int maxListHeight;

    public ImageView arrowView;

    /**
     * Up and down arrow images
     */
    public Drawable arrowUpDrawable;

    public Drawable arrowDownDrawable;

    public final PictureSelectionConfig config;
    /**
     * Holds config.chooseMode, copied once at construction, so a later change to the config is not
     * reflected here; it is written into the adapter on each bindFolders call.
     */
    public final int accentColor;
    /**
     * True only while super.dismiss runs, so a dismiss call that arrives during it returns at once
     * instead of repeating the animation.
     */
    public boolean dismissing = false;
    /**
     * Faded to alpha 0 over 50 ms on dismiss and back to 1 over 250 ms after a 250 ms delay on
     * show.
     */
    public View rootBackground;

    public FolderPopupWindow(Context context) {
        this.context = context;
        this.config = PictureSelectionConfig.b_3.a;
        this.accentColor = this.config.chooseMode;
        contentView = LayoutInflater.from(context).inflate(R.layout.picture_window_folder, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        int animationStyle;
        animationStyle = R.style.PictureThemeWindowStyle;
        setAnimationStyle(animationStyle);
        // Focusable plus outside-touchable lets a touch outside the popup dismiss it, which routes
        // through the dismiss override below.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // Arrow icon precedence is the non-zero ids in PictureSelectionConfig.p1, then the fixed pair when
        // config.W is set, then config.Q0/R0 if non-zero, else theme attributes with default
        // drawables. When p1 is non-null but an id is 0, that arrow stays null.
        if (PictureSelectionConfig.p1 != null) {
            if (PictureSelectionConfig.p1.q != 0) {
                arrowUpDrawable = ContextCompat.getDrawable(context, PictureSelectionConfig.p1.q);
            }
            if (PictureSelectionConfig.p1.r != 0) {
                arrowDownDrawable = ContextCompat.getDrawable(context, PictureSelectionConfig.p1.r);
            }
        } else {
            if (this.config.W) {
                this.arrowUpDrawable = ContextCompat.getDrawable(context, R.drawable.picture_icon_wechat_up);
                this.arrowDownDrawable = ContextCompat.getDrawable(context, R.drawable.picture_icon_wechat_down);
            } else {
                if (!(this.config.Q0 != 0)) {
                    this.arrowUpDrawable = q9.a_2.d(context, R.attr.picture_arrow_up_icon, R.drawable.picture_icon_arrow_up);
                } else {
                    this.arrowUpDrawable = ContextCompat.getDrawable(context, this.config.Q0);
                }
                if (!(this.config.R0 != 0)) {
                    this.arrowDownDrawable = q9.a_2.d(context, R.attr.picture_arrow_down_icon, R.drawable.picture_icon_arrow_down);
                } else {
                    this.arrowDownDrawable = ContextCompat.getDrawable(context, this.config.R0);
                }
            }
        }

        // maxListHeight is 60% of the screen height, truncated; for example 2000 gives 1200.
        int alertHeight = (int) (ScreenUtils.getScreenHeight(context) * 0.6);
        maxListHeight = alertHeight;

        View background = contentView.findViewById(R.id.rootViewBg);
        rootBackground = background;

        folderAdapter = new u8.b_2(this.config);
        folderList = (RecyclerView) contentView.findViewById(R.id.folder_list);
        folderList.setLayoutManager(new LinearLayoutManager(context, (int) 1, (boolean) false));
        folderList.setAdapter(folderAdapter);

        View rootView = contentView.findViewById(R.id.rootView);
        background.setOnClickListener(new ViewClickListener(this, 1));
    }

    /**
     * Bind folder data
     *
     */
    public void bindFolders(List<g9.b_2> folders) {
        // The adapter gets accentColor and the list itself, not a copy, then redraws; getFolder
        // reads from that same list.
        this.folderAdapter.b = accentColor;
        this.folderAdapter.a = folders;
        this.folderAdapter.notifyDataSetChanged();
        int size = folders.size();
        // More than eight folders fixes the list at maxListHeight, for example nine on a 2000 px
        // screen give 1200 px; eight or fewer let it wrap its content.
        int realListHeight = (size > 8 ? this.maxListHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
        this.folderList.getLayoutParams().height = realListHeight;
    }

    public g9.b_2 getFolder(int i) {
        int currentItem = i;
        // Returns null for an empty list or an index at or past its end.
        if (folderAdapter.a.size() > 0 && currentItem < folderAdapter.a.size()) {
            return folderAdapter.a.get(currentItem);
        }
        return null;
    }

    @Override
    public void dismiss() {
        if (dismissing) {
            return;
        }
        // The fade and arrow reset run before super.dismiss, so they start while the popup is
        // still on screen.
        rootBackground.animate().alpha(0f).setDuration(50).start();
        arrowView.setImageDrawable(arrowDownDrawable);
        i_2.h(arrowView, false);
        dismissing = true;
        super.dismiss();
        dismissing = false;
    }

    @Override
    public void showAsDropDown(View anchor) {
        try {

            // On API 24 the popup is placed by hand at x 0, just below the anchor in window
            // coordinates: an anchor at y 300 that is 120 px tall puts it at y 420.
            if (Build.VERSION.SDK_INT == 24) {
                int[] location = new int[2];
                anchor.getLocationInWindow(location);
                showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight());
            } else {
                super.showAsDropDown(anchor);
            }
            dismissing = false;
            arrowView.setImageDrawable(arrowUpDrawable);
            i_2.h(arrowView, true);
            rootBackground.animate().alpha(1f).setDuration(250).setStartDelay(250).start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
