package app.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elderex.days.browse.videoBrowseActivity;

/**
 * Plays a picked video full screen: the bundle carries its file under "videoPath".
 */
public final class PreviewLauncher {

    private PreviewLauncher() {
    }

    /** From an activity the player is started for the result requestCode. */
    public static void startVideoPreview(Context context, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, videoBrowseActivity.class);
        intent.putExtra("path", bundle.getString("videoPath"));
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
