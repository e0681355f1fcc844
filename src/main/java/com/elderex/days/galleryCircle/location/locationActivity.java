/*
 * Lists places near the phone for a record. onCreate puts the fixed rows into locationList and the
 * adapter. It then calls locate directly when coarse location is granted, or after the permission
 * answer otherwise. locate picks the newest last-known fix from the enabled providers, rebuilds
 * url, resets paging, drops fetched places and calls requestLocations. Its LocationSyncTask parses
 * each page into locationList on the HTTP callback and posts the view update. Scrolling and the
 * settings dialog reach the same public fields through listeners that receive this activity.
 */
package com.elderex.days.galleryCircle.location;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elderex.days.database.record_;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.BaseActivity;
import app.callbacks.TaskRunnable2;
import app.common.DialogHelper;
import app.days.ui.DispatchClickListener;
import app.listeners2.LocationItem;
import app.listeners2.LocationLoadMoreListener;
import app.listeners2.LocationResultHandler;
import app.listeners2.LocationSettingsDialogListener;
import http.HttpCall;
import http.HttpCallbackHolder;
import http.HttpResponse;
import launcher.ActivityLauncher;
import ui.TaskRunnable;

/**
 * Places around the phone for a record (extras "record", "day"), paged from the place search.
 * The first rows are 不显示位置 and the record's present place; a tap returns the place under
 * "location" with result code 101, and the search field opens SearchLocationActivity.
 */
public class locationActivity extends BaseActivity {

    /**
     * Serves both as the permission request code and as the result code SearchLocationActivity
     * returns.
     */
    public static final int REQUEST_CODE = 102;
    /**
     * The place search; "&location=lng,lat", "&keywords=" and "&page=" are appended. The system
     * property days.places, when set, takes its place (a search service on this machine).
     */
    public static final String PLACE_URL = "https://places.example/v3/place/around?offset=20";

    public LocationBinding binding;
    public LocationAdapter adapter;
    public final List<LocationItem> locationList = new ArrayList<>();
    public StringBuilder url;
    public int page = 1;
    /**
     * 0 means not known yet. The first reply after each locate sets it from "count", and later
     * pages leave it alone.
     */
    public int totalCount;
    /** The rows above the places: 不显示位置 and the record's present place. */
    public int fixedRows;
    /**
     * When true, the next onResume clears it and calls locate once more.
     */
    public boolean openedLocationSettings;
    public final ActivityLauncher launcher = new ActivityLauncher(this);
    public final DialogHelper dialogHelper = new DialogHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LocationBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        record_ record = (record_) getIntent().getSerializableExtra("record");
        // The present place counts only when a record was passed and its flag equals 1.
        boolean hasLocation = record != null && record.getHasLocation_db() == 1;
        // 不显示位置 is marked selected exactly when there is no present place to select.
        locationList.add(new LocationItem("不显示位置", "", "", "", "", "", !hasLocation));
        if (hasLocation) {
            // The detail holds longitude before latitude, the same order the url's location
            // parameter uses.
            locationList.add(new LocationItem(record.getLocation(), record.getLongitude() + "," + record.getLatitude(), "", "", "", "", true));
        }
        // Either 1 or 2. locate clears every row after these.
        fixedRows = locationList.size();
        adapter = new LocationAdapter(new LocationResultHandler(this));
        // The adapter keeps its own list, so rows added to locationList later show only once they
        // are copied into adapter.items.
        adapter.items.addAll(locationList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new LocationLoadMoreListener(this));
        // The field only opens the search screen.
        binding.editSearch.setFocusable(false);
        binding.editSearch.setOnClickListener(new DispatchClickListener(this, 12));
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Only coarse location is checked. When it is granted, the request for both permissions is
        // skipped.
        if (ContextCompat.checkSelfPermission(this, permissions[1]) == PackageManager.PERMISSION_GRANTED) {
            locate();
        } else {
            requestPermissions(permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // locate runs whatever the answer or request code. With no grant, the SecurityException
        // below is caught and the search goes out without a position.
        locate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the location settings: try again.
        if (openedLocationSettings) {
            openedLocationSettings = false;
            locate();
        }
    }

    /** Builds the url around the last known position and asks for the first page. */
    public void locate() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // With both providers off the dialog opens, but the method carries on and uses any cached
        // fix.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            dialogHelper.showConfirmDialog(this, "定位服务未开启", "打开定位服务后可以找到附近的地点", "去设置", "取消", new LocationSettingsDialogListener(this, dialogHelper));
        }
        Location location = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                // Keeps the newest fix: a gps fix at time 1000 and a network fix at 2000 leave the
                // network one.
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
        } catch (SecurityException e) {
            // No permission: the search runs without a position.
        }
        url = new StringBuilder(System.getProperty("days.places", PLACE_URL));
        if (location != null) {
            // Locale.ROOT keeps a dot as the decimal mark. A device locale that writes commas
            // would otherwise break the coordinate pair.
            url.append(String.format(Locale.ROOT, "&location=%.6f,%.6f", location.getLongitude(), location.getLatitude()));
        }
        page = 1;
        totalCount = 0;
        // Drops only the fetched places: with fixedRows 2 and 42 rows, 40 are removed and the two
        // fixed rows stay.
        locationList.subList(fixedRows, locationList.size()).clear();
        requestLocations();
    }

    public void requestLocations() {
        // Each request gets a fresh callback bound to this activity.
        HttpCallbackHolder.getInstance().get(url.toString(), new LocationSyncTask(this));
    }

    /** Reads one page of places into locationList and shows the list on the UI thread. */
    public static class LocationSyncTask implements HttpCallbackHolder.HttpCallback {
        public final locationActivity activity;

        public LocationSyncTask(locationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure(HttpCall call, IOException e) {
            activity.runOnUiThread(new TaskRunnable(this, 11));
        }

        @Override
        public void onResponse(HttpCall call, HttpResponse response) {
            try {
                JSONObject reply = new JSONObject(response.body.string());
                // Only the first reply after a reset stores the total.
                if (activity.totalCount == 0) {
                    activity.totalCount = reply.optInt("count");
                }
                JSONArray pois = reply.optJSONArray("pois");
                // A reply without "pois" adds nothing but still posts the view update.
                for (int i = 0; pois != null && i < pois.length(); i++) {
                    JSONObject poi = pois.getJSONObject(i);
                    // Missing fields become empty strings, and no fetched place starts selected.
                    activity.locationList.add(new LocationItem(poi.optString("name", ""), poi.optString("location", ""), poi.optString("address", ""), poi.optString("pname", ""), poi.optString("cityname", ""), poi.optString("adname", ""), false));
                }
                // Rows are added on the HTTP callback thread, and the view work is posted to the
                // UI thread afterwards.
                activity.runOnUiThread(new TaskRunnable2(this, 21));
            } catch (JSONException e) {
                // A malformed reply takes the same path as a network failure.
                onFailure(call, new IOException(e));
            }
        }
    }
}
