/*
 * Opens a day-choosing dialog for a picture widget, reading the target widget id and a create flag
 * from the launching intent. The dialog is built with true and given a ChooseCallback holding this
 * activity.
 */
package com.elderex.days.tableWidgets;

import android.os.Bundle;

import app.BaseActivity;

import app.ui.binding.ActionRunnable;

import app.ui.ChooseDayDialog;

import ui.ChooseCallback;

public class PicWidgetConfigActivity extends BaseActivity {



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
        // Without extras both fields keep their defaults, 0 and false, which meets this finish
        // condition.
        if(!createFlag && widgetId == NO_VALUE) finish();
        ChooseDayDialog chooseDialog = new ChooseDayDialog(this,true);
        chooseDialog.callback = new ChooseCallback(this,chooseDialog);
        chooseDialog.showDialog();
    }


}
