package app.tasks;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import app.listeners.CardInfoCallback;
import app.pay.config.CardApp;
import app.pay.config.PayConfig;
import app.pay.core.PayProcessor;
import channel.ChannelSession;

/**
 * The card side of a payment: the processors per bank kind, the local and remote card stores and
 * the session with the card service. start(0) loads the local cards (message 1), start(1) asks the
 * card service (message 8); the lists go to callback.
 */
public final class PayConfigSet {
    /** A source of cards. */
    public interface CardStore {
        ArrayList<CardApp> getCards();
    }

    public final Context context;
    public final Handler handler;
    /** The cards the secure element gave, as cached in PayConfig.seCards. */
    public final CardStore cardStore = () -> PayConfig.seCards == null ? new ArrayList<>() : new ArrayList<>(PayConfig.seCards);
    /** Set while a card service is bound. */
    public CardStore remoteCardStore;
    public ChannelSession session;
    public final PayProcessor cardProcessor = new PayProcessor();
    public final PayProcessor walletProcessor = new PayProcessor();
    public final PayProcessor bankProcessor = new PayProcessor();
    public final PayProcessor unionProcessor = new PayProcessor();
    /** The order answered "00" or "95": the card service is asked too. */
    public boolean codeMatched;
    public CardInfoCallback callback;
    public int currentIndex;

    public PayConfigSet(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what != 1 && msg.what != 8) {
                return false;
            }
            @SuppressWarnings("unchecked")
            ArrayList<CardApp> cards = (ArrayList<CardApp>) msg.obj;
            if (callback != null) {
                callback.onResult(cards);
            }
            if (msg.what == 1 && codeMatched) {
                start(1);
            }
            return true;
        });
    }

    public void start(int mode) {
        new ActionTask(this, mode).execute();
    }

    /** Loads the cards of a status: 1 the local cards, 8 the card service's. */
    public void sendStatus(int status) {
        new Thread(new BackgroundJob(this, status == 1 ? 0 : 1)).start();
    }

    /** True when pkg is installed at versionCode minVersion or later. */
    @SuppressWarnings("deprecation")
    public boolean hasPackage(String pkg, int minVersion) {
        try {
            return context.getPackageManager().getPackageInfo(pkg, 0).versionCode >= minVersion;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
