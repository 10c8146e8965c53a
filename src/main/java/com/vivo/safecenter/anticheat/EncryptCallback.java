/*
 * Defines a one-method Binder interface through which a remote side delivers a method id and a
 * string to this process, in the shape of AIDL-generated code. EncryptCallbackStub is the
 * receiving end: a local implementation extends it, and onTransact unpacks each incoming parcel
 * and calls encryptCallBack. EncryptCallbackProxy is the sending end: asInterface wraps a remote
 * IBinder in it, and it writes the same fields under TRANSACTION_encryptCallBack. Stub and proxy
 * must agree on the interface descriptor and on writing the int before the string, or
 * enforceInterface fails or the fields are read out of order.
 */
package com.vivo.safecenter.anticheat;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public interface EncryptCallback extends IInterface{
    void encryptCallBack(int methodId,String callBackEncryptString) throws RemoteException;

    public static abstract class EncryptCallbackStub extends Binder implements
            com.vivo.safecenter.anticheat.EncryptCallback {
        /**
         * The single call code; onTransact dispatches on it and the proxy sends it.
         */
        public static final int TRANSACTION_encryptCallBack = (IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * Registers this object as the local interface under the descriptor, so
         * queryLocalInterface in asInterface can hand back this stub directly within the same
         * process.
         */
        public EncryptCallbackStub() {
            this.attachInterface(this, StringDecoder.decode(new byte[]{

            },35));
        }

        /**
         * Cast an IBinder object into an EncryptCallback
         * interface, generating a proxy if needed.
         */
        public static com.vivo.safecenter.anticheat.EncryptCallback asInterface(
                android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj
                    .queryLocalInterface(StringDecoder2.decodeAndDecrypt(new byte[]{

                    },10));
            // A same-process binder yields the stub itself, so calls reach encryptCallBack with no
            // parceling; any other binder gets a proxy that forwards each call through transact.
            if (((iin != null) && (iin instanceof com.vivo.safecenter.anticheat.EncryptCallback))) {
                return ((com.vivo.safecenter.anticheat.EncryptCallback) iin);
            }
            return new EncryptCallbackProxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply,
                                  int flags) throws android.os.RemoteException {
            String descriptor = StringDecoder2.decodeAndDecrypt(new byte[]{

            }, 66);
            // check the interface token for every call transaction
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }
            switch (code) {
                // INTERFACE_TRANSACTION lies outside the call range, so it is answered with the
                // descriptor without the token check above.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_encryptCallBack: {
                    // Reads in the order the proxy writes: the int first, then the string.
                    int methodId = data.readInt();
                    String callBackEncryptString = data.readString();
                    this.encryptCallBack(methodId, callBackEncryptString);
                    // Lets the proxy's readException return normally; if encryptCallBack throws,
                    // control leaves before this line.
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled above fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class EncryptCallbackProxy implements com.vivo.safecenter.anticheat.EncryptCallback {
            private android.os.IBinder mRemote;

            public EncryptCallbackProxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void encryptCallBack(int methodId, String callBackEncryptString)
                    throws android.os.RemoteException {
                // Both parcels come from the pool and are recycled in finally, even when transact
                // or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder2.decodeAndDecrypt(new byte[]{

                            },174));
                    _data.writeInt(methodId);
                    _data.writeString(callBackEncryptString);
                    // Flags 0 makes this a blocking two-way call; the reply is awaited, then
                    // readException rethrows any exception the remote side reported.
                    mRemote.transact(TRANSACTION_encryptCallBack, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
