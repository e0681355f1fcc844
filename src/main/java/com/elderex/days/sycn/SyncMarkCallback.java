/*
 * Handles the server reply to an upload of creation times. A reply listing times joined by "-"
 * flags the matching day and record_ rows for sync on a background thread, then posts a
 * SyncRunnable to the activity's handler to carry on. An empty or dash-free reply posts the same
 * runnable at once, and a network failure posts a TaskRunnable with code 26.
 */
package com.elderex.days.sycn;

import com.elderex.days.database.day;
import com.elderex.days.database.record_;

import java.io.IOException;


import app.callbacks.QueryBuilder;
import app.sync.SyncRunnable;
import http.HttpCall;
import http.HttpCallbackHolder;
import http.HttpResponse;
import ui.TaskRunnable;

import org.litepal.LitePal;

public class SyncMarkCallback implements HttpCallbackHolder.HttpCallback {
    public final com.elderex.days.sycn.CreateTimeUploadThread parent;

    public SyncMarkCallback(com.elderex.days.sycn.CreateTimeUploadThread createTimeUploadThread) {
        this.parent=createTimeUploadThread;
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        // string() reads the whole body, so the response is closed only after it.
        String body = response.body.string();
        response.close();
        // A single time with no dash takes the else branch and flags nothing; for example "12-34"
        // flags the rows with createtime 12 and 34, but "12" flags none.
        if(!body.isEmpty()&&body.contains("-"))
        {

            // The LitePal queries and updates run off the calling thread, and the result is handed
            // back through the handler.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    String[] split = body.split("-");
                    for (String s : split) {
                        // Empty pieces from leading, trailing or doubled dashes are skipped; a
                        // non-numeric piece makes Long.parseLong throw, which ends the thread
                        // before the SyncRunnable is posted.
                        if(!s.isEmpty()){
                            long createtime = Long.parseLong(s);
                            // Only the first row of each table that matches the time is flagged.
                            day day = LitePal.where(QueryBuilder.equalsClause("createtime=", createtime)).findFirst(day.class);
                            if(day != null)
                            {
                                day.setNeed_sycn(1);
                                day.update(day.getId());
                            }
                            record_ dayRecord = LitePal.where(QueryBuilder.equalsClause("createtime=", createtime)).findFirst(record_.class);
                            if(dayRecord != null)
                            {
                                dayRecord.setNeedSycn(1);
                                dayRecord.update(dayRecord.getId());
                            }
                        }


                    }
                    // Posted after the loop, so the next sync step starts only once every flag is
                    // written.
                    parent.listener.activity.handler.post(new SyncRunnable(parent.listener.activity,0));


                }
            }.start();


        }else {
            parent.listener.activity.handler.post(new SyncRunnable(parent.listener.activity,0));
        }
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        parent.listener.activity.handler.post(new TaskRunnable(SyncMarkCallback.this, 26));
    }
}
