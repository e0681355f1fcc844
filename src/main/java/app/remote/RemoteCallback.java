/*
 * Binder interface for receiving one result Bundle across processes: a caller subclasses Stub and
 * implements onResult, and the Stub unpacks each incoming call into that method.
 */
package app.remote;

import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback that an HCE wallet service answers through: one result Bundle (pkgName,
 * success, result, reserved).
 */
public interface RemoteCallback extends IInterface {
    String DESCRIPTOR = "app.remote.RemoteCallback";

    void onResult(Bundle result) throws RemoteException;

    abstract class Stub extends Binder implements RemoteCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only FIRST_CALL_TRANSACTION is handled here; every other code, including interface
            // queries, goes to Binder's default handling.
            if (code == FIRST_CALL_TRANSACTION) {
                // Throws SecurityException when the sender did not write DESCRIPTOR first, so both
                // sides must use the same descriptor string.
                data.enforceInterface(DESCRIPTOR);
                // The class loader lets parcelable values inside the Bundle be rebuilt on this
                // side.
                onResult(data.readBundle(getClass().getClassLoader()));
                if (reply != null) {
                    reply.writeNoException();
                }
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
