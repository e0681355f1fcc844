/*
 * Receives TickTask's messages on the looper given at construction and turns each what-1 message
 * into a payload notifyItemChanged for row arg1; other codes are ignored.
 */
package app.timepass.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class UpdateHandler extends Handler {
    public final TimePassAdapter adapter;

    public UpdateHandler(TimePassAdapter timePassAdapter, Looper mainLooper) {
        super(mainLooper);
        adapter=timePassAdapter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            adapter.notifyItemChanged(msg.arg1,"update-time");
        }
    }
}
