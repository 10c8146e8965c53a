/*
 * Binder client for a service with a single call that returns an identifier string, shaped like a
 * generated AIDL interface. asInterface picks a local implementation or a proxy. The proxy sends
 * transaction code 1, reads back a string and defers to the static sDefaultImpl when the remote
 * leaves the code unhandled.
 */
package com.vivo.mobilead.oaid.aidl.lite;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public interface OaidServiceLite extends IInterface {


    String getOAID() throws RemoteException;


    abstract class OaidServiceLiteStub extends Binder implements OaidServiceLite {

        public static OaidServiceLite asInterface(IBinder iBinder) {
            if ((iBinder == null)) {
                return null;
            }
            // The lookup succeeds only for a binder in this process that was registered under the
            // descriptor produced here.
            IInterface iInterface = iBinder.queryLocalInterface(StringDecoder.decode(new byte[]{}, 200));
            if (iInterface != null && iInterface instanceof OaidServiceLite) {
                return (OaidServiceLite) iInterface;
            }
            return new OaidServiceLiteProxy(iBinder);
        }

        public static OaidServiceLite getDefaultImpl() {
            return OaidServiceLiteProxy.sDefaultImpl;
        }


        public static class OaidServiceLiteProxy implements OaidServiceLite {

            private IBinder binder;

            public OaidServiceLiteProxy(IBinder iBinder) {
                binder = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }

            /**
             * Shared across all proxy instances and consulted only after transact returns false.
             */
            public static OaidServiceLite sDefaultImpl;

            @Override
            public String getOAID() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(StringDecoder2.decodeAndDecrypt(new byte[]{}, 96));
                    // Flag 0 makes the call two-way and blocking; false means the remote did not
                    // handle code 1.
                    boolean b = binder.transact(1, obtain, reply, 0);
                    if (!b && OaidServiceLiteStub.getDefaultImpl() != null) {
                        return OaidServiceLiteStub.getDefaultImpl().getOAID();
                    } else {
                        reply.readException();
                        // Reads the string that follows the exception header; it can be null.
                        return reply.readString();
                    }
                } finally {
                    // The finally block returns both parcels to the pool whether the call returns,
                    // falls back or throws.
                    reply.recycle();
                    obtain.recycle();
                }
            }

        }

    }


}
