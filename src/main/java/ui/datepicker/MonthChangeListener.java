/*
 * Wheel listener whose a() stores the picked month in PickerState without the 月 suffix, so "12月"
 * becomes "12".
 */
package ui.datepicker;

import com.pl.wheelview.WheelView;

public class MonthChangeListener implements WheelView.f_2 {
    public final PickerState state;

    public MonthChangeListener(PickerState state) {
        this.state = state;
    }

    public void a(int position, String item) {
        state.month = item.replace("月", "");
    }

    public void b(int position, String item) {
    }
}
