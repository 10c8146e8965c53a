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
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(StringDecryptor.decryptString(new byte[]{}, 195));
                    if (!this.mRemote.transact(1, parcel, parcel2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getOAID();
                    }
                    parcel2.readException();
                    return parcel2.readString();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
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
            return Proxy.sDefaultImpl;
        }
    }

    String getOAID() throws RemoteException;
}
