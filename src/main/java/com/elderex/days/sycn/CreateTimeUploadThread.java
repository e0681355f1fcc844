/*
 * Worker thread that joins the non-null createtime of every day row, and then of every record_
 * row, into one string with "---" separators, so the LitePal queries run off the UI thread. The
 * result is posted with this thread to the activity's handler for the UI thread. With no rows, or
 * with null query results, an empty string is posted.
 */
package com.elderex.days.sycn;

import com.elderex.days.database.day;
import com.elderex.days.database.record_;

import java.util.List;

import app.callbacks.QueryBuilder;
import callbacks.UploadStatusRunnable;

import org.litepal.LitePal;

public class CreateTimeUploadThread extends Thread {
    public final UploadConfirmListener listener;

    public CreateTimeUploadThread(UploadConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        super.run();
        List<day> days = LitePal.where("createtime is not null").find(day.class);
        String createTimeList = "";
        if (days != null) {
            for (day day : days) {
                createTimeList = QueryBuilder.appendSeparator(createTimeList, "---").append(day.getCreateTime()).toString();
            }
        }
        List<record_> records = LitePal.where("createtime is not null").find(record_.class);
        if (records != null) {
            for (record_ record : records) {
                createTimeList = QueryBuilder.appendSeparator(createTimeList, "---").append(record.getCreateTime()).toString();
            }
        }
        listener.activity.handler.post(new UploadStatusRunnable(this, createTimeList, 23));
    }
}
