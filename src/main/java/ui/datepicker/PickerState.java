package ui.datepicker;

import android.app.Dialog;

import java.util.Comparator;

/**
 * year and month hold bare digits with no suffix and stay empty until a value is chosen.
 */
public class PickerState {
    public Dialog dialog = null;
    public String year = "";
    public String month = "";

    public interface PickCallback {

    }

    public class ReverseStringComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            if (o1 == null || o2 == null) {
                return -1;
            }
            String s1 = (String) o1;
            String s2 = (String) o2;
            // Compares s2 to s1, which gives descending lexicographic order: "9" sorts before
            // "12".
            return s2.compareTo(s1);
        }
    }
}
