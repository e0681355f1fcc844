/*
 * Remote callback stub that holds an id, a package name and a handler. It forwards each result
 * bundle from the remote side to that handler as message 2003.
 */
package app.hce;

import android.os.Bundle;
import android.os.Handler;

import app.remote.RemoteCallback;

public final class CallbackHolder extends RemoteCallback.Stub {
    public Handler handler;
    public int id;
    public String pkgName;

    public CallbackHolder(int id, String str, Handler handler) {
        this.id = id;
        this.pkgName = str;
        this.handler = handler;
    }

    /** The wallet's answer goes to the manager's handler as message 2003. */
    @Override
    public void onResult(Bundle result) {
        // A null handler drops the result without any notice.
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(2003, result));
        }
    }
}
