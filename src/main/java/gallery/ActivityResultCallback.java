/*
 * Routes an ActivityLauncher result back to the adapter that started it, chosen by kind. A kind of
 * 1 hands the row position, result code and intent to MainActivity.MainDayAdapter.onEditResult.
 * Any other kind passes them to a SearchDayRefreshCallback built over a
 * searchActivity.SearchDayAdapter.
 */
package gallery;

import android.content.Intent;

import com.elderex.days.main.MainActivity;
import com.elderex.days.main.search.searchActivity;

import app.callbacks3.SearchDayRefreshCallback;
import launcher.ActivityLauncher;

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
        switch (this.kind) {
            case 1:
                // mMainAdapter is held as Object, so its real class must match kind or this cast
                // throws ClassCastException; resultCode must be an Integer and data an Intent.
                MainActivity.MainDayAdapter mainAdapter = (MainActivity.MainDayAdapter) mMainAdapter;
                int position = mPosition;
                mainAdapter.onEditResult(position, (Integer) resultCode, (Intent) data);
                return ;
            default:
                searchActivity.SearchDayAdapter dayAdapter = (searchActivity.SearchDayAdapter) mMainAdapter;
                int position1 = mPosition;
                new SearchDayRefreshCallback(dayAdapter, position1, 2).onResult((Integer) resultCode, (Intent) data);
                return ;
        }
    }
}
