/*
 * Base for client-side binder proxies. It builds request parcels stamped with the descriptor as
 * interface token and sends them as one-way or two-way transactions. Both send methods recycle the
 * request, so a parcel from obtainRequest must not be reused after sending.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderProxy implements IInterface {

    public final String descriptor;

    public final IBinder binder;

    public final int version;

    public BinderProxy(final IBinder binder, final String descriptor, final int version) {
        this.version = version;
        this.binder = binder;
        this.descriptor = descriptor;
    }

    /**
     * There is no reply parcel, and the one-way flag keeps the call from waiting for the remote
     * side.
     */
    public final void sendOneWay(final Parcel request, final int code) throws RemoteException {
        try {
            binder.transact(code, request, null, IBinder.FLAG_ONEWAY);
        } finally {
            request.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    public final Parcel transactAndRead(final Parcel request, final int code) throws RemoteException {
        final Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, request, reply, 0);
            // Rethrows any exception the remote side wrote into the reply.
            reply.readException();
        } catch (RuntimeException | RemoteException e) {
            // The reply is only handed out on success
            reply.recycle();
            throw e;
        } finally {
            request.recycle();
        }
        // The caller owns the returned reply and should recycle it after reading.
        return reply;
    }

    public final Parcel obtainRequest() {
        // Both branches write the same token, so version does not change the request.
        switch (version) {
            case 1: {
                final Parcel data = Parcel.obtain();
                data.writeInterfaceToken(descriptor);
                return data;
            }
            default: {
                final Parcel data = Parcel.obtain();
                data.writeInterfaceToken(descriptor);
                return data;
            }
        }
    }
}
