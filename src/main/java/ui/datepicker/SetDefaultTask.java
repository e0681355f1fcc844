/*
 * Runnable that, when run, calls setDefault with the stored index on the binding's wheelMonth.
 * Wrapping the call this way lets it be posted and run later.
 */
package ui.datepicker;

import com.pl.wheelview.WheelView;

import app.ui.binding.LayoutSycnMediaBinding;

public final class SetDefaultTask implements Runnable {
    public final LayoutSycnMediaBinding owner;

    public final int index;

    @Override
    public final void run() {
        LayoutSycnMediaBinding owner = this.owner;
        int index = this.index;
        owner.wheelMonth.setDefault(index);
    }

    public SetDefaultTask(LayoutSycnMediaBinding owner, int index) {
        this.owner = owner;
        this.index = index;
    }
}
