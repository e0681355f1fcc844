package ui;

import android.view.View;

import com.elderex.days.sycn.WebdavDialog;
import com.elderex.days.sycn.webdavActivity;

/** After the WebDAV login dialog closes, starts the cover download again. */
public final class ViewRetryListener implements WebdavDialog.DialogDismissListener {
    public final webdavActivity activity;
    public final View view;

    public ViewRetryListener(webdavActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onDismiss() {
        activity.download(view);
    }
}
