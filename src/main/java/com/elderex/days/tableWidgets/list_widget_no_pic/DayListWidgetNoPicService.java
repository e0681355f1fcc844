/*
 * Supplies the no-picture widget's list rows: each bind returns a DayListSorter built from this
 * service and the binding intent.
 */
package com.elderex.days.tableWidgets.list_widget_no_pic;

import android.content.Intent;
import android.widget.RemoteViewsService;

import nopicwidget.DayListSorter;

public class DayListWidgetNoPicService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new DayListSorter(this,intent);
    }
}
