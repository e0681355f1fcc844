package app.hce;

/**
 * The record of one verified wallet package while its service is asked for cards.
 */
public final class TaskRecord {
    public final String packageName;
    public long startTime = System.currentTimeMillis();

    public TaskRecord(String packageName) {
        this.packageName = packageName;
    }
}
