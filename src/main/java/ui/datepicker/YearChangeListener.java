/*
 * Wheel listener that reloads the month wheel with the months that have records in the picked
 * year. It updates the year and month in the shared PickerState and refills the months list it was
 * given. It then pushes that list into the binding's wheelMonth.
 */
package ui.datepicker;

import android.database.Cursor;

import com.pl.wheelview.WheelView;

import app.ui.binding.LayoutSycnMediaBinding;

import java.util.ArrayList;
import java.util.Collections;

import app.callbacks.QueryBuilder;

import utils.FileUtils;

import org.litepal.LitePal;

public class YearChangeListener implements WheelView.f_2 {
    public final PickerState state;
    public final boolean onlyWithMedia;
    public final ArrayList months;
    public final LayoutSycnMediaBinding pickerHolder;

    public YearChangeListener(PickerState state, boolean onlyWithMedia, ArrayList months, LayoutSycnMediaBinding pickerHolder) {
        this.state = state;
        this.onlyWithMedia = onlyWithMedia;
        this.months = months;
        this.pickerHolder = pickerHolder;
    }

    @Override
    public void a(int position, String item) {
        state.year = item.replace("年", "");
        // parseInt rejects a non-numeric year before it enters the SQL. With onlyWithMedia set,
        // rows also need a nonzero pic_num or video_num.
        Cursor cursor = LitePal.findBySQL(QueryBuilder.build(FileUtils.newBuilder("select DISTINCT month  from record where year=").append(Integer.parseInt(state.year)), onlyWithMedia ? " and ( pic_num<>0 or video_num<>0 ) " : "", " order by year desc"));
        // A null cursor leaves the list, state.month and the wheel untouched.
        if (cursor != null) {
            months.clear();
            while (cursor.moveToNext()) {
                months.add(cursor.getInt(0) + "月");
            }
            cursor.close();
            PickerState.ReverseStringComparator listComparator = state.new ReverseStringComparator();
            // Months sort by number, latest first. get(0) below needs at least one row.
            Collections.sort(months, listComparator);
            // For example, "2023年" with months 3 and 11 gives ["11月", "3月"], so state.month
            // becomes "11".
            state.month = ((String) (months.get(0))).replace("月", "");
            WheelView wheelView = pickerHolder.wheelMonth;
            wheelView.setData(months);
            wheelView.c();
            wheelView.invalidate();
        }
    }

    @Override
    public void b(int position, String item) {
    }
}
