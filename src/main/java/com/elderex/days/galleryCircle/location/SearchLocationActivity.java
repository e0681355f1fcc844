/*
 * Reuses the location layout for a keyword search. onCreate copies the base url and starting page
 * from the intent and attaches listeners that receive this activity. Those listeners reach its
 * lists, url, page and totalCount through the public fields. A tap on a place puts it in the
 * result intent and finishes.
 */
package com.elderex.days.galleryCircle.location;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.BaseActivity;
import app.days.ui.DispatchClickListener;
import app.listeners2.ClearFocusEditorListener;
import app.listeners2.LocationItem;
import app.listeners2.LocationSearchTextWatcher;
import app.listeners2.SearchLoadMoreListener;

/**
 * Place search by keyword over the url of locationActivity (extras "url", "page"); a tap hands
 * the place back under "location" with locationActivity.REQUEST_CODE.
 */
public class SearchLocationActivity extends BaseActivity {

    public LocationBinding binding;
    public LocationAdapter adapter;
    public final List<LocationItem> locationList = new ArrayList<>();
    public final List<LocationItem> loadMoreList = new ArrayList<>();
    public StringBuilder url;
    public int page;
    public int totalCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LocationBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // Requires the "url" extra: a missing one reaches the StringBuilder constructor as null
        // and throws.
        url = new StringBuilder(getIntent().getStringExtra("url"));
        // Starts at page 1 when the starter passes none.
        page = getIntent().getIntExtra("page", 1);
        adapter = new LocationAdapter((position, item) -> {
            Intent intent = new Intent();
            intent.putExtra("location", item);
            // The result code is 102, not RESULT_OK, so the caller must test for REQUEST_CODE.
            setResult(locationActivity.REQUEST_CODE, intent);
            finish();
        });
        // INVISIBLE rather than GONE keeps the bar's space in the layout.
        binding.progressBar.setVisibility(android.view.View.INVISIBLE);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new SearchLoadMoreListener(this));
        binding.editSearch.addTextChangedListener(new LocationSearchTextWatcher(this));
        binding.editSearch.setOnEditorActionListener(new ClearFocusEditorListener(this, 0));
        binding.imageClear.setOnClickListener(new DispatchClickListener(this, 11));
    }
}
