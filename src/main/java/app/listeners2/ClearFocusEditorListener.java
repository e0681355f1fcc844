/*
 * Handles an editor action on a search field by clearing that field's focus and hiding the soft
 * keyboard, on one of two host screens chosen by kind.
 */
package app.listeners2;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import app.BaseActivity;
import app.report.ByteEncoder;

import com.elderex.days.galleryCircle.location.SearchLocationActivity;
import com.elderex.days.inbox.inboxActivity;

// kind 为 0 时宿主是 SearchLocationActivity，否则是 inboxActivity。
public final class ClearFocusEditorListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object host;

    public ClearFocusEditorListener(BaseActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // kind picks the cast for host: 0 expects SearchLocationActivity and any other value
        // expects inboxActivity, so a host of the other type throws ClassCastException at the
        // cast.
        switch (this.kind) {
            case 0: {
                SearchLocationActivity activity = (SearchLocationActivity) this.host;
                ((EditText) activity.binding.editSearch).clearFocus();
                ByteEncoder.hideKeyboard(activity);
                break;
            }
            default: {
                inboxActivity activity = (inboxActivity) this.host;
                ((EditText) activity.binding.editSearch).clearFocus();
                ByteEncoder.hideKeyboard(activity);
                break;
            }
        }
        // Returning true marks every action id as handled.
        return true;
    }
}
