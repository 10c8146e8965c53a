/*
 * Client side of a Binder contract for a remote service that reports an OAID string and whether it
 * is supported. Stub.asInterface turns an IBinder into an OaidInterface, returning the
 * same-process object if there is one and otherwise wrapping the binder in Proxy. Each Proxy
 * method writes an interface token into a request Parcel, makes a blocking transact with its own
 * code, and then reads an exception marker and the result from the reply. The static sDefaultImpl
 * is shared by every proxy and takes over a call only when transact returns false.
 */
package com.vivo.mobilead.oaid.basic;

import app.crypto.strings.XorDecoder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OaidInterface extends IInterface {

    abstract class Stub extends Binder implements OaidInterface {

        public static class Proxy implements OaidInterface {
            // Used when the remote side does not handle a transaction.
            public static OaidInterface sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public String getOAID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(XorDecoder.decode(new byte[]{}, 63));
                    // Code 3 picks the method on the remote side, so it must match the service's
                    // numbering, and flag 0 makes the call wait for a reply. A false return means
                    // the call was not handled; only then, and only if a default is set, is the
                    // call redirected.
                    if (!this.mRemote.transact(3, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getOAID();
                    }
                    // Rethrows any exception the remote side wrote into the reply, so the string
                    // is read only after a clean call.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels go back to the pool on every path, including the early return
                    // and any thrown exception.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isSupport() throws RemoteException {
                boolean supported = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(XorDecoder.decode(new byte[]{-13, -100, -15, -33, -66, -51, -72, -53, -27, -120, -5, -102, -76, -25, -110, -30, -110, -2, -101, -10, -109, -3, -119, -24, -102, -29, -89, -18, -86, -124, -51, -119, -32, -124, -59, -84, -56, -92, -19, -125, -9, -110, -32, -122, -25, -124, -31}, 144));
                    if (!this.mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isSupport();
                    }
                    reply.readException();
                    // The boolean arrives as an int: 1 gives true, 0 gives false, and any other
                    // nonzero value also gives true.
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

        public static OaidInterface asInterface(IBinder iBinder) {
            // A null binder yields null rather than a proxy, so callers must check the result.
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(XorDecoder.decode(new byte[]{}, 22));
            return (queryLocalInterface == null || !(queryLocalInterface instanceof OaidInterface)) ? new Proxy(iBinder) : (OaidInterface) queryLocalInterface;
        }

        public static OaidInterface getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    String getOAID() throws RemoteException;

    boolean isSupport() throws RemoteException;
}
