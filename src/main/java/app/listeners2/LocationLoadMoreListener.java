package app.listeners2;

import android.util.Log;

import com.elderex.days.galleryCircle.location.locationActivity;

public class LocationLoadMoreListener extends LoadMoreScrollListener {
    public final locationActivity activity;

    public LocationLoadMoreListener(locationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        activity.adapter.setLoadState(1);
        // From page 2 on, the old "&page=" tail is cut before the new one is appended.
        if (activity.page > 1) {
            activity.url.delete(activity.url.indexOf("page") - 1, activity.url.length());
        }
        activity.url.append("&page=").append(++activity.page);
        Log.d("locationActivity", "onLoadMore===" + activity.url);
        // The fixed rows at the top are left out of the count. For example, 21 entries with one
        // fixed row and totalCount 20 stops loading.
        if (activity.locationList.size() - activity.fixedRows >= activity.totalCount) {
            activity.adapter.setLoadState(3);
        } else {
            activity.requestLocations();
        }
    }
}
