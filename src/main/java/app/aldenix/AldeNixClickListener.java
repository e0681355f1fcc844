package app.aldenix;

import android.view.View;
import android.widget.Button;

import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;
import com.elderex.daysasd.R;

import java.util.ArrayList;
import java.util.Objects;

import o0.ContextColorUtils;
import calendar.LunarCalendar;

/**
 * Click handler for a picture cell: action 0 removes the item at position, any other action opens
 * a preview starting at it.
 */
public final class AldeNixClickListener implements View.OnClickListener {
    public final int action;
    public final AldeNixActivity.PostPictureAdapter adapter;
    public final int position;

    public AldeNixClickListener(AldeNixActivity.PostPictureAdapter postPictureAdapter, int position, int action) {
        this.action = action;
        this.adapter = postPictureAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        boolean enabled = true;
        switch (this.action) {
            case 0:
                AldeNixActivity.PostPictureAdapter postPictureAdapter = this.adapter;
                int index = this.position;
                postPictureAdapter.activity.pictures.remove(index);
                AldeNixActivity aldeNixActivity = postPictureAdapter.activity;
                Button button = aldeNixActivity.binding.postButton;
                // Entry 0 is never part of a preview, so a list of one entry holds no pictures;
                // with empty text too, nothing can be posted.
                if (aldeNixActivity.pictures.size() == 1 && postPictureAdapter.activity.binding.contentEditText.getText().toString().isEmpty()) {
                    enabled = false;
                }
                button.setEnabled(enabled);
                // A full refresh is needed because removal shifts the position of every later
                // item.
                postPictureAdapter.notifyDataSetChanged();
                return;
            default:
                AldeNixActivity.PostPictureAdapter postPictureAdapter2 = this.adapter;
                int previewPosition = this.position;
                Objects.requireNonNull(postPictureAdapter2);
                ArrayList arrayList = new ArrayList(postPictureAdapter2.activity.pictures);
                // The first entry is left out of the preview list, so positions shift by one:
                // tapping position 3 previews index 2.
                arrayList.remove(0);
                final AldeNixActivity aldeNixActivity2 = postPictureAdapter2.activity;
                androidx.appcompat.widget.l_2 selector = new androidx.appcompat.widget.l_2(aldeNixActivity2);
                boolean isDarkMode = LunarCalendar.isNightMode(postPictureAdapter2.activity);
                o9.a_2 pictureSelectorStyle = new o9.a_2();
                pictureSelectorStyle.a = true;
                pictureSelectorStyle.b = true;
                pictureSelectorStyle.c = true;
                // -16777216 is opaque black and -1 opaque white; each of these pairs swaps with
                // dark mode.
                pictureSelectorStyle.d = isDarkMode ? -16777216 : -1;
                pictureSelectorStyle.e = isDarkMode ? -16777216 : -1;
                pictureSelectorStyle.t = R.drawable.picture_checkbox_num_selector;
                pictureSelectorStyle.i = ContextColorUtils.getColor(aldeNixActivity2, R.color.picture_color_fa);
                pictureSelectorStyle.h = isDarkMode ? -1 : -16777216;
                pictureSelectorStyle.g = isDarkMode ? -1 : -16777216;
                pictureSelectorStyle.q = R.drawable.picture_icon_orange_arrow_up;
                pictureSelectorStyle.r = R.drawable.picture_icon_orange_arrow_down;
                pictureSelectorStyle.s = isDarkMode ? R.drawable.ic_back_white : R.drawable.ic_back_title;
                pictureSelectorStyle.u = R.drawable.picture_num_oval;
                pictureSelectorStyle.v = R.drawable.picture_orange_oval;
                pictureSelectorStyle.z = R.drawable.picture_new_item_select_bg;
                pictureSelectorStyle.m = ContextColorUtils.getColor(aldeNixActivity2, R.color.picture_color_fa632d);
                pictureSelectorStyle.l = ContextColorUtils.getColor(aldeNixActivity2, R.color.picture_color_9b);
                pictureSelectorStyle.j = ContextColorUtils.getColor(aldeNixActivity2, R.color.picture_color_fa632d);
                pictureSelectorStyle.k = ContextColorUtils.getColor(aldeNixActivity2, R.color.picture_color_9b);
                pictureSelectorStyle.n = ContextColorUtils.getColor(aldeNixActivity2, R.color.picture_color_fa);
                pictureSelectorStyle.x = R.drawable.picture_original_checkbox;
                pictureSelectorStyle.w = isDarkMode ? R.drawable.ic_delete_album_white : R.drawable.ic_delete_album;
                pictureSelectorStyle.p = ContextColorUtils.getColor(aldeNixActivity2, R.color.black);
                pictureSelectorStyle.y = true;
                t8.t_2 builder = selector.j(pictureSelectorStyle);
                builder.a.D0 = false;
                builder.b(LunarTable.getDefaultOptions());
                builder.a.K = 3;
                builder.d(previewPosition - 1, arrayList);
                return;
        }
    }
}
