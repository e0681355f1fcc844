/*
 * Copies the place picked on the location screen into the record being written on AldeNixActivity,
 * then has the activity refresh its place display.
 */
package callbacks;

import android.content.Intent;

import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;

import app.listeners2.LocationItem;
import launcher.ActivityLauncher;

/**
 * The place chosen on locationActivity (result 101, extra "location") goes into the record being
 * written; the entry 不显示位置 clears the record's place.
 */
public final class LocationResultCallback implements ActivityLauncher.Callback {
    public final AldeNixActivity activity;
    public final int kind;

    public LocationResultCallback(AldeNixActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResult(Object resultCode, Object data) {
        Intent intent = (Intent) data;
        // Any result other than code 101 with data is ignored, so backing out leaves the record
        // and the post button as they were.
        if (intent == null || (Integer) resultCode != 101) {
            return;
        }
        activity.binding.postButton.setEnabled(true);
        LocationItem item = (LocationItem) intent.getSerializableExtra("location");
        if (item.name.equals("不显示位置")) {
            activity.record.setHasLocation_db(0);
        } else {
            activity.record.setHasLocation_db(1);
            // The shown place is city·name, or just the name when the city is empty.
            activity.record.setLocation(item.city.isEmpty() ? item.name : item.city + "·" + item.name);
            if (!item.coordinates.isEmpty()) {
                // Coordinates are longitude then latitude, split at the comma: "116.4,39.9" gives
                // longitude 116.4 and latitude 39.9.
                String[] split = item.coordinates.split(",");
                activity.record.setLongitude(Double.parseDouble(split[0]));
                activity.record.setLatitude(Double.parseDouble(split[1]));
            }
            String address = item.province + "-" + item.city + "-";
            // The district is left out when the city text already contains it, which gives
            // province-city--detail.
            if (!item.city.contains(item.district)) {
                address += item.district;
            }
            activity.record.setAddress(address + "-" + item.detail);
            activity.record.setCityName(item.city);
        }
        activity.updateLocation();
    }
}
