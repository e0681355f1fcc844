/*
 * Shows a list of apps fetched from a remote INI file. onCreate applies the theme, inflates the
 * cover layout and starts an HTTP request whose callback is given this activity. AppsAdapter reads
 * the shared appList field and builds one row per AppInfo: a Glide-loaded icon, the title, the
 * size and an action button whose label depends on the entry. A night-mode change recreates the
 * activity.
 */
package com.elderex.days.setting.us;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elderex.days.application;
import com.elderex.daysasd.R;

import app.BaseActivity;
import app.ui.binding.CoverBinding;
import app.ui.binding.ItemAppsBinding;
import app.dayevents.MultiClickListener;
import calendar.LunarCalendar;

import java.util.ArrayList;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import launcher.ActivityLauncher;
import http.HttpCallbackHolder;
import state.AppState;

/**
 * 内容Activity！
 */

public class appsActivity extends BaseActivity {


    public CoverBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        LunarCalendar.applyTheme(this);


        binding = CoverBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());  // 使用带参数的 setContentView

        // The response is handled by AppsDataCallback with this activity. Until appList gets
        // items, the adapter reports zero rows.
        HttpCallbackHolder.getInstance().get("https://www.appsite.example/app/apps.ini", new AppsDataCallback(this));


    }


    {
        // Instance initializers run in textual order with field initializers during construction,
        // before onCreate, so at this point appList, handler and ownAppName are still null.
        new ActivityLauncher(this);
    }

    /**
     * Read by AppsAdapter for both the row count and each bind. It starts empty, so the adapter
     * shows no rows until entries are added.
     */
    public ArrayList<AppInfo> appList = new ArrayList<>();
    public Handler handler = new Handler();
    /**
     * An entry whose title equals this string exactly (case-sensitive) gets the 好评 label instead
     * of open or download.
     */
    public String ownAppName = "朝花夕拾";

    public class AppsAdapter extends RecyclerView.Adapter {
        public final appsActivity activity = appsActivity.this;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Passing parent with attachToRoot false lets the row get the parent's layout params,
            // while the RecyclerView attaches the row itself.
            View view = LayoutInflater.from(appsActivity.this).inflate(R.layout.item_apps, parent, false);
            // Bind to view manually
            ItemAppsBinding binding = ItemAppsBinding.bind(view);
            return new AppViewHolder(binding);
        }

        public class AppViewHolder extends RecyclerView.ViewHolder {
            public ItemAppsBinding binding;

            public AppViewHolder(ItemAppsBinding itemView) {
                super(itemView.getRoot());
                binding = itemView;
            }
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

            // The cast holds because onCreateViewHolder only ever returns AppViewHolder.
            AppViewHolder appViewHolder = (AppViewHolder) holder;
            // position is valid only while appList still matches the size that getItemCount last
            // reported.
            AppInfo appInfo = appList.get(position);

            // The placeholder shows until the icon arrives. When application.app is true, only the
            // original downloaded data is disk cached (DATA); otherwise both source and
            // transformed images are cached (ALL).
            Glide.with(appsActivity.this).load(appInfo.iconUrl)
                    .placeholder(R.drawable.background_load_placeholder)
                    .diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL)
                    .into(appViewHolder.binding.icon);

            appViewHolder.binding.title.setText(appInfo.title);
            appViewHolder.binding.size.setText(appInfo.size);

            // The own-app check wins over the installed flag, so an installed entry titled 朝花夕拾
            // still shows 好评. title must be non-null here or equals throws.
            if (appInfo.title.equals(ownAppName)) {
                appViewHolder.binding.button.setText("好评");
            } else {
                if (appInfo.installed) {
                    appViewHolder.binding.button.setText("打开");
                } else {
                    appViewHolder.binding.button.setText("下载");
                }
            }


            // A fresh listener is made on every bind with the current holder and AppInfo, so a
            // recycled row acts on its latest entry rather than an old one.
            appViewHolder.binding.button.setOnClickListener(new MultiClickListener(this, appViewHolder, appInfo, 5));
        }

        @Override
        public int getItemCount() {
            return appList.size();
        }
    }

    public void back(View view) {
        finish();
    }

    public class AppInfo {
        public String title;
        public String size;
        public String iconUrl;
        public String packageName;
        public boolean installed;
        public boolean featured;

        public AppInfo(String title, String size, int version, String sign, String icon_url, String packageName, boolean installed, boolean featured) {
            this.title = title;
            this.size = size;
            this.iconUrl = icon_url;
            this.packageName = packageName;
            this.installed = installed;
            this.featured = featured;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Compare the cached flag with the live one. Storing the new value before recreate means
        // later configuration changes without a theme flip compare equal and do not recreate
        // again.
        if (AppState.nightMode != LunarCalendar.isNightMode(this)) { // 更新了主题设置
            AppState.nightMode = LunarCalendar.isNightMode(this);
            recreate();
        }
    }

}
