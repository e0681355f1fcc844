package com.elderex.days.sycn;

import com.elderex.days.database.day;
import com.elderex.days.database.record_;

import java.io.IOException;

import lg.e_2;
import lg.g0_2;

import app.callbacks.QueryBuilder;
import app.sync.SyncRunnable;
import http.HttpCallbackHolder;
import ui.TaskRunnable;

import org.litepal.LitePal;

public class SyncMarkCallback implements HttpCallbackHolder.HttpCallback {
    public final com.elderex.days.sycn.CreateTimeUploadThread parent;

    public SyncMarkCallback(com.elderex.days.sycn.CreateTimeUploadThread createTimeUploadThread) {
        this.parent=createTimeUploadThread;
    }

    @Override
    public void onResponse(e_2 call, g0_2 response) {
        String body = response.j.G();
        response.close();
        // A reply with no dash means nothing to mark, and sync is posted to the handler straight
        // away.
        if(!body.isEmpty()&&body.contains("-"))
        {

            // Database lookups and updates run on a new thread, and sync is posted to the handler
            // only after every id has been handled.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // The body is dash-separated createtime values, and empty pieces from leading,
                    // trailing or doubled dashes are skipped. A non-numeric piece throws, which
                    // ends the thread before sync is posted.
                    String[] split = body.split("-");
                    for (String s : split) {
                        if(!s.isEmpty()){
                            long createtime = Long.parseLong(s);
                            // One createtime may match both a day and a record_, and each row
                            // found gets its sync flag set to 1.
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
                    parent.owner.activity.handler.post(new SyncRunnable(parent.owner.activity,0));


                }
            }.start();


        }else {
            parent.owner.activity.handler.post(new SyncRunnable(parent.owner.activity,0));
        }
    }

    @Override
    public void onFailure(e_2 call, IOException e) {
        parent.owner.activity.handler.post(new TaskRunnable(SyncMarkCallback.this, 26));
    }
}
