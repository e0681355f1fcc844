package com.elderex.days.main;

import android.content.Intent;

import com.elderex.days.dialog.OnChooseListener;
import com.elderex.days.galleryCircle.galleryCircleActivity;

/** "整理相册" on the album list: opens the records of every album to sort them. */
public class AlbumOrganizer implements OnChooseListener {
    public final MainActivity.AlbumAdapter adapter;

    public AlbumOrganizer(MainActivity.AlbumAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemChosen(int position, String title) {
        Intent intent = new Intent(adapter.activity, galleryCircleActivity.class);
        intent.putExtra("loadAll", true);
        adapter.galleryLauncher.launch(intent);
    }
}
