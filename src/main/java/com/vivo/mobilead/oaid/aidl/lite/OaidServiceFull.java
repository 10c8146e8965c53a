/*
 * Client proxy for a Binder service that exposes a support check and an identifier string, built
 * the same way as a generated AIDL interface. asInterface resolves an IBinder to a local
 * implementation or wraps it in OaidServiceFullProxy. Each of the proxy's two methods marshals an
 * interface token, runs a synchronous transaction and unmarshals the reply. When the remote does
 * not handle a code, the call goes to the static sDefaultImpl instead, if one has been set.
 */
package com.vivo.mobilead.oaid.aidl.lite;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public interface OaidServiceFull extends IInterface {


    boolean isSupport() throws RemoteException;

    String getOAID() throws RemoteException;

    abstract class OaidServiceFullStub extends Binder implements OaidServiceFull {
        public static OaidServiceFull getDefaultImpl() {
            return OaidServiceFullProxy.sDefaultImpl;
        }

        /**
         * A null binder gives null. A binder from another process yields a new proxy on each call,
         * so repeated calls return separate wrappers around the same binder.
         */
        public static OaidServiceFull asInterface(IBinder iBinder) {
            if (null == iBinder) {
                return null;
            }
            IInterface iq = iBinder.queryLocalInterface(StringDecoder2.decodeAndDecrypt(new byte[]{}, (byte) 70));
            if (null != iq && iq instanceof OaidServiceFull) {
                return (OaidServiceFull) iq;
            }
            return new OaidServiceFullProxy(iBinder);
        }

        public static class OaidServiceFullProxy implements OaidServiceFull {

            /**
             * Static, so one fallback serves every proxy. While it is null, a rejected transaction
             * goes on to read the reply.
             */
            public static OaidServiceFull sDefaultImpl;

            private IBinder mBinder;

            public OaidServiceFullProxy(IBinder iBinder) {
                mBinder = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return mBinder;
            }

            @Override
            public boolean isSupport() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    // The token is written first so the receiving stub can confirm that the caller
                    // targets its interface.
                    obtain.writeInterfaceToken(StringDecoder.decode(new byte[]{(byte) -43, (byte) -70, (byte) -41, (byte) -7, (byte) -125, (byte) -10, (byte) -97, (byte) -79, (byte) -43, (byte) -80, (byte) -58, (byte) -81, (byte) -52, (byte) -87, (byte) -64, (byte) -92, (byte) -41, (byte) -78, (byte) -64, (byte) -74, (byte) -33, (byte) -68, (byte) -39, (byte) -9, (byte) -66, (byte) -6, (byte) -97, (byte) -23, (byte) -128, (byte) -29, (byte) -122, (byte) -17, (byte) -117, (byte) -62, (byte) -84, (byte) -40, (byte) -67, (byte) -49, (byte) -87, (byte) -56, (byte) -85, (byte) -50}, 182));

                    // The support check uses transaction code 3 and getOAID uses 1; these numbers
                    // must match the service's dispatch.
                    boolean b = mBinder.transact(3, obtain, reply, 0);
                    if (!b && OaidServiceFullStub.getDefaultImpl() != null) {
                        return OaidServiceFullStub.getDefaultImpl().isSupport();
                    } else {
                        reply.readException();
                        // A nonzero int reads as true and zero as false.
                        return 0 != reply.readInt();
                    }
                } finally {
                    // Recycling in finally returns both parcels to the pool on every exit path,
                    // including the fallback return.
                    reply.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public String getOAID() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(StringDecoder2.decodeAndDecrypt(new byte[]{}, (byte) 80));
                    // A synchronous call that blocks the calling thread until the service replies.
                    boolean b = mBinder.transact(1, obtain, reply, 0);
                    if (!b && OaidServiceFullStub.getDefaultImpl() != null) {
                        return OaidServiceFullStub.getDefaultImpl().getOAID();
                    } else {
                        reply.readException();
                        // readException must come before readString because the reply carries the
                        // exception header ahead of the payload.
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
