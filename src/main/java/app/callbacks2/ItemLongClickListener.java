/*
 * Handles a long press in one of two ways chosen by type, and both consume the event by returning
 * true. Type 0 works inside the external picture preview: when s.D0 is set and write-storage
 * permission is granted, it stores the path in N and the resolved MIME type in O and then calls
 * J(); without the permission it requests it with code 1. Every other type opens the emoji chooser
 * from a day list row through the activity's launcher, passing an EmojiResultCallback built from
 * the adapter, the view holder and the day.
 */
package app.callbacks2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.elderex.days.database.day;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.emoji.emojiChooseActivity;

import app.ui2.UiHelper;
import results.EmojiResultCallback;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int type;
    public final Object owner;
    public final Object data;
    public final Object holder;

    public ItemLongClickListener(Object owner, Object data, Object holder, int type) {
        this.type = type;
        this.owner = owner;
        this.data = data;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (type) {
            case 0:
                PictureExternalPreviewActivity.a_2 _this = (PictureExternalPreviewActivity.a_2) owner;
                String path = (String) data;
                LocalMedia media = (LocalMedia) holder;
                // When s.D0 is false nothing happens, but the press is still consumed.
                if ((_this.this$0).s.D0) {
                    if (UiHelper.isPermissionGranted((_this.this$0), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        _this.this$0.N = path;
                        // The type is derived from media.path only when k(N) holds and the media
                        // has no type. Otherwise its type is used as given.
                        String mimeType = c9.a_2.k(_this.this$0.N) && TextUtils.isEmpty(media.getMimeType()) ? c9.a_2.a(media.path) : media.getMimeType();
                        // The startsWith test matches any type that begins with "image/jpg". A
                        // null or empty type gives false, and O then receives that value
                        // unchanged.
                        boolean isJPG = TextUtils.isEmpty(mimeType) ? false : mimeType.startsWith("image/jpg");
                        _this.this$0.O = isJPG ? "image/jpeg" : mimeType;
                        _this.this$0.J();
                    } else {
                        // In this branch only the permission request is made; N and O are left as
                        // they were.
                        ActivityCompat.requestPermissions((_this.this$0), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                    }
                }
                break;
            default:
                DayListActivity.DayAdapter adapter = (DayListActivity.DayAdapter) owner;
                DayListActivity.DayAdapter.EmojiViewHolder viewHolder = (DayListActivity.DayAdapter.EmojiViewHolder) data;
                day item = (day) holder;
                Intent intent = new Intent(adapter.outer, emojiChooseActivity.class);
                // The chooser is launched through the activity's launcher rather than
                // startActivity, so its result goes to the EmojiResultCallback holding this row's
                // adapter, holder and day.
                adapter.outer.launcher.launch(intent, new EmojiResultCallback(adapter, viewHolder, item));
                break;
        }
        return true;
    }
}
