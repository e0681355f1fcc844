/*
 * Runs once at process start, before any screen. It sets up the stores and libraries, and installs
 * the crash handler in front of the existing default. It then fills AppState with the folder
 * paths, today's midnight and the night-mode flag that the rest of the app reads.
 */
package com.elderex.days;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.tencent.mmkv.MMKV;

import org.litepal.LitePal;

import java.io.File;
import java.util.Calendar;

import app.common.CrashHandler;
import app.ui2.UiHelper;
import emoji.EmojiSettings;
import state.AppState;

/**
 * The app's Application: starts MMKV, LitePal, the emoji font, WeChat and the crash log, and lays
 * out the app's folders in AppState.
 */
public class application extends Application {

    public static Context instance;

    /** Glide disk-cache choice of the image loads. */
    public static boolean app;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
        LitePal.initialize(this);
        EmojiSettings.reload();
        UiHelper.initWx(this);
        // The previous default handler is saved before it is replaced so CrashHandler can hold on
        // to it; replacing it first would lose it.
        CrashHandler.instance.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance);

        File external = getExternalFilesDir(null);
        // Folders sit under the app's external files directory, or under internal files when that
        // is null. Every path ends in "/", so callers append file names directly.
        String root = (external != null ? external : getFilesDir()).getAbsolutePath() + "/";
        AppState.rootDir = root;
        AppState.basePath = root + "albums/";
        AppState.tempPath = root + "recycle/";
        AppState.cutPictureDir = root + "cut/";
        AppState.imageDir = root + "images/";
        AppState.coverDir = root + "covers/";
        AppState.emojiDir = root + "emoji/";
        AppState.musicDir = root + "music/";
        AppState.syncDir = root + "sync/";

        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        AppState.todayTime = today.getTimeInMillis();
        AppState.nightMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }
}
