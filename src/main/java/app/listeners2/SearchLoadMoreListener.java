/*
 * On reaching the end of the list, requests the next page of the current place search, unless the
 * list already holds totalCount places.
 */
package app.listeners2;

import android.util.Log;

import http.HttpCallbackHolder;

import com.elderex.days.galleryCircle.location.SearchLocationActivity;

public class SearchLoadMoreListener extends LoadMoreScrollListener {
    public final SearchLocationActivity activity;

    public SearchLoadMoreListener(SearchLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        activity.adapter.setLoadState(1);
        // After a new search the URL has no page part and page is 1, so the first call appends
        // "&page=2". Later calls cut "&page=2" off before adding "&page=3".
        if (activity.url.indexOf("page") != -1) {
            if (activity.page > 1) {
                activity.url.delete(activity.url.indexOf("page") - 1, activity.url.length());
            }
        }
        activity.url.append("&page=").append(++activity.page);
        Log.d("SearchLocationActivity", "onLoadMore===" + activity.url);
        // With totalCount 45, a list of 20 places fetches the next page, while a list of 45 sets
        // load state 3.
        if (activity.locationList.size() >= activity.totalCount) {
            activity.adapter.setLoadState(3);
        } else {
            HttpCallbackHolder.getInstance().get(activity.url.toString(), new PoiSearchCallback(activity));
        }
    }
}
