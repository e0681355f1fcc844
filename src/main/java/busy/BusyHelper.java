package busy;

import com.elderex.days.sycn.sycnActivity;

/** Marks the sync screen as busy scanning the app folders. */
public class BusyHelper {
    public static void setBusy(sycnActivity activity, boolean busy) {
        activity.scanning = busy;
    }
}
