package gallery;

import android.content.Intent;

import com.elderex.days.main.MainActivity;
import com.elderex.days.main.search.searchActivity;

import launcher.ActivityLauncher;

/**
 * Dispatches an activity result to the adapter that started it. The adapter's type must match
 * kind.
 */
public final class ActivityResultCallback implements ActivityLauncher.Callback {
    public final int kind;
    public final Object mMainAdapter;
    public final int mPosition;

    public ActivityResultCallback(Object mainAdapter, int position, int kind) {
        this.mMainAdapter = mainAdapter;
        this.mPosition = position;
        this.kind = kind;
    }


    @Override
    public void onResult(Object resultCode, Object data) {
        // kind 1 means a MainDayAdapter, and any other value a SearchDayAdapter. A mismatch throws
        // ClassCastException. resultCode must be an Integer and data an Intent.
        switch (this.kind) {
            case 1:
                MainActivity.MainDayAdapter mainAdapter = (MainActivity.MainDayAdapter) mMainAdapter;
                int position = mPosition;
                mainAdapter.lambda$onBindViewHolder$0$MainActivity$MainDayAdapter(position, (Integer) resultCode, (Intent) data);
                return ;
            default:
                com.elderex.days.main.search.SearchDayAdapter dayAdapter = (com.elderex.days.main.search.SearchDayAdapter) mMainAdapter;
                int position1 = mPosition;
                dayAdapter.lambda$onBindViewHolder$0$searchActivity$SearchDayAdapter(position1, (Integer) resultCode, (Intent) data);
                return ;
        }
    }
}
