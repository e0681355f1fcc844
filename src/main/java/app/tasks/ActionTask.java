/*
 * Runs one of two actions picked by the mode given at construction, against a shared PayConfigSet
 * owner. In mode 0, execute reports status 1. Any other mode clears PayConfig.sessionActive and
 * sends a request through the owner's channel session. Any failure there reports status 8 and
 * clears PayConfig.cardBusy. notifyStatus posts the same two codes, 1 or 8, to the owner's
 * handler.
 */
package app.tasks;

import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import channel.ChannelSession;
import channel.CommandEnvelope;

import payment.parcel.ChannelRequest;

import callback.Task;

import app.pay.config.PayConfig;

public final class ActionTask implements Task {
    public final int mode;
    public final PayConfigSet owner;

    /**
     * Only a mode of 0 is special; every other value takes the request path in execute and the
     * status-8 path in notifyStatus.
     */
    public ActionTask(PayConfigSet owner, int i)
    {
        this.mode  = i;
        this.owner = owner;
    }

    @Override
    public final void execute()
    {
        boolean status;

        switch (this.mode)
        {
        case 0:
            this.owner.sendStatus(1);
            return;

        default:
            // This flag is cleared before the null check, so it ends up false on every non-zero
            // path, even when no session exists.
            PayConfig.sessionActive = false;
            ChannelSession session = this.owner.session;

            if (session != null)
            {
                status = false;
                
                try
                {
                    // The request is built once and then reused on later runs; the digest is only
                    // computed at that first build, and only when needsDigest is set.
                    if (session.request == null)
                    {
                        session.request = new ChannelRequest();

                        if (session.needsDigest)
                            session.request.digest = session.computeDigest();
                    }

                    int ret = session.service.send(
                            session.request,
                            new CommandEnvelope(1018, session.replyHandler));

                    // Only a return of 0 counts as accepted; any other value is handled as a
                    // failure.
                    if (ret == 0)
                        status = true;
                    else
                    {
                        Handler h = session.replyHandler;

                        // A rejected send is also posted to the session's own reply handler, with
                        // what 1, arg1 1018 and an empty string as the object.
                        h.sendMessage(
                                Message.obtain(h, 1, 1018, 0, ""));
                    }
                }
                catch (RemoteException e)
                {
                    // A RemoteException leaves status false, so it falls into the same failure
                    // handling below.
                    e.printStackTrace();
                }

                // The request failed or could not be delivered
                if (!status)
                {
                    PayConfig.cardBusy = false;
                    this.owner.sendStatus(8);
                }
            }
            else
            {
                this.owner.sendStatus(8);
            }

            return;
        }
    }

    @Override
    public final void notifyStatus()
    {
        // A null owner handler makes this a no-op in both branches, so no status message is
        // posted.
        switch (this.mode)
        {
        case 0:
            if (this.owner.handler != null)
            {
                Message msg = this.owner.handler.obtainMessage(1, null);
                this.owner.handler.sendMessage(msg);
            }

            return;

        default:
            if (this.owner.handler != null)
            {
                Message msg = this.owner.handler.obtainMessage(8, null);
                this.owner.handler.sendMessage(msg);
            }

            return;
        }
    }
}
