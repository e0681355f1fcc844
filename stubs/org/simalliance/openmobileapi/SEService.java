// Stand-in for the Open Mobile API (SIMalliance OMAPI) secure-element service, which only a phone
// with a secure element provides: it connects at once and offers no readers (no SIM, eSE or SD).
package org.simalliance.openmobileapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SEService {
    public interface CallBack {
        void serviceConnected(SEService service);
    }

    private boolean connected;
    private boolean shutDown;

    public SEService(Context context, CallBack listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!shutDown) {
                connected = true;
                listener.serviceConnected(this);
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    public void shutdown() {
        shutDown = true;
        connected = false;
    }

    public Reader[] getReaders() {
        return new Reader[0];
    }
}
