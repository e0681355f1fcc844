/*
 * Runs the settings screen. onCreate inflates ActivitySettingBinding, installs a QqLoginListener
 * on the shared QQSdkClient, registers an ActionReceiver for the "SettingActivity" action and
 * wires each entry row to its page. The account card is drawn by refreshAccount from what
 * UserVipUtils holds, and it is redrawn after a QQ sign-in and after logout. Tapping the card runs
 * login, which opens either the membership page or the sign-in choice. A completed QQ sign-in
 * stores the token and the user, redraws the card, then calls fetchUserConfig, whose
 * SyncConfigCallback handles the server's answer. onDestroy undoes the receiver registration and
 * clears the SDK listener only if this instance set it.
 */
package com.elderex.days.setting;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.setting.DIY.DiyFunctionsActivity;
import com.elderex.days.setting.cacheClean.cacheSettingActivity;
import com.elderex.days.setting.us.aboutActivity;
import com.elderex.days.setting.us.appsActivity;
import com.elderex.days.setting.us.wechatActivity;
import com.elderex.days.sycn.sycnActivity;
import com.elderex.days.sycn.webdavActivity;
import com.elderex.days.user.memberActivity;
import com.elderex.daysasd.R;
import com.elderex.daysasd.databinding.ActivitySettingBinding;
import com.lxj.xpopup.core.PopupInfo;

import org.json.JSONObject;

import java.util.ArrayList;

import app.BaseActivity;
import app.account.QQSdkClient;
import app.account.UserVipUtils;
import app.album.ClipboardLongClickListener;
import app.callbacks.CallbackAdapter;
import app.common.DialogHelper;
import app.settings.actions.ActionReceiver;
import app.settings.actions.SettingsActionListener;
import app.settings.actions.SyncConfigCallback;
import calendar.LunarCalendar;
import http.HttpCallbackHolder;
import model.AlbumItem;
import state.AppState;
import ui.TaskRunnable;

/**
 * Settings: the account card (QQ or WeChat sign-in, user config from the server, long press copies
 * the user id) and an entry to every settings page.
 */
public class SettingActivity extends BaseActivity {

    public static int initFlag;

    public ActivitySettingBinding binding;
    /**
     * Bound to the main looper, so runnables that QqLoginListener posts here run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final DialogHelper dialogHelper = new DialogHelper();
    public ActionReceiver receiver;

    /** Scroll state of the page, kept by CallbackAdapter.onScrollChange. */
    public int scrollDistance;
    /**
     * The header threshold in pixels, derived from 56 dp, for example 56 × 3.0 = 168 px on a
     * screen of density 3.
     */
    public int titleThreshold;
    public boolean headerShown;
    public ObjectAnimator headerAnimator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LunarCalendar.applyTheme(this);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        titleThreshold = (int) (56 * getResources().getDisplayMetrics().density);

        // The SDK holds a single listener, so the newest SettingActivity replaces any earlier one;
        // onDestroy removes it again only if it is still this one.
        QQSdkClient.instance.uiListener = new QqLoginListener(this);
        receiver = new ActionReceiver(this);
        // The overload that takes flags exists from API 33 on, and RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps out; older versions use the two-argument form.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, new IntentFilter("SettingActivity"), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter("SettingActivity"));
        }

        binding.scrollView.setOnScrollChangeListener(new CallbackAdapter(this, 0));
        binding.springBackLayout.setSpringListener(new SettingsActionListener(this));
        binding.buttonBack.setOnClickListener(v -> finish());
        binding.userLayout.setOnClickListener(v -> login());
        binding.userLayout.setOnLongClickListener(new ClipboardLongClickListener(this, 2));
        open(binding.member, memberActivity.class);
        open(binding.sync, sycnActivity.class);
        open(binding.webdav, webdavActivity.class);
        open(binding.diy, DiyFunctionsActivity.class);
        open(binding.anim, animSettingActivity.class);
        open(binding.storage, storageSettingActivity.class);
        open(binding.cache, cacheSettingActivity.class);
        open(binding.protect, protectActivity.class);
        open(binding.lab, labActivity.class);
        open(binding.apps, appsActivity.class);
        open(binding.wechat, wechatActivity.class);
        open(binding.about, aboutActivity.class);
        // Logout wipes the stored user and saves an empty token with expiry -1. refreshAccount
        // then sees isRegistered as false, shows the sign-in hint and hides this button.
        binding.logout.setOnClickListener(v -> {
            UserVipUtils.clearUserData();
            QQSdkClient.saveToken("", "", -1L);
            refreshAccount();
        });
        // Draws the card from stored state when the page opens, before any sign-in callback
        // arrives.
        refreshAccount();
    }

    /**
     * Each entry starts its page with a plain explicit Intent and no extras.
     */
    private void open(View entry, Class<?> page) {
        entry.setOnClickListener(v -> startActivity(new Intent(this, page)));
    }

    /** Not signed in: choose QQ or WeChat; signed in: the membership page. */
    public void login() {
        if (UserVipUtils.isRegistered()) {
            startActivity(new Intent(this, memberActivity.class));
            return;
        }
        // Not signed in: the two choices are AlbumItems that carry only a title, added QQ first
        // and WeChat second.
        ArrayList<AlbumItem> items = new ArrayList<>();
        AlbumItem qq = new AlbumItem();
        qq.title = "QQ登录";
        items.add(qq);
        AlbumItem wechat = new AlbumItem();
        wechat.title = "微信登录";
        items.add(wechat);
        bottomItemChooseDialog dialog = new bottomItemChooseDialog(this, new SettingsActionListener(this), items);
        dialog.d = new PopupInfo();
        dialog.s();
    }

    /** Shows the signed-in user, or the sign-in hint. */
    public void refreshAccount() {
        // Every line of the card comes from the single isRegistered check, so name, info line,
        // logout button and avatar always agree. A signed-in user shows, for example, "ID:42  "
        // followed by the VIP level, with two spaces between them.
        boolean registered = UserVipUtils.isRegistered();
        binding.userName.setText(registered ? UserVipUtils.getUsername() : "点击登录");
        binding.userInfo.setText(registered ? "ID:" + UserVipUtils.getUid() + "  " + UserVipUtils.getVipLevel() : "登录后可使用云端同步");
        binding.logout.setVisibility(registered ? View.VISIBLE : View.GONE);
        String avatar = UserVipUtils.getAvatarUrl();
        // TextUtils.isEmpty covers both null and "", so a user without an avatar URL gets the
        // placeholder rather than a Glide load.
        if (registered && !TextUtils.isEmpty(avatar)) {
            Glide.with(this).load(avatar).into(binding.avatar);
        } else {
            binding.avatar.setImageResource(R.drawable.ic_user_unlogin);
        }
    }

    /** Signs the stored user in on the app's server and stores the config it answers (plus time, WebDAV account). */
    public static void fetchUserConfig(SettingActivity activity) {
        // The body is built from the stored uid and name, for example uid 42 and name Ann give
        // "(uid,42)%%(name,Ann)". The values are inserted as they are, with no escaping.
        HttpCallbackHolder.getInstance().post("http://203.0.113.10:9090/days/user/login",
                "(uid," + UserVipUtils.getUid() + ")%%(name," + UserVipUtils.getUsername() + ")",
                new SyncConfigCallback(activity));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // AppState.nightMode is updated before recreate, so the new instance sees matching values
        // and does not recreate again.
        if (AppState.nightMode != LunarCalendar.isNightMode(this)) {
            AppState.nightMode = LunarCalendar.isNightMode(this);
            recreate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(receiver);
        // The check stops an older instance that is closing from removing a listener that a newer
        // SettingActivity installed.
        if (QQSdkClient.instance.uiListener instanceof QqLoginListener
                && ((QqLoginListener) QQSdkClient.instance.uiListener).activity == this) {
            QQSdkClient.instance.uiListener = null;
        }
    }

    /** Answer of the QQ sign-in: stores the token and the user, then fetches the user config. */
    public static class QqLoginListener implements fd.c_2 {
        public final SettingActivity activity;

        public QqLoginListener(SettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onComplete(Object response) {
            // optString and optLong return defaults instead of throwing when a key is missing. The
            // nickname falls back to "QQ用户" and the avatar to "".
            JSONObject json = (JSONObject) response;
            String openid = json.optString("openid");
            // The order matters: the token and the user are saved first, so refreshAccount and
            // fetchUserConfig read the new uid and name.
            QQSdkClient.saveToken(json.optString("access_token"), openid, json.optLong("expires_in"));
            UserVipUtils.saveUser(openid, json.optString("nickname", "QQ用户"), json.optString("figureurl_qq_2", ""));
            activity.handler.post(new TaskRunnable(this, 19));
            activity.refreshAccount();
            fetchUserConfig(activity);
        }

        @Override
        public void onError(int code, String message) {
            // Both failure paths only close the progress dialog. onError also shows the SDK's
            // message in a short toast.
            activity.dialogHelper.progressDialog.dismiss();
            Toast.makeText(activity, "QQ登录失败：" + message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            activity.dialogHelper.progressDialog.dismiss();
        }
    }
}
