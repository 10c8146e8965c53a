/*
 * Declares a Binder interface for handing an EncryptCallback to a remote service, in the shape of
 * AIDL-generated code. asInterface returns a same-process EncryptService directly, or wraps the
 * binder in EncryptServiceProxy. The proxy's registerCallback parcels the callback's binder behind
 * an interface token and sends it as transaction 1, then waits for the reply.
 */
package com.vivo.safecenter.anticheat;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.crypto.codec.StringDecoder;

public interface EncryptService extends IInterface{
    void registerCallback(EncryptCallback callback) throws RemoteException;

    abstract class EncryptServiceStub extends Binder implements EncryptService{

        public static EncryptService asInterface(IBinder binder) {
            if (binder == null){
                return null;
            }
            IInterface iinterface = binder.queryLocalInterface(StringDecoder.decode(new byte[]{

            },185));
            // A binder living in this process already implements EncryptService and is returned as
            // is; a remote one is wrapped so calls go through transact.
            if (iinterface != null && iinterface instanceof EncryptService){
                return (EncryptService) iinterface;
            }else {
                return new EncryptServiceProxy(binder);
            }
        }


        public static class EncryptServiceProxy implements EncryptService{
            private IBinder remote;
            public EncryptServiceProxy(IBinder remote){
                this.remote = remote;
            }


            @Override
            public void registerCallback(EncryptCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{

                    },223));
                    // writeStrongInterface writes callback.asBinder(), so the service receives
                    // either the stub itself or, for a proxy, its remote binder; a null callback
                    // writes a null binder.
                    data.writeStrongInterface(callback);
                    // Code 1 equals IBinder.FIRST_CALL_TRANSACTION; flags 0 blocks until the reply
                    // arrives.
                    remote.transact(1,data,reply,0);
                    reply.readException();
                }finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

        }
    }

}
