/*
 * Handles a click on one row of AldeNixActivity's post picture list, with the behaviour picked by
 * action. Action 0 removes the picture at position from the activity's pictures, then refreshes
 * the list and the post button. Any other action opens a full-screen preview through
 * PictureSelector. Position and action are fixed when the listener is built, so they must match
 * the row it is attached to.
 */
package app.aldenix;

import android.view.View;
import android.widget.Button;

import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;
import com.elderex.daysasd.R;

import java.util.ArrayList;
import java.util.Objects;

import com.luck.picture.lib.PictureSelector;
import calendar.LunarCalendar;

public final class AldeNixClickListener implements View.OnClickListener {
    /**
     * 0 removes the picture; every other value opens the preview.
     */
    public final int action;
    public final AldeNixActivity.PostPictureAdapter adapter;
    /**
     * Adapter position of the clicked row, which is also the picture's index in the activity's
     * pictures list.
     */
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
                postPictureAdapter.outer.pictures.remove(index);
                AldeNixActivity aldeNixActivity = postPictureAdapter.outer;
                Button button = aldeNixActivity.binding.postButton;
                // Posting is turned off when one entry is left and the text is empty. For example,
                // with pictures [p0, p1] and an empty text box, removing p1 leaves a size of 1, so
                // the button is disabled. Any typed text keeps it enabled.
                if (aldeNixActivity.pictures.size() == 1 && postPictureAdapter.outer.binding.editText.getText().toString().isEmpty()) {
                    enabled = false;
                }
                button.setEnabled(enabled);
                // The whole list is redrawn because every row after the removed one moves up by
                // one.
                postPictureAdapter.notifyDataSetChanged();
                return;
            default:
                AldeNixActivity.PostPictureAdapter postPictureAdapter2 = this.adapter;
                int previewPosition = this.position;
                Objects.requireNonNull(postPictureAdapter2);
                ArrayList arrayList = new ArrayList(postPictureAdapter2.outer.pictures);
                // Element 0 is dropped from a copy, so the activity's own list is left untouched.
                arrayList.remove(0);
                final AldeNixActivity aldeNixActivity2 = postPictureAdapter2.outer;
                // The stand-in picker previews with its own look; the selector styles have no
                // counterpart there. A long press does not save the picture here.
                PictureSelector selector = PictureSelector.create(aldeNixActivity2);
                selector.config.D0 = false;
                // Positions shift down by one because of the dropped element. A click at position
                // 3 previews index 2 of the copy, which is pictures[3].
                selector.openExternalPreview(previewPosition - 1, arrayList);
                return;
        }
    }
}
