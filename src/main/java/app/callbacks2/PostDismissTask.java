package app.callbacks2;

import com.luck.picture.lib.PictureSelectorActivity;

/**
 * Runs shortly after the sound dialog of the picker closed: stops the player of the sound at path.
 */
public final class PostDismissTask implements Runnable {
    public final PictureSelectorActivity activity;
    public final String path;

    public PostDismissTask(PictureSelectorActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        activity.stopAudio(path);
    }
}
