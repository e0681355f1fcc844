/*
 * Orders record_ rows by getTime_record(), newest first. For times 200 and 100, Long.compare(200,
 * 100) returns 1, so 200 sorts ahead.
 */
package ui.datepicker;

import com.elderex.days.database.record_;

import java.util.Comparator;

public class RecordTimeComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        if (o1 == null || o2 == null) {
            return -1;
        }
        return Long.compare(((record_) o2).getTime_record(), ((record_) o1).getTime_record());
    }

}
