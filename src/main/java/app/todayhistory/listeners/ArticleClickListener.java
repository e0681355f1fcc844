/*
 * Clicking the view opens the bound entry's link in the history activity, titled with the entry's
 * title_edited.
 */
package app.todayhistory.listeners;

import android.view.View;

import com.elderex.days.beans.gson.JsonBean;
import com.elderex.days.todayHistory.todayHistoryActivity;

// 点击后直接打开条目的链接。
public final class ArticleClickListener implements View.OnClickListener {
    public final int mode;
    public final todayHistoryActivity.HistoryAdapter parent;
    public final JsonBean bean;

    public ArticleClickListener(todayHistoryActivity.HistoryAdapter parent, JsonBean bean, int mode) {
        this.mode = mode;
        this.parent = parent;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 and every other mode run the same code, so mode does not change the result.
        switch (this.mode) {
            case 0: {
                todayHistoryActivity.HistoryAdapter parent = this.parent;
                JsonBean bean = this.bean;
                // The link and title are read from the bean when the click happens, through the
                // adapter's activity reference.
                todayHistoryActivity.openLink(parent.activity, bean.link, bean.title_edited);
                return;
            }
            default: {
                todayHistoryActivity.HistoryAdapter parent = this.parent;
                JsonBean bean = this.bean;
                todayHistoryActivity.openLink(parent.activity, bean.link, bean.title_edited);
                return;
            }
        }
    }
}
