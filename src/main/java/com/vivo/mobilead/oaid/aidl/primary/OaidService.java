/*
 * Binder client for a service with a support check and an identifier fetch, following the
 * generated AIDL pattern. asInterface returns the in-process implementation when one is registered
 * under the produced descriptor and otherwise wraps the binder in OaidServiceProxy. Each proxy
 * method writes an interface token, runs a blocking transaction and reads an exception header and
 * then the result. A call the remote does not handle goes to the static sDefaultImpl when that is
 * set.
 */
package com.vivo.mobilead.oaid.aidl.primary;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public interface OaidService extends IInterface {
    boolean isSupport() throws RemoteException;

    String getOAID() throws RemoteException;

    abstract class OaidServiceStub extends Binder implements OaidService {
        public static OaidService asInterface(IBinder iBinder){
            // A null binder yields null rather than a proxy.
            if (iBinder == null){
                return  null;
            }
            IInterface in = iBinder.queryLocalInterface(StringDecoder2.decodeAndDecrypt(new byte[]{}, 221));
            // The instanceof check keeps a local object of another type from being cast.
            if (null != in && (in instanceof OaidService)) {
                return (OaidService) in;
            }
            return new OaidServiceProxy(iBinder);
        }

        public static OaidService getDefaultImpl(){
            return OaidServiceProxy.sDefaultImpl;
        }

        public static class  OaidServiceProxy implements OaidService{
            private IBinder mBinder;

            public OaidServiceProxy(IBinder iBinder) {
                mBinder = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return mBinder;
            }

            /**
             * One static fallback shared by all proxies; it stays null unless assigned elsewhere.
             */
            public static OaidService sDefaultImpl;

            @Override
            public boolean isSupport() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(StringDecoder2.decodeAndDecrypt(new byte[]{(byte) 83, (byte) 105, (byte) 86, (byte) 73, (byte) 90, (byte) 103, (byte) 100, (byte) 48, (byte) 65, (byte) 88, (byte) 74, (byte) 99, (byte) 77, (byte) 85, (byte) 73, (byte) 106, (byte) 68, (byte) 86, (byte) 52, (byte) 114, (byte) 87, (byte) 121, (byte) 116, (byte) 72, (byte) 73, (byte) 107, (byte) 56, (byte) 113, (byte) 82, (byte) 68, (byte) 66, (byte) 82, (byte) 73, (byte) 49, (byte) 111, (byte) 101, (byte) 86, (byte) 120, (byte) 77, (byte) 57, (byte) 100, (byte) 68, (byte) 66, (byte) 90, (byte) 80, (byte) 88, (byte) 119, (byte) 86, (byte) 99, (byte) 82, (byte) 49, (byte) 85, (byte) 79, (byte) 107, (byte) 52, (byte) 114, (byte) 87, (byte) 84, (byte) 57, (byte) 101, (byte) 80, (byte) 86, (byte) 103, (byte) 61, (byte) 10}, (byte) 41));
                    // Here isSupport uses code 1 and getOAID uses code 3, the reverse of
                    // OaidServiceFull's numbering, so the codes are tied to this interface.
                    boolean b = mBinder.transact(1, obtain, reply, 0);
                    // The unqualified getDefaultImpl resolves to OaidServiceStub's static method
                    // because this proxy is nested in the stub, so it reads the same sDefaultImpl
                    // as getOAID's qualified call.
                    if (!b && getDefaultImpl() != null) {
                        return getDefaultImpl().isSupport();
                    } else {
                        reply.readException();
                        // The int is read as a boolean: 0 is false, and any other value is true.
                        return 0 != reply.readInt();
                    }
                } finally {
                    // Both parcels are recycled on every exit path, including a RemoteException
                    // from transact.
                    reply.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public String getOAID() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 171));
                    boolean b = mBinder.transact(3, obtain, reply, 0);
                    if (!b && OaidServiceStub.getDefaultImpl() != null) {
                        return OaidServiceStub.getDefaultImpl().getOAID();
                    } else {
                        reply.readException();
                        // Reads the string payload after the exception header; it can be null.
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
