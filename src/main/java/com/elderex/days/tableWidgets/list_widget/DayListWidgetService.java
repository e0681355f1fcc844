/*
 * Gives DayListWidget's list its row factory: each bind creates a DayListRefresher from this
 * service and the binding intent.
 */
package com.elderex.days.tableWidgets.list_widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

import listwidget.DayListRefresher;

public class DayListWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new DayListRefresher(this,intent);
    }
}
