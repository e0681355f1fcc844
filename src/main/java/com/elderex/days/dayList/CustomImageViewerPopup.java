/*
 * Image viewer popup that supplies its own layout through getImplLayoutId. The override p looks up
 * the layout's title_day, title, content and title_time text views.
 */
package com.elderex.days.dayList;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.elderex.daysasd.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CustomImageViewerPopup extends ImageViewerPopupView {
    public static final int DEFAULT_CODE = 0;

    static {
        new SimpleDateFormat("HH:mm");
    }

    public CustomImageViewerPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        // p looks up its four text views by id in this layout.
        return R.layout.custom_image_viewer_popup;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void p() {
        TextView title_day = (TextView) findViewById(R.id.title_day);
        TextView title = (TextView) findViewById(R.id.title);
        TextView content = (TextView) findViewById(R.id.content);
        TextView title_time = (TextView) findViewById(R.id.title_time);
        Calendar.getInstance();
        throw null;
    }
}
