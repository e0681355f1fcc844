package com.elderex.days.daysCover;

import android.annotation.SuppressLint;

import com.elderex.days.database.pic_cover;

import app.callbacks.CallbackAdapter;
import callback.f_2;

import java.util.List;

     /**
      * Turns a picked image into a cover and hands it to the fragment's callback, which must be a
      * CallbackAdapter.
      */
     public class CoverPickCallback implements f_2<g9.a_2> {
        public final CoverDownloadFragment.CoverAdapter adapter;

        public CoverPickCallback(CoverDownloadFragment.CoverAdapter this$1) {
            this.adapter = this$1;
        }

        @Override // j9.f_2
        @SuppressLint("NotifyDataSetChanged")
        public void b(List<g9.a_2> list) {
            // Only the first entry is used; the list must not be empty.
            String filePath = list.get(0).f;
            pic_cover tempCover = new pic_cover();
            tempCover.setLocalUrl(filePath);
            // Marked with -10, the same use_times value the adapter treats as its add tile.
            tempCover.setUse_times(-10);
            ((CallbackAdapter)  this.adapter.fragment.callback).onCoverPicked(tempCover);
        }

        @Override // j9.f_2
        @SuppressLint("NotifyDataSetChanged")
        public void a() {
        }
    }
