package com.elderex.days.setting.us;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import http.HttpCall;
import http.HttpResponse;
import net.HttpCallbackHolder;
import app.callbacks.TaskRunnable2;
import app.album.SettingsRunnable;
import text.StringHelper;
import ui.TaskRunnable;

import java.io.IOException;

public class AppsDataCallback implements HttpCallbackHolder.HttpCallback {
    public final appsActivity activity;

    public AppsDataCallback(appsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        final String content = response.body.string();
        if (content != null && !content.isEmpty()) {
            new Thread() {
                public void run() {
                    super.run();
                    String[] appArray = content.split("<分割线>");
                    AppInfo top = null;
                    for (String appdata : appArray) {
                        if (!appdata.isEmpty()) {
                            AppInfo appInfo = null;

                            //解析数据
                            String name = StringHelper.extractBetween(appdata, "<name>", "<name>");
                            String image = StringHelper.extractBetween(appdata, "<icon>", "<icon>");
                            String jump_url = StringHelper.extractBetween(appdata, "<url>", "<url>");
                            String desc = StringHelper.extractBetween(appdata, "<introduction>", "<introduction>");
                            String packetName = StringHelper.extractBetween(appdata, "<packetName>", "<packetName>");
                            desc = desc.replace("|", "\n");
                            boolean isInstalled = false;
                            if (packetName != null && !packetName.isEmpty()) {
                                PackageInfo packageInfo = null;
                                try {
                                    packageInfo = activity.getPackageManager().getPackageInfo(packetName, 0);
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                if (packageInfo != null) {
                                    isInstalled = true;
                                }
                            }
                            boolean is_open = appdata.contains("<isAppstore>true<isAppstore>");
                            appInfo = activity.new AppInfo(name, desc, -1, jump_url, image, packetName, isInstalled, is_open);
                            if (name.equals("朝花夕拾")) {
                                top = appInfo;
                            } else {
                                activity.appList.add(appInfo);
                            }
                        }
                    }
                    if (top != null) {
                        activity.appList.add(0, top);
                    }
                    activity.handler.post(new SettingsRunnable(this, 4));
                }
            }.start();

        } else {
            activity.handler.post(new TaskRunnable(this, 22));
        }
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        activity.handler.post(new TaskRunnable2(this, 28));
    }
}
