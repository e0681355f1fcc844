/*
 * Opens a day-choosing dialog for a no-picture widget, reading the widget id and a create flag
 * from the launching intent. The dialog is built with false and handled by a DispatchCallback
 * given this activity.
 */
package com.elderex.days.tableWidgets;

import android.os.Bundle;

import app.BaseActivity;

import app.ui.binding.ActionRunnable;

import app.ui.ChooseDayDialog;

import app.callbacks.DispatchCallback;

public class WidgetConfigActivity extends BaseActivity {



    public static final int NO_VALUE =  0 ;
    public int widgetId ;
    public boolean createFlag ;//是否由桌面点击创建

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionRunnable.inflate(getLayoutInflater());
        //获取传递过来的widgetId
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            widgetId = extras.getInt("appWidgetId", NO_VALUE);
            createFlag = extras.getBoolean("isCreate", false);
        }
        // finish() is requested only when the launch was not a create from the widget and no
        // widget id arrived; a missing id defaults to NO_VALUE.
        if(!createFlag && widgetId == NO_VALUE) finish();
        ChooseDayDialog chooseDialog = new ChooseDayDialog(this,false);
        chooseDialog.callback = new DispatchCallback(this,chooseDialog,8);
        chooseDialog.showDialog();
    }


}
