package callbacks;

import android.view.ViewGroup;

import com.elderex.days.dayList.DayListActivity;

/**
 * Lays out a screen once its first layout pass is over; the kind picks the screen.
 * Kind 14: DayListActivity's details layer takes the width of a card (size[0], half the screen).
 */
public class LayoutTask implements Runnable {
    private final Object target;
    private final int[] size;
    private final int kind;

    public LayoutTask(Object target, int[] size, int kind) {
        this.target = target;
        this.size = size;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 14: {
                DayListActivity activity = (DayListActivity) target;
                ViewGroup.LayoutParams params = activity.binding.layoutDetails.getLayoutParams();
                params.width = size[0];
                activity.binding.layoutDetails.setLayoutParams(params);
                break;
            }
            default:
                break;
        }
    }
}
