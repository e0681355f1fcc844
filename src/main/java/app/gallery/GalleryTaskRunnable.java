/*
 * Background sync task chosen by id: id 0 uploads deleted records, and any other id deletes
 * pending pictures.
 */
package app.gallery;

import app.sync.SyncUtils;

public final class GalleryTaskRunnable implements Runnable {
    /**
     * Two shared instances cover both branches, so callers can post these without creating new
     * ones.
     */
    public static final GalleryTaskRunnable FIRST_TASK = new GalleryTaskRunnable(0);
    public static final GalleryTaskRunnable SECOND_TASK = new GalleryTaskRunnable(1);
    public final int taskId;

    public GalleryTaskRunnable(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                SyncUtils.uploadDeletedRecords();
                break;
            default:
                SyncUtils.deletePendingPics();
                break;
        }
    }
}
