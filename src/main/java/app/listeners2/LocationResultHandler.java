/*
 * Sends a chosen location back to the caller as result code 101 and closes the screen. This
 * happens either when a list row is tapped or when a launched screen reports back with request
 * code 102. Both paths put the LocationItem under the extra key "location".
 */
package app.listeners2;

import android.app.Activity;
import android.content.Intent;


import com.elderex.days.galleryCircle.location.LocationAdapter;
import com.elderex.days.galleryCircle.location.locationActivity;

import launcher.ActivityLauncher;

// 把选中的位置作为结果（101）返回并关闭页面。
public final class LocationResultHandler implements LocationAdapter.OnItemClickListener, ActivityLauncher.Callback {
    public final locationActivity activity;

    public LocationResultHandler(locationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, LocationItem locationBean) {
        Activity activity = this.activity;
        Intent intent = new Intent();
        intent.putExtra("location", locationBean);
        activity.setResult(101, intent);
        activity.finish();
    }

    @Override
    public void onResult(Object requestCode, Object data) {
        Activity activity = this.activity;
        Integer code = (Integer) requestCode;
        Intent intent = (Intent) data;
        // Only request code 102 is handled; any other code leaves the screen open with no result
        // set.
        if (code.intValue() == 102) {
            Intent result = new Intent();
            result.putExtra("location", (LocationItem) intent.getSerializableExtra("location"));
            activity.setResult(101, result);
            activity.finish();
        }
    }
}
