/*
 * Reads a device identifier string from another app's bound service. The anonymous
 * ServiceConnection hands the received binder to fetchId through a one-slot blocking queue, so
 * fetchId waits on the asynchronous bind callback before issuing a single raw Binder transaction.
 * The result is whatever string the reply carries, or "" when binding is refused or the
 * transaction throws.
 */
package com.vivo.mobilead.antifraud.device.identifier;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * ID 源：绑定服务
 */
public final class BoundServiceIdSource extends IdSource {
    private Context context;
    /**
     * Capacity one: it holds the binder from onServiceConnected until fetchId takes it, and put
     * waits if an earlier binder was never taken.
     */
    private final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);

    public BoundServiceIdSource(Context context) {
        this.context = context;
    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                // Passing the binder through the queue lets fetchId, running on its own thread,
                // wait for this callback.
                binders.put(iBinder);
            } catch (Exception e) {

            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {

        }
    };

    @Override
    public final String fetchId() {
        final Intent intent = new Intent();
        intent.setAction(XorDecoder.decode(new byte[]{}, 74));
        intent.setComponent(new ComponentName(XorDecoder.decode(new byte[]{}, 51), StringDecryptor.decryptString(new byte[]{}, 61)));

        // When bindService returns false, fetchId returns "" at once without waiting on the queue.
        boolean bindService = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        String id = "";
        if (bindService) {
            try {
                // Blocks until onServiceConnected puts the binder.
                final IBinder binder = binders.take();

                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecryptor.decryptString(new byte[]{}, 189));
                    // Transaction code 3 follows the interface token, and readException rethrows
                    // any remote exception before the string is read.
                    binder.transact(3, data, reply, 0);
                    reply.readException();
                    id = reply.readString();
                    //解除绑定
                    context.unbindService(connection);
                } catch (Throwable e) {

                }
                // Both parcels are recycled whether or not the inner try succeeded.
                data.recycle();
                reply.recycle();
            } catch (Exception e) {

            }
        }
        return id;
    }


}
