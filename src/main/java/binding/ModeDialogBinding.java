/*
 * Binds the mode dialog layout. inflate builds the tree with no parent, and the private
 * constructor finds two option groups by id once: the selected_option_* ids and the other_option_*
 * ids, each with an item row, icon, text and mark.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elderex.daysasd.R;

/**
 * View binding of dialog_mode.xml: two options, each a row with icon, text and check mark.
 */
public final class ModeDialogBinding {
    private final View root;
    public final View selectedOptionItem;
    public final ImageView selectedOptionIcon;
    public final TextView selectedOptionText;
    public final View selectedMark;
    public final View otherOptionItem;
    public final ImageView otherOptionIcon;
    public final TextView otherOptionText;
    public final View otherMark;

    /**
     * The mark fields drop the option part of their ids: selectedMark reads selected_option_mark
     * and otherMark reads other_option_mark. A missing id leaves its field null.
     */
    private ModeDialogBinding(View root) {
        this.root = root;
        selectedOptionItem = root.findViewById(R.id.selected_option_item);
        selectedOptionIcon = root.findViewById(R.id.selected_option_icon);
        selectedOptionText = root.findViewById(R.id.selected_option_text);
        selectedMark = root.findViewById(R.id.selected_option_mark);
        otherOptionItem = root.findViewById(R.id.other_option_item);
        otherOptionIcon = root.findViewById(R.id.other_option_icon);
        otherOptionText = root.findViewById(R.id.other_option_text);
        otherMark = root.findViewById(R.id.other_option_mark);
    }

    @NonNull
    public static ModeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back unattached. It gets LayoutParams only once it is added to a window
        // or parent, for instance as a dialog's content.
        return new ModeDialogBinding(inflater.inflate(R.layout.dialog_mode, null, false));
    }

    @NonNull
    public View getRoot() {
        return root;
    }
}
