/*
 * Shows an about screen with the installed version, links to the user and privacy agreements, an
 * ideas screen and a group join link. onCreate looks up the installed PackageInfo and stores it in
 * a field that checkUpdate later reads. checkUpdate shows a non-cancelable progress dialog,
 * fetches a version file over HTTP, and compares its build number with the installed versionCode.
 * It then posts either an update dialog or a dismissal through handler. A switch between day and
 * night mode recreates the screen.
 */
package com.elderex.days.setting.us;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import app.BaseActivity;

import com.bumptech.glide.Glide;
import com.elderex.days.browse.urlBrowseActivity;
import com.elderex.daysasd.R;

import app.ui.binding.AboutBinding;

import http.HttpCall;
import http.HttpResponse;

import java.io.IOException;
import java.util.Objects;

import launcher.ActivityLauncher;

import http.HttpCallbackHolder;

import runnable.DismissRunnable;
import runnable.UpdateDialogRunnable;

import state.AppState;

import app.report.ThemeUtils;

import calendar.LunarCalendar;

public class aboutActivity extends BaseActivity {
    public AboutBinding binding;
    public Handler handler;
    public PackageInfo packageInfo;

    /**
     * handler is created in the constructor, so it is bound to the looper of the thread that
     * builds the activity, which for an activity is the main thread. The ActivityLauncher instance
     * is not kept.
     */
    public aboutActivity() {
        new ActivityLauncher(this);
        handler = new Handler();
        packageInfo = null;
    }


    public void back(View view) {
        finish();
    }

    public void checkUpdate(View view) {

        //弹出等待窗口
        ProgressDialog progressDialog = ProgressDialog.show(this, "夕拾", "正在检查更新", false, false);
        //版本判断
        HttpCallbackHolder.getInstance().get("http://203.0.113.10:9090/apps/version.ini", new HttpCallbackHolder.HttpCallback() {
            @Override
            public void onResponse(HttpCall call, HttpResponse response) {
                String content = response.body.string();
                // Both tags open and close with the same text, as in <Build>35<Build>.
                String version = ThemeUtils.substringBetween(content, "<version>", "<version>");
                String versionCode_str = ThemeUtils.substringBetween(content, "<Build>", "<Build>");
                // A result equal to the whole body is read as a missing tag and becomes 0, so no
                // update is offered. A non-numeric build value makes parseInt throw.
                int new_app_version = Integer.parseInt((versionCode_str.equals(content)) ? "0" : versionCode_str);
                // Throws if the lookup in onCreate failed and left packageInfo null.
                Objects.requireNonNull(packageInfo);
                int app_version = packageInfo.versionCode;
                // Example: a server build of 35 against an installed versionCode of 34 posts the
                // update dialog; a server build of 34 or lower posts the dismissal instead.
                if (new_app_version > app_version) {
                    //新版本
                    handler.post(new UpdateDialogRunnable(aboutActivity.this, content, version, progressDialog));
                } else {
                    handler.post(new DismissRunnable(aboutActivity.this, progressDialog, 22));
                }

            }

            @Override
            public void onFailure(HttpCall call, IOException e) {
                // A failed request only closes the progress dialog and shows no message.
                handler.post(progressDialog::dismiss);
            }
        });
    }

    public void user(View view) {
        Intent intent = new Intent(aboutActivity.this, urlBrowseActivity.class);
        intent.putExtra("url", "https://www.app-site.example/app/days/user.html");
        intent.putExtra("title", "用户协议");
        startActivity(intent);
        // Uses a custom enter animation for the browser screen and 0 for the exit, so this screen
        // leaves without an animation.
        overridePendingTransition(R.anim.activity_open_collection, 0);
    }

    public void privateUrl(View view) {
        Intent intent = new Intent(aboutActivity.this, urlBrowseActivity.class);
        intent.putExtra("url", "https://www.app-site.example/app/days/private.html");
        intent.putExtra("title", "隐私协议");
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open_collection, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LunarCalendar.applyTheme(this);
        binding = AboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Glide.with(this).load("https://www.app-site.example/app/days/icons/idea_bg.png").into(binding.bg);
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            // The field is set only when the lookup succeeds; on NameNotFoundException it keeps
            // the null assigned in the constructor.
            this.packageInfo = packageInfo;
            binding.version.setText("version" + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recreating reruns onCreate, so applyTheme and the version text are applied again under
        // the new mode.
        if (AppState.nightMode != LunarCalendar.isNightMode(this)) {
            AppState.nightMode = LunarCalendar.isNightMode(this);
            recreate();
        }
    }

    public void gotoIdea(View view) {
        Intent intent = new Intent(this, ideasActivity.class);
        startActivity(intent);
    }

    public void joinGroup(View view) {
        Intent intent = new Intent();
        // The intent carries only a data URI, with no action or component, so the system resolves
        // it by that URI scheme alone.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DYOUR_GROUP_KEY"));
        try {
            startActivity(intent);

        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
        }
    }
}
