/*
 * Clicking opens the bound entry's link, but only while the history activity has clickEnabled set.
 */
package app.todayhistory.listeners;

import android.view.View;

import com.elderex.days.beans.gson.JsonBean;
import com.elderex.days.todayHistory.todayHistoryActivity;

// 仅在 clickEnabled 为 true 时打开条目的链接。
public final class CheckedArticleClickListener implements View.OnClickListener {
    public final int mode;
    public final todayHistoryActivity.HistoryAdapter parent;
    public final JsonBean bean;

    public CheckedArticleClickListener(todayHistoryActivity.HistoryAdapter parent, JsonBean bean, int mode) {
        this.mode = mode;
        this.parent = parent;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        // Both mode branches run the same code.
        switch (this.mode) {
            case 0: {
                todayHistoryActivity.HistoryAdapter parent = this.parent;
                JsonBean bean = this.bean;
                // The activity is taken from the adapter on each click, not kept by the listener.
                todayHistoryActivity activity = parent.activity;
                // clickEnabled is read on each click rather than at construction, so changing it
                // on the activity affects listeners already attached. When it is false the click
                // does nothing.
                if (activity.clickEnabled) {
                    todayHistoryActivity.openLink(activity, bean.link, bean.title_edited);
                    return;
                }
                return;
            }
            default: {
                todayHistoryActivity.HistoryAdapter parent = this.parent;
                JsonBean bean = this.bean;
                todayHistoryActivity activity = parent.activity;
                if (activity.clickEnabled) {
                    todayHistoryActivity.openLink(activity, bean.link, bean.title_edited);
                    return;
                }
                return;
            }
        }
    }
}
