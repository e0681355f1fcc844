/*
 * Image viewer popup built on XPopup's ImageViewerPopupView. It supplies its own content layout
 * through getImplLayoutId, and its p method looks up the day, title, content and time text views
 * in that layout.
 */
package com.elderex.days.galleryCircle.browse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.elderex.daysasd.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CustomImageViewerPopup extends ImageViewerPopupView {
    static {
        new SimpleDateFormat("HH:mm");
    }

    public CustomImageViewerPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        // XPopup inflates this layout in place of its default viewer body. It must contain every
        // id that p looks up, because findViewById returns null for a missing one.
        return R.layout.custom_image_viewer_popup;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void p() {
        TextView title_day = findViewById(R.id.title_day);
        TextView title = findViewById(R.id.title);
        TextView context = findViewById(R.id.content);
        TextView title_time = findViewById(R.id.title_time);
        Calendar.getInstance();
        throw null;
    }
}
