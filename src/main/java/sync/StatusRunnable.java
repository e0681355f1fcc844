/*
 * Steps of the sync screen, posted to its handler and chosen by kind. Kinds 0-3 show the matching
 * STEPS text, and 6 ends a failed pull by re-enabling the sync button. Every other kind from 4 up
 * takes the relink path: it points moved day covers at the files the media scan found, then resets
 * the media button and reports the counts.
 */
package sync;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elderex.days.database.day;
import com.elderex.days.sycn.sycnActivity;
import com.google.android.material.button.MaterialButton;
import com.tencent.mmkv.MMKV;

import org.litepal.LitePal;

import java.io.File;
import java.util.List;

/**
 * Main-thread steps of the sync screen: 0-3 tell which cloud data is being pulled, 5 relinks the
 * day covers whose files moved to the files the media scan found, 6 reports a failed pull.
 */
public final class StatusRunnable implements Runnable {
    public final sycnActivity activity;
    public final int kind;
    /**
     * Indexed by kind, so only kinds 0 to 3 read it.
     */
    static final String[] STEPS = {"正在同步日子数据", "正在同步日子标签", "正在同步夕拾本", "正在同步封面设置"};

    public StatusRunnable(sycnActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind < 4) {
            ((TextView) activity.dataBinding.dateText).setText(STEPS[kind]);
            return;
        }
        if (kind == 6) {
            Toast.makeText(activity, "同步失败，请检查网络", Toast.LENGTH_SHORT).show();
            if (activity.cloudAnimator != null) {
                activity.cloudAnimator.cancel();
            }
            ((MaterialButton) activity.dataBinding.syncDataButton).setEnabled(true);
            ((MaterialButton) activity.dataBinding.syncDataButton).setText("重新同步");
            activity.updateSyncTimeLabel();
            return;
        }
        int relinked = 0;
        // Only days whose colour is set are checked.
        List<day> days = LitePal.where("color is not null").find(day.class);
        for (day item : days) {
            String picture = item.getPicture();
            // A day is relinked only when its picture path is longer than 10 characters, that file
            // no longer exists, and the scan found a file under the day's pic_name. For example, a
            // 30-character path to a moved file, whose pic_name is in filePathMap, gets the
            // scanned path.
            if (picture != null && picture.length() > 10 && !new File(picture).exists() && activity.filePathMap.containsKey(item.getPic_name())) {
                item.setPicture(activity.filePathMap.get(item.getPic_name()));
                // need_sycn 1 marks the changed picture path for sync, as other local edits are
                // marked.
                item.setNeed_sycn(1);
                item.update(item.getId());
                relinked++;
            }
        }
        MMKV.defaultMMKV().encode("sycnTimeMedia", System.currentTimeMillis());
        if (activity.mediaAnimator != null) {
            activity.mediaAnimator.cancel();
        }
        MaterialButton button = (MaterialButton) activity.mediaBinding.syncMediaButton;
        button.setEnabled(true);
        button.setText("重新扫描");
        button.setBackgroundColor(activity.themeColor);
        activity.updateMediaSyncTimeLabel();
        activity.mediaBinding.mediaDateText.setVisibility(View.VISIBLE);
        // The file count is every entry in filePathMap, not only the ones used for relinking.
        Toast.makeText(activity, "扫描完成，找到" + activity.filePathMap.size() + "个文件，重新关联" + relinked + "个日子封面", Toast.LENGTH_SHORT).show();
    }
}
