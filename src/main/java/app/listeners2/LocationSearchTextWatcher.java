/*
 * Starts a new place search on each non-empty edit of the search text. It rebuilds the shared
 * query URL on the activity and hands the reply to PoiSearchCallback. It also resets the page and
 * totalCount values that SearchLoadMoreListener later reads and advances.
 */
package app.listeners2;

import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import http.HttpCallbackHolder;

import com.elderex.days.galleryCircle.location.SearchLocationActivity;

public class LocationSearchTextWatcher implements TextWatcher {
    public final SearchLocationActivity activity;

    public LocationSearchTextWatcher(SearchLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 不需要实现
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The list is hidden on every change, including when the text becomes empty.
        activity.binding.recyclerView.setVisibility(View.INVISIBLE);

        if (s.toString().length() > 0) {
            activity.binding.imageClear.setVisibility(View.VISIBLE);
            activity.binding.progressBar.setVisibility(View.VISIBLE);
            activity.locationList.clear();
            // 去掉上一次的关键词及其后的参数
            int index = activity.url.indexOf("keywords");
            if (index != -1) {
                // Deleting from index - 1 also drops the '&' before "keywords" and any "&page="
                // after it, so "...&keywords=caf&page=3" becomes "..." before "&keywords=cafe" is
                // appended.
                activity.url.delete(index - 1, activity.url.length());
            }
            activity.url.append("&keywords=").append(Uri.encode(s.toString()));
            // A new keyword is searched from its first page.
            activity.page = 1;
            activity.totalCount = 0;
            Log.d("SearchLocationActivity", "onTextChanged url===" + activity.url);
            HttpCallbackHolder.getInstance().get(activity.url.toString(), new PoiSearchCallback(activity));
        } else {
            // Emptying the text only hides the clear icon; the list, URL and paging values stay as
            // they were.
            activity.binding.imageClear.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 不需要实现
    }
}
