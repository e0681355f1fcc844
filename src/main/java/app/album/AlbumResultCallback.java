/*
 * Handles an activity result by reloading the main activity's album list through the adapter's
 * activity reference.
 */
package app.album;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.elderex.days.main.MainActivity;

public final class AlbumResultCallback implements ActivityResultCallback {
    public final int requestType;
    public final MainActivity.AlbumAdapter activity;

    public AlbumResultCallback(MainActivity.AlbumAdapter adapter, int type) {
        this.requestType = type;
        this.activity = adapter;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Both branches run the same steps, so every request type, including 0, leads to the same
        // reload.
        switch (requestType) {
            case 0:
                MainActivity.AlbumAdapter adapter = this.activity;
                // The cast throws ClassCastException for anything but an ActivityResult; the
                // result code is never read, so cancelled results also reload.
                ActivityResult item = (ActivityResult) obj;
                MainActivity mainActivity = adapter.activity;
                int flag = MainActivity.refreshFlag;
                mainActivity.loadAlbums();
                return;
            default:
                MainActivity.AlbumAdapter adapter2 = this.activity;
                ActivityResult item2 = (ActivityResult) obj;
                MainActivity mainActivity2 = adapter2.activity;
                int flag2 = MainActivity.refreshFlag;
                mainActivity2.loadAlbums();
                return;
        }
    }
}
