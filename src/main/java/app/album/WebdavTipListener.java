/*
 * Callbacks around the WebDAV tip in the main list. onResult runs when the launched screen
 * returns: if UserVipUtils reports a valid web user, it stores showWebdavTips as false and
 * refreshes the adapter's activity. onPromptStateChanged, for states 3, 6 and 10, requires
 * adapter.activity to be non-null and changes nothing else.
 */
package app.album;

import android.content.Intent;

import com.elderex.days.main.MainActivity;
import com.tencent.mmkv.MMKV;

import java.util.Objects;

import app.account.UserVipUtils;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import launcher.ActivityLauncher;

/**
 * webdav提示相关回调
 */
public final class WebdavTipListener implements MaterialTapTargetPrompt.PromptStateChangeListener, ActivityLauncher.Callback {
    public final MainActivity.MainDayAdapter adapter;

    public WebdavTipListener(MainActivity.MainDayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(Object obj, Object obj2) {
        MainActivity.MainDayAdapter adapter = this.adapter;
        Integer num = (Integer) obj;
        Intent intent = (Intent) obj2;
        Objects.requireNonNull(adapter);
        // The result code and the returned Intent are ignored. Only the current web user state
        // decides whether to refresh.
        if (UserVipUtils.isWebUserValid()) {
            MMKV.defaultMMKV().encode("showWebdavTips", false);
            adapter.activity.refresh();
        }
    }

    /**
     * MaterialTapTargetPrompt 回调
     */
    @Override
    public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int i) {
        MainActivity.MainDayAdapter adapter = this.adapter;
        Objects.requireNonNull(adapter);
        // For these states, a null activity throws NullPointerException. Other states return
        // without any check.
        if (i == 3 || i == 6 || i == 10) {
            Objects.requireNonNull(adapter.activity);
        }
    }
}
