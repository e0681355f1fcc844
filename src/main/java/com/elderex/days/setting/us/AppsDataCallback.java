/*
 * Parses the server's app-list reply for the apps screen. On a non-empty body it starts a worker
 * thread that splits the text into entries and reads their tag-delimited fields. For each entry it
 * checks through PackageManager whether the app is installed, then appends an AppInfo to the
 * activity's appList, moving the entry with one fixed name to the front. When parsing ends, or
 * when the body is empty or the request fails, it posts a runnable through the activity's handler
 * so the screen reacts on that handler's thread.
 */
package com.elderex.days.setting.us;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import http.HttpCall;
import http.HttpResponse;
import http.HttpCallbackHolder;
import app.album.SettingsRunnable;
import app.report.ThemeUtils;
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
                    // A leading or doubled separator produces empty pieces, which are skipped
                    // below. String.split drops trailing empty pieces, so a body ending in the
                    // separator adds none.
                    String[] appArray = content.split("<分割线>");
                    appsActivity.AppInfo top = null;
                    for (String appdata : appArray) {
                        if (!appdata.isEmpty()) {
                            appsActivity.AppInfo appInfo = null;

                            //解析数据
                            String name = ThemeUtils.substringBetween(appdata, "<name>", "<name>");
                            String image = ThemeUtils.substringBetween(appdata, "<icon>", "<icon>");
                            String jump_url = ThemeUtils.substringBetween(appdata, "<url>", "<url>");
                            String desc = ThemeUtils.substringBetween(appdata, "<introduction>", "<introduction>");
                            String packetName = ThemeUtils.substringBetween(appdata, "<packetName>", "<packetName>");
                            // Each field sits between two identical tags. An entry missing its
                            // name or introduction is dropped, while icon, url and package values
                            // are passed on as they came back.
                            if (name == null || desc == null) {
                                continue;
                            }
                            // Pipes in the description become line breaks, so "a|b" shows as two
                            // lines.
                            desc = desc.replace("|", "\n");
                            boolean isInstalled = false;
                            if (packetName != null && !packetName.isEmpty()) {
                                PackageInfo packageInfo = null;
                                try {
                                    // A package that is not installed throws
                                    // NameNotFoundException, which leaves isInstalled false.
                                    packageInfo = activity.getPackageManager().getPackageInfo(packetName, 0);
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                if (packageInfo != null) {
                                    isInstalled = true;
                                }
                            }
                            // True only for the exact text true between the isAppstore tags; any
                            // other value or a missing tag gives false.
                            boolean is_open = appdata.contains("<isAppstore>true<isAppstore>");
                            appInfo = activity.new AppInfo(name, desc, -1, jump_url, image, packetName, isInstalled, is_open);
                            // The entry with this fixed name is held back instead of appended. If
                            // several entries carry it, each later one replaces the earlier, so
                            // only the last is inserted at index 0 after the loop.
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
                    activity.handler.post(new SettingsRunnable(AppsDataCallback.this, 4));
                }
            }.start();

        } else {
            // An empty or null body gets the same follow-up as a network failure.
            activity.handler.post(new TaskRunnable(this, 22));
        }
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        activity.handler.post(new TaskRunnable(this, 22));
    }
}
