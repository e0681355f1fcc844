package app.callbacks;

import android.content.Intent;

import com.elderex.days.database.day;
import com.elderex.days.main.MainActivity;
import com.elderex.days.share.shareActivity;

import app.gallery.GallerySpringBackListener;
import app.gallery.OffsetIntentThread;

/**
 * A step posted to the main thread, picked by kind: 17 opens the gallery's picture browser with
 * the prepared Intent, 19 and 20 open the share screen for a day of the main list or of the
 * search list.
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DelayedAction(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 17: {
                OffsetIntentThread thread = (OffsetIntentThread) target;
                // The browser answers "delete" when a picture was removed; the gallery reloads.
                thread.activity.resultLauncher.launch((Intent) argument, new GallerySpringBackListener(thread.activity));
                return;
            }
            case 20:
                // The search list's share is TaskRunnable kind 21.
                new TaskRunnable(target, argument, 21).run();
                return;
            default: {
                MainActivity.MainDayAdapter adapter = (MainActivity.MainDayAdapter) target;
                day sharedDay = (day) argument;
                Intent intent = new Intent(adapter.activity, shareActivity.class);
                intent.putExtra("shareObject", new com.elderex.days.share.ShareObject(sharedDay.getTitle(), sharedDay.getTargetDay_long(), sharedDay.getEmoji(), sharedDay.getColor_dark(), sharedDay.getPicture_cut()));
                adapter.activity.startActivity(intent);
            }
        }
    }
}
