/*
 * Mutable status of one package's task. Each new state starts unfinished and unsuccessful, with a
 * null result and connection; the package argument is not stored.
 */
package app.hce;

import android.content.ServiceConnection;

public final class TaskState {
    public ServiceConnection connection;
    public boolean finished;
    public String result;
    public boolean success;

    public TaskState(String str) {
        this.result = null;
        this.success = false;
        this.finished = false;
        this.connection = null;
    }
}
