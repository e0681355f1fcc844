/*
 * A Runnable whose int kind picks one fixed background action, with five shared constant instances
 * covering kinds 0 to 4. Kinds 1 to 3 start SyncUtils uploads, and kind 4 or any other value
 * deletes pending pictures. Kind 0 only touches PhotoCapture's defaults.
 */
package app.callbacks;

import com.elderex.days.main.MainTasks;

import app.sync.SyncUtils;

public final class PostTask implements Runnable {
    public final int kind;

    public PostTask(int kind) {
        this.kind = kind;
    }


    public static final PostTask CAMERA_REPO = new PostTask(0);
    public static final PostTask SURFACE_TASK = new PostTask(1);
    public static final PostTask MAIN_TASK = new PostTask(2);
    public static final PostTask DEFER_TASK = new PostTask(3);
    /**
     * Kind 4 has no case of its own and runs the default pending-picture deletion.
     */
    public static final PostTask IDLE_TASK = new PostTask(4);

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Reading this static field forces PhotoCapture to load and initialize if it has
                // not already.
                PhotoCapture.Defaults defaults = PhotoCapture.DEFAULTS;
                break;
            case 1:
                SyncUtils.uploadRecordsInBackground();
                break;
            case 2:
                // The counter is only read; albums are uploaded before days.
                int count = MainTasks.Uploader.count;
                SyncUtils.uploadAlbumsInBackground();
                SyncUtils.uploadDaysInBackground();
                break;
            case 3:
                SyncUtils.uploadPendingPics();
                break;
            default:
                SyncUtils.deletePendingPics();
                break;
        }
    }
}
