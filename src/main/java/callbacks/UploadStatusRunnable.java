package callbacks;

import com.elderex.days.sycn.CreateTimeUploadThread;
import com.elderex.days.sycn.SyncMarkCallback;

import app.account.UserVipUtils;
import http.HttpCallbackHolder;

/**
 * Upload of the local data (kind 23): sends the createtimes of every local day and record to the
 * app server, which answers the ones it does not hold yet; SyncMarkCallback marks those for upload.
 */
public final class UploadStatusRunnable implements Runnable {
    public final CreateTimeUploadThread thread;
    public final String createTimes;
    public final int kind;

    public UploadStatusRunnable(CreateTimeUploadThread thread, String createTimes, int kind) {
        this.thread = thread;
        this.createTimes = createTimes;
        this.kind = kind;
    }

    @Override
    public void run() {
        HttpCallbackHolder.getInstance().post("http://203.0.113.10:9090/days/user/checkCreatetime",
                "(uid," + UserVipUtils.getUid() + ")%%(createtime," + createTimes + ")", new SyncMarkCallback(thread));
    }
}
