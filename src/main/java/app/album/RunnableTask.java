/*
 * Runnable that starts one of two SyncUtils uploads, chosen by type. The two shared instances
 * cover both cases: type 0 uploads records, and any other type uploads pending pictures.
 */
package app.album;

import app.sync.SyncUtils;

public final class RunnableTask implements Runnable {
    /**
     * Shared instance that runs the record upload each time it is run.
     */
    public static final RunnableTask initTask = new RunnableTask(0);
    public static final RunnableTask resetTask = new RunnableTask(1);

    public final int type;

    public RunnableTask(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                SyncUtils.uploadRecordsInBackground();
                return;
            default:
                SyncUtils.uploadPendingPics();
        }
    }
}
