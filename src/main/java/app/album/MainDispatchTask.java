package app.album;

/** A result handed back to the main screen on its thread (TaskRunnable2 kind 26). */
public final class MainDispatchTask {
    public final Object result;

    public MainDispatchTask(Object result) {
        this.result = result;
    }
}
