/*
 * Mutable holder shared by the date picker listeners. It keeps the dialog and the chosen year and
 * month strings, plus a comparator for wheel labels.
 */
package ui.datepicker;

import android.app.Dialog;

import java.util.Comparator;

public class PickerState {
    public Dialog dialog = null;
    public String year = "";
    public String month = "";

    public interface PickCallback {

    }

    public class ReverseStringComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            // A null on either side returns -1. An item with no digits makes parseInt throw
            // NumberFormatException.
            if (o1 == null || o2 == null) {
                return -1;
            }
            // Items such as "12月" or "2024年" sort by their number, largest first.
            int n1 = Integer.parseInt(((String) o1).replaceAll("\\D", ""));
            int n2 = Integer.parseInt(((String) o2).replaceAll("\\D", ""));
            return Integer.compare(n2, n1);
        }
    }
}
