package ui;

import android.os.Handler;

import com.elderex.days.database.box;

import org.litepal.LitePal;

import app.callbacks.TaskRunnable2;
import app.ui.DayMenu;

/**
 * Loads rows off the main thread and hands them to the screen through its handler. Kind 4 (the only
 * one): the boxes of the choose-day menu (DayMenu), then TaskRunnable2 14 shows them.
 */
public final class ResultD implements Runnable {
    public final Object target;
    public final Handler handler;
    public final int kind;

    public ResultD(Object target, Handler handler, int kind) {
        this.target = target;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        DayMenu menu = (DayMenu) target;
        menu.items = LitePal.where("title is not null").find(box.class);
        handler.post(new TaskRunnable2(menu, 14));
    }
}
