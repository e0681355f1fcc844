/*
 * Shows a page whose toolbar navigation click goes to ActionClickListener. The copy handler puts a
 * fixed account name on the clipboard, confirms with a toast, then tries to open another app by
 * package name if WxApi reports it installed. A night-mode change recreates the activity.
 */
package com.elderex.days.setting.us;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.BaseActivity;
import app.ui.binding.ActivitySearchBinding;
import calendar.LunarCalendar;
import app.days.ui.ActionClickListener;
import app.util.popup.WxApi;
import state.AppState;

public class wechatActivity extends BaseActivity {


    public ActivitySearchBinding binding;
    public static final int defaultFlag = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LunarCalendar.applyTheme(this);
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());  // 使用带参数的 setContentView


        binding.toolBar.setNavigationOnClickListener(new ActionClickListener(this, 12));


    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppState.nightMode != LunarCalendar.isNightMode(this)) { // 更新了主题设置
            AppState.nightMode = LunarCalendar.isNightMode(this);
            recreate();
        }
    }

    public void copy(View view) {
        // 获取系统剪贴板
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // 创建一个剪贴板数据对象
        ClipData clip = ClipData.newPlainText("公众号", "晨光小站");

        // 设置剪贴板的内容
        clipboard.setPrimaryClip(clip);

        // 提示用户已复制
        Toast.makeText(this, "已复制公众号名字，搜索添加吧!", Toast.LENGTH_SHORT).show();
        // The launch is attempted only when isAppInstalled returns true. Otherwise the user is
        // left with the copied text and the toast.
        if (WxApi.createApi(this, null).isAppInstalled()) {
            // getLaunchIntentForPackage returns null when the package has no launchable activity.
            // The exception startActivity then throws, like any other here, is swallowed, so the
            // copy and toast still stand.
            try {
                PackageManager pm = getPackageManager();
                Intent in = pm.getLaunchIntentForPackage("com.tencent.mm");
                startActivity(in);
            } catch (Exception unused) {

            }
        }
    }
}
