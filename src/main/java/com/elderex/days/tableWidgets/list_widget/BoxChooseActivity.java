/*
 * Shows a bottom-sheet chooser of four day categories for the day-list home-screen widgets and
 * stores the pick. The widgets' choose broadcast launches it with a widget id, and the no-picture
 * widget also sets the no_pic extra. onCreate builds the option list and passes it to the dialog
 * together with a BoxChooseWidgetUpdater, and attaches a BoxChooseListener for dismissal. When an
 * item is chosen, its position is written to MMKV under a key that depends on noPic, and a reload
 * starts on a new thread.
 */
package com.elderex.days.tableWidgets.list_widget;

import android.appwidget.AppWidgetManager;
import android.os.Bundle;
import android.os.Handler;

import com.elderex.days.dialog.bottomItemChooseDialog;
import com.lxj.xpopup.core.PopupInfo;
import com.tencent.mmkv.MMKV;

import app.BaseActivity;

import binding.BoxChooseBinding;

import java.util.ArrayList;

import model.AlbumItem;

import app.callbacks3.DeferredTask;


public class BoxChooseActivity extends BaseActivity {
    public int widgetId;
    public boolean noPic;

    public BoxChooseActivity() {
        new Handler();
        noPic = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BoxChooseBinding.inflate(getLayoutInflater());
        // -1 when the launching intent carries no widget id.
        widgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        // Only DayListNoPicWidget's choose broadcast puts no_pic as true, so a launch from
        // DayListWidget leaves this false.
        noPic = getIntent().getBooleanExtra("no_pic", false);

        // The list order fixes the stored positions: 0 所有, 1 倒数日, 2 生日, 3 纪念日. Both widgets'
        // update methods map these back to labels.
        ArrayList<AlbumItem> albumItems = new ArrayList<>();
        AlbumItem albumItem1 = new AlbumItem();
        albumItem1.title = "所有";
        AlbumItem albumItem2 = new AlbumItem();
        albumItem2.title = "倒数日";
        AlbumItem albumItem3 = new AlbumItem();
        albumItem3.title = "生日";
        AlbumItem albumItem4 = new AlbumItem();
        albumItem4.title = "纪念日";
        albumItems.add(albumItem1);
        albumItems.add(albumItem2);
        albumItems.add(albumItem3);
        albumItems.add(albumItem4);



        // The updater is an inner class, so it reads this activity's noPic when an item is picked.
        bottomItemChooseDialog dialog = new bottomItemChooseDialog(this, new BoxChooseWidgetUpdater(), albumItems);
        dialog.setOnDismissListener(new BoxChooseListener(this));
        dialog.d = new PopupInfo();
        dialog.s();
    }

    /**
     * Stores the chosen category and reloads the widget on a worker thread.
     */
    public class BoxChooseWidgetUpdater implements bottomItemChooseDialog.OnChooseListener {
        public final BoxChooseActivity activity = BoxChooseActivity.this;

            @Override
            public void onItemChosen(int pos, String text) {
                // Each widget kind keeps its own choice, so picking in one does not change the
                // other's list.
                if (noPic){
                    // The position is stored as text. For example, picking 生日 stores "2", which
                    // the widget shows as 生日. Picking 纪念日 stores "3", which falls to the widgets'
                    // default label.
                    MMKV.defaultMMKV().encode("box_choose_no_pic", String.valueOf(pos));
                } else {
                    MMKV.defaultMMKV().encode("box_choose", String.valueOf(pos));
                }

                AppWidgetManager manager = AppWidgetManager.getInstance(BoxChooseActivity.this);
                // The reload runs off the main thread and is given the chosen position and the
                // widget manager.
                new Thread(new DeferredTask(this,pos,manager,3)).start();

            }
    }

    /**
     * Closes the host activity when the sheet goes away.
     */
    public static class BoxChooseListener implements bottomItemChooseDialog.OnDismissListener {
        public final BoxChooseActivity activity;

        public BoxChooseListener(BoxChooseActivity activity) {
            this.activity = activity;
        }
    }
}
