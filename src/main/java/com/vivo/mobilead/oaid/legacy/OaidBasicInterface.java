/*
 * Binder client for a remote service with a single call, getOAID, which returns a string.
 * asInterface returns the same-process object when the binder has one; otherwise it returns a
 * Proxy that sends transaction code 1 and reads the string from the reply.
 */
package com.vivo.mobilead.oaid.legacy;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OaidBasicInterface extends IInterface {

    abstract class Stub extends Binder implements OaidBasicInterface {

        public static class Proxy implements OaidBasicInterface {
            // Used when the remote side does not handle a transaction.
            public static OaidBasicInterface sDefaultImpl;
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
                    data.writeInterfaceToken(StringDecryptor.decryptString(new byte[]{}, 195));
                    // Here getOAID uses code 1, not the 3 used by the similar interface in the
                    // basic package, so each proxy must be paired with its own service.
                    if (!this.mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getOAID();
                    }
                    // A remote exception is rethrown here before readString runs.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static OaidBasicInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(XorDecoder.decode(new byte[]{}, 245));
            return (queryLocalInterface == null || !(queryLocalInterface instanceof OaidBasicInterface)) ? new Proxy(iBinder) : (OaidBasicInterface) queryLocalInterface;
        }

        public static OaidBasicInterface getDefaultImpl() {
            // This stays null unless some caller assigns Proxy.sDefaultImpl, so an unhandled
            // transaction normally falls through to reading the reply.
            return Proxy.sDefaultImpl;
        }
    }

    String getOAID() throws RemoteException;
}
