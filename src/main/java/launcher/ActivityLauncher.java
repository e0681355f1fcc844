package launcher;

import android.content.Intent;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

/** Starts a screen for its result and hands the result code and Intent to the callback given. */
public class ActivityLauncher {

    public interface Callback {
        void onResult(Object resultCode, Object data);
    }

    public Callback callback;
    public final ActivityResultLauncher<Intent> resultLauncher;

    /** Registers with an activity or fragment; build it while the caller is being created. */
    public ActivityLauncher(ActivityResultCaller caller) {
        resultLauncher = caller.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (callback != null) {
                callback.onResult(result.getResultCode(), result.getData());
            }
        });
    }

    public void launch(Intent intent, Callback callback) {
        this.callback = callback;
        resultLauncher.launch(intent);
    }
}
