/*
 * Mirrors the title field of addDayActivity into its day as the user types, so the day's title
 * follows the field's text.
 */
package dayevents;

import android.text.Editable;
import android.text.TextWatcher;

import com.elderex.days.dayControll.addDayActivity;

/** Keeps the day's title in step with the title field of addDayActivity. */
public class TitleTextWatcher implements TextWatcher {
    public final addDayActivity activity;

    public TitleTextWatcher(addDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after each change, including changes made from code through setText. The whole
        // current text replaces the title, so an empty field sets an empty title.
        activity.day.setTitle(s.toString());
    }
}
