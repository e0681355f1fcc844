package callbacks;

import com.elderex.days.dateCounter.dateCounterActivity;
import com.elderex.days.dialog.bottomItemChooseDialog;

/**
 * Answers a bottom chooser for the screen it was made for; the kind picks the screen.
 * Kind 8: the date calculator's "before / after N days" choice (index 1 is after).
 */
public class ActivityCallbacks implements bottomItemChooseDialog.OnChooseListener {
    private final Object target;
    private final int kind;

    public ActivityCallbacks(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemChosen(int position, String title) {
        switch (kind) {
            case 8: {
                dateCounterActivity activity = (dateCounterActivity) target;
                activity.isAfter = position == 1;
                activity.refreshTargetDate();
                break;
            }
            default:
                break;
        }
    }
}
