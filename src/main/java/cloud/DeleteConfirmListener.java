/*
 * Runs when the user confirms deleting one kind of cloud data. It closes the dialog, posts the
 * user's uid and the item's key to the server's delete endpoint, and shows a toast with the
 * outcome. Both toasts are posted through activity.handler, so they show on that handler's thread,
 * not on the thread of the HTTP callback.
 */
package cloud;

import android.widget.Toast;

import com.elderex.days.sycn.sycnActivity;

import java.io.IOException;
import java.util.ArrayList;

import app.account.UserVipUtils;
import app.common.DialogHelper;
import http.HttpCall;
import http.HttpCallbackHolder;
import http.HttpResponse;
import model.AlbumItem;

/** Confirms deleting one kind of cloud data (items[position].key: all, days, records, albums, label) on the app server. */
public class DeleteConfirmListener implements DialogHelper.ConfirmCallback {
    public final sycnActivity activity;
    public final DialogHelper dialogHelper;
    public final ArrayList<AlbumItem> items;
    public final int position;

    public DeleteConfirmListener(sycnActivity activity, DialogHelper dialogHelper, ArrayList<AlbumItem> items, int position) {
        this.activity = activity;
        this.dialogHelper = dialogHelper;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        dialogHelper.dialog.dismiss();
        AlbumItem item = items.get(position);
        // Parameters go as (name,value) pairs joined by %%; type carries the chosen item's key, so
        // one call deletes that whole kind.
        HttpCallbackHolder.getInstance().post("http://203.0.113.10:9090/days/user/deleteData",
                "(uid," + UserVipUtils.getUid() + ")%%(type," + item.key + ")", new HttpCallbackHolder.HttpCallback() {
                    @Override
                    public void onResponse(HttpCall call, HttpResponse response) {
                        // The body is read into a string before the response is closed. Only the
                        // exact reply "success" counts as deleted; any other text shows the
                        // failure toast.
                        String body = response.body.string();
                        response.close();
                        activity.handler.post(() -> Toast.makeText(activity,
                                body.equals("success") ? "已删除云端的" + item.title : "删除失败", Toast.LENGTH_SHORT).show());
                    }

                    @Override
                    public void onFailure(HttpCall call, IOException e) {
                        activity.handler.post(() -> Toast.makeText(activity, "删除失败，请检查网络", Toast.LENGTH_SHORT).show());
                    }
                });
    }

    @Override
    public void cancel() {
        dialogHelper.dialog.dismiss();
    }
}
