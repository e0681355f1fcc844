package app.hce;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

/**
 * Connection to one wallet's HCE service: once bound, the manager's request goes to the service
 * with a CallbackHolder for its answer (message 2003); a failed call ends the package (2005).
 */
public final class HceServiceConnection implements ServiceConnection {
    public final HceManager manager;
    public final String packageName;
    public final String action;

    public HceServiceConnection(HceManager manager, String packageName, String action) {
        this.manager = manager;
        this.packageName = packageName;
        this.action = action;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(action);
            data.writeBundle(manager.requestBundle);
            data.writeStrongBinder(new CallbackHolder(manager.currentIndex, packageName, manager.handler));
            service.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
        } catch (Exception e) {
            if (manager.handler != null) {
                manager.handler.sendMessage(manager.handler.obtainMessage(2005, packageName));
            }
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
