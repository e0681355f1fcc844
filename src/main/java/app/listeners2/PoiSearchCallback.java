/*
 * Parses a place search reply, adds each returned place to the search activity's shared list, and
 * posts UI tasks to show the outcome. It serves both a new keyword search and later pages, which
 * share the activity's url, page and totalCount fields. A network failure posts a different UI
 * task instead.
 */
package app.listeners2;

import com.elderex.days.galleryCircle.location.SearchLocationActivity;

import java.io.IOException;

import http.HttpCallbackHolder;

import http.HttpCall;
import http.HttpResponse;
import http.HttpResponseBody;

import app.callbacks.TaskRunnable2;
import ui.TaskRunnable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoiSearchCallback implements HttpCallbackHolder.HttpCallback {
    public final SearchLocationActivity activity;

    public PoiSearchCallback(SearchLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        activity.runOnUiThread(new TaskRunnable(this, 10));
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        HttpResponseBody responseBody = response.body;
        try {
            JSONObject jsonObject = new JSONObject(responseBody.string());
            // A missing or non-numeric "count" is read as 0 and handled as an empty reply.
            int count = jsonObject.optInt("count", 0);
            if (count == 0) {
                activity.runOnUiThread(new TaskRunnable2(this, 20));
            } else {
                // Only the first non-empty reply after the watcher resets totalCount to 0 stores
                // count. Later pages keep that total, which SearchLoadMoreListener compares with
                // the list size.
                if (activity.totalCount == 0) {
                    activity.totalCount = count;
                }
                JSONArray jsonArray = jsonObject.optJSONArray("pois");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    String name = jsonObject2.optString("name", "");
                    String location = jsonObject2.optString("location", "");
                    String address = jsonObject2.optString("address", "");
                    String pname = jsonObject2.optString("pname", "");
                    String cityname = jsonObject2.optString("cityname", "");
                    String adname = jsonObject2.optString("adname", "");
                    LocationItem locationBean = new LocationItem(name, location, address, pname,
                            cityname, adname, false);
                    activity.locationList.add(locationBean);
                    // Places from page 2 on are also gathered in loadMoreList, while page 1 places
                    // go only to locationList.
                    if (activity.page > 1) {
                        activity.loadMoreList.add(locationBean);
                    }
                    // One UI task is posted for each parsed place, not one for each reply.
                    activity.runOnUiThread(new TaskRunnable2(this, 20));
                }
            }
        } catch (JSONException e) {
            // A JSON error is printed and ends parsing; places added before it stay in the list.
            e.printStackTrace();
        }
    }
}
