package app.album;

import com.elderex.days.main.MainActivity;

import launcher.ActivityLauncher;

/** The gallery opened from the main screen has closed: the albums are reloaded. */
public final class ActivityResultCallback implements ActivityLauncher.Callback {
    public final MainActivity.GalleryEntryHolder holder;
    public final int kind;

    public ActivityResultCallback(MainActivity.GalleryEntryHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onResult(Object resultCode, Object data) {
        holder.outer.loadAlbums();
    }
}
