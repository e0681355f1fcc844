/*
 * Binds the theme dialog layout. inflate builds the tree without a parent, and the private
 * constructor looks up two option groups once by id, each with an item row, icon, label and mark.
 * The label fields read the selected_text and unselected_text ids, not *_label ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elderex.daysasd.R;

/**
 * View binding of dialog_theme.xml: two options, each a row with icon, label and check mark.
 */
public final class ThemeDialogBinding {
    private final View root;
    public final View selectedItem;
    public final ImageView selectedIcon;
    public final TextView selectedLabel;
    public final View selectedMark;
    public final View unselectedItem;
    public final ImageView unselectedIcon;
    public final TextView unselectedLabel;
    public final View unselectedMark;

    /**
     * Each lookup searches the whole inflated tree; an id missing from dialog_theme leaves its
     * field null.
     */
    private ThemeDialogBinding(View root) {
        this.root = root;
        selectedItem = root.findViewById(R.id.selected_item);
        selectedIcon = root.findViewById(R.id.selected_icon);
        selectedLabel = root.findViewById(R.id.selected_text);
        selectedMark = root.findViewById(R.id.selected_mark);
        unselectedItem = root.findViewById(R.id.unselected_item);
        unselectedIcon = root.findViewById(R.id.unselected_icon);
        unselectedLabel = root.findViewById(R.id.unselected_text);
        unselectedMark = root.findViewById(R.id.unselected_mark);
    }

    @NonNull
    public static ThemeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout attributes take effect only once the root is
        // added, for instance as a dialog's content view.
        return new ThemeDialogBinding(inflater.inflate(R.layout.dialog_theme, null, false));
    }

    @NonNull
    public View getRoot() {
        return root;
    }
}
