/*
 * Client side of a Binder interface with two calls, a boolean check and a string fetch, laid out
 * like a generated AIDL interface. asInterface turns an IBinder into an implementation: it returns
 * the local object when the binder lives in this process and otherwise wraps the binder in the
 * proxy. Each proxy call writes an interface token, sends a synchronous transaction with a fixed
 * code and reads the reply. When the remote side reports the code unhandled, the call falls back
 * to the shared static sDefaultImpl.
 */
package com.vivo.mobilead.oaid.aidl.extended;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public interface OaidServiceExtended  extends IInterface {

    boolean checkFlag() throws RemoteException;

    String getOaid() throws RemoteException;

    abstract class OaidServiceExtendedStub extends Binder implements OaidServiceExtended {
        /**
         * Returns null for a null binder, so callers must check the result before calling through
         * it.
         */
        public static OaidServiceExtended asInterface(IBinder iBinder){
            if (null == iBinder){
                return null;
            }
            // The binder's own object comes back only when it was registered in this process under
            // the descriptor produced here, and the instanceof check rejects a local object of
            // some other type.
            IInterface in = iBinder.queryLocalInterface(   StringDecoder.decode(new byte[]{}, 154));
            if (null != in && in instanceof  OaidServiceExtended){
                return  (OaidServiceExtended) in;
            }
            return  new OaidServiceExtendedProxy(iBinder);
        }

       public static OaidServiceExtended getDefaultImpl(){
            return OaidServiceExtendedProxy.sDefaultImpl;
       }

        public static  class  OaidServiceExtendedProxy implements OaidServiceExtended{

            /**
             * Shared by every proxy instance and read through getDefaultImpl. It stays null unless
             * code elsewhere assigns it; once set, it receives the calls the remote rejects.
             */
            public static OaidServiceExtended sDefaultImpl;

            private IBinder remote;

            public OaidServiceExtendedProxy(IBinder iBinder){
                remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean checkFlag() throws RemoteException {
                // Both parcels come from the platform pool and go back in the finally block, which
                // runs on the normal return, the fallback return and any thrown exception.
                Parcel obtain = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(StringDecoder2.decodeAndDecrypt(new byte[]{(byte) 100, (byte) 104, (byte) 108, (byte) 48, (byte) 87, (byte) 105, (byte) 57, (byte) 65, (byte) 74, (byte) 69, (byte) 48, (byte) 43, (byte) 69, (byte) 72, (byte) 56, (byte) 80, (byte) 97, (byte) 103, (byte) 82, (byte) 103, (byte) 66, (byte) 88, (byte) 77, (byte) 97, (byte) 101, (byte) 82, (byte) 119, (byte) 121, (byte) 85, (byte) 122, (byte) 112, (byte) 101, (byte) 77, (byte) 104, (byte) 120, (byte) 84, (byte) 73, (byte) 48, (byte) 89, (byte) 111, (byte) 98, (byte) 65, (byte) 108, (byte) 47, (byte) 70, (byte) 110, (byte) 85, (byte) 81, (byte) 87, (byte) 84, (byte) 49, (byte) 89, (byte) 78, (byte) 107, (byte) 73, (byte) 114, (byte) 84, (byte) 83, (byte) 82, (byte) 66, (byte) 77, (byte) 50, (byte) 65, (byte) 70, (byte) 100, (byte) 119, (byte) 70, (byte) 111, (byte) 67, (byte) 50, (byte) 52, (byte) 61, (byte) 10}, (byte) 21));
                    // Flag 0 makes this a blocking two-way call; transact returns false when the
                    // remote did not handle code 2.
                    boolean b = remote.transact(2, obtain, reply, 0);
                    if (!b && OaidServiceExtendedStub.getDefaultImpl() != null) {
                        return OaidServiceExtendedStub.getDefaultImpl().checkFlag();
                    } else {
                        // Rethrows an exception that the remote side wrote into the reply ahead of
                        // its result.
                        reply.readException();
                        // The remote sends the boolean as an int: 0 gives false, and any other
                        // value, for example 1, gives true.
                        return 0 != reply.readInt();
                    }
                } finally {
                    reply.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public String getOaid() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 51));
                    // Code 1 selects the string call and checkFlag uses 2, so both numbers must
                    // match the service's own numbering.
                    boolean b = remote.transact(1, obtain, reply, 0);
                    if (!b && OaidServiceExtendedStub.getDefaultImpl() != null) {
                        return OaidServiceExtendedStub.getDefaultImpl().getOaid();
                    } else {
                        reply.readException();
                        // The result may be null if the service wrote a null string.
                        return reply.readString();
                    }
                } finally {
                    reply.recycle();
                    obtain.recycle();
                }
            }
        }
    }

}
