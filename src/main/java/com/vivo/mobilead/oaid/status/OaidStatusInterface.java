/*
 * Binder client for a remote service with getOaid and isSupported. asInterface turns an IBinder
 * into the same-process object when there is one and otherwise into a Proxy. Each Proxy call
 * writes an interface token, sends its code through a blocking transact, rethrows any exception
 * found in the reply, then reads a string or an int. The static sDefaultImpl is shared by every
 * proxy and takes a call only when transact reports it unhandled.
 */
package com.vivo.mobilead.oaid.status;

import app.crypto.strings.XorDecoder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OaidStatusInterface extends IInterface {

    abstract class Stub extends Binder implements OaidStatusInterface {

        public static class Proxy implements OaidStatusInterface {
            // Used when the remote side does not handle a transaction.
            public static OaidStatusInterface sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public String getOaid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(XorDecoder.decode(new byte[]{}, 216));
                    // Code 1 selects getOaid; flag 0 makes the call synchronous, so it blocks
                    // until the remote side replies.
                    if (!this.mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getOaid();
                    }
                    // readException must run before the payload, because the reply starts with the
                    // exception marker.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isSupported() throws RemoteException {
                boolean supported = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(XorDecoder.decode(new byte[]{89, 54, 91, 117, 0, 111, 11, 98, 17, 63, 80, 32, 69, 43, 79, 42, 92, 53, 86, 51, 29, 124, 21, 113, 29, 51, 124, 12, 105, 7, 67, 38, 80, 57, 90, 63, 118, 18, 119, 25, 109, 4, 98, 11, 110, 28, 79, 42, 88, 46, 71, 36, 65}, 58));
                    // Code 2 selects isSupported in this service's numbering, which differs from
                    // the other OAID interfaces.
                    if (!this.mRemote.transact(2, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isSupported();
                    }
                    reply.readException();
                    // The answer is an int: 1 maps to true, 0 maps to false.
                    if (reply.readInt() != 0) {
                        supported = true;
                    }
                    return supported;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static OaidStatusInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(XorDecoder.decode(new byte[]{}, 203));
            // When queryLocalInterface finds an object that does not implement this interface, the
            // binder is still wrapped in a Proxy rather than cast.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof OaidStatusInterface)) ? new Proxy(iBinder) : (OaidStatusInterface) queryLocalInterface;
        }

        public static OaidStatusInterface getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    String getOaid() throws RemoteException;

    boolean isSupported() throws RemoteException;
}
