package app.support;

import android.content.Context;

import org.simalliance.openmobileapi.SEService;

import app.pay.ui2.SePayView;

/**
 * Holds the one connection to the secure-element service; the page that opened it hears when the
 * service is connected and then reads the readers.
 */
public final class SeServiceHelper implements SEService.CallBack {
    public static SEService seService;
    private SePayView listener;

    public SeServiceHelper() {
    }

    public SeServiceHelper(Context context, SePayView listener) {
        this.listener = listener;
        if (seService != null && seService.isConnected()) {
            listener.onSeStatusChanged();
        } else {
            if (seService != null) {
                seService.shutdown();
            }
            seService = new SEService(context.getApplicationContext(), this);
        }
    }

    @Override
    public void serviceConnected(SEService service) {
        seService = service;
        if (listener != null) {
            listener.onSeStatusChanged();
        }
    }
}
