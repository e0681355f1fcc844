package channel;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;

import java.security.MessageDigest;

import payment.parcel.ChannelRequest;

/**
 * A bound session with the card service app: the request it reuses, the service's send call and
 * the handler its replies go to. needsDigest asks for the caller's certificate digest in the
 * request.
 */
public final class ChannelSession {
    /** The card service's side of the channel; it returns 0 when it accepted the command. */
    public interface CardService {
        int send(ChannelRequest request, CommandEnvelope envelope) throws RemoteException;
    }

    public final Context context;
    public final CardService service;
    public final Handler replyHandler;
    public ChannelRequest request;
    public boolean needsDigest;

    public ChannelSession(Context context, CardService service, Handler replyHandler) {
        this.context = context;
        this.service = service;
        this.replyHandler = replyHandler;
    }

    /** The SHA-1 of this app's signing certificate in upper-case hex, or "" when unreadable. */
    public String computeDigest() {
        try {
            byte[] cert = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 64).signatures[0].toByteArray();
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(cert)) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
