/*
 * Binder client for a remote service that offers getOAID and isSupport. asInterface returns the
 * same-process object when the binder has one and otherwise a Proxy. Each Proxy call marshals an
 * interface token, makes a blocking transact, then rethrows any remote exception before reading a
 * string or an int. The static sDefaultImpl is shared by every proxy and answers a call only when
 * transact returns false.
 */
package com.vivo.mobilead.oaid.legacy;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OaidFullInterface extends IInterface {

    abstract class Stub extends Binder implements OaidFullInterface {

        public static class Proxy implements OaidFullInterface {
            // Used when the remote side does not handle a transaction.
            public static OaidFullInterface sDefaultImpl;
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
                    data.writeInterfaceToken(XorDecoder.decode(new byte[]{}, 15));
                    // Code 1 selects getOAID on this service.
                    if (!this.mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getOAID();
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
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
                    data.writeInterfaceToken(XorDecoder.decode(new byte[]{-56, -89, -54, -28, -98, -21, -126, -84, -56, -83, -37, -78, -47, -76, -35, -71, -54, -81, -35, -85, -62, -95, -60, -22, -93, -25, -126, -12, -99, -2, -101, -14, -106, -33, -79, -59, -96, -46, -76, -43, -74, -45}, 171));
                    // Code 3 selects isSupport here, the reverse of the numbering in the basic
                    // package, where isSupport is 1 and getOAID is 3.
                    if (!this.mRemote.transact(3, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isSupport();
                    }
                    reply.readException();
                    // Any nonzero int counts as supported: a reply of 1 returns true and 0 returns
                    // false.
                    if (reply.readInt() != 0) {
                        supported = true;
                    }
                    return supported;
                } finally {
                    // Recycling in finally frees both parcels whether the call returns normally,
                    // is redirected to the default, or throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static OaidFullInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(StringDecryptor.decryptString(new byte[]{}, 80));
            return (queryLocalInterface == null || !(queryLocalInterface instanceof OaidFullInterface)) ? new Proxy(iBinder) : (OaidFullInterface) queryLocalInterface;
        }

        public static OaidFullInterface getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    String getOAID() throws RemoteException;

    boolean isSupport() throws RemoteException;
}
