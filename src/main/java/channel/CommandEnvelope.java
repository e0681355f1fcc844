package channel;

import android.os.Handler;

/** A command code sent over the channel together with the handler that gets its reply. */
public final class CommandEnvelope {
    public final int command;
    public final Handler replyHandler;

    public CommandEnvelope(int command, Handler replyHandler) {
        this.command = command;
        this.replyHandler = replyHandler;
    }
}
