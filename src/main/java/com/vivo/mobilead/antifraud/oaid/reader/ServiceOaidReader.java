/*
 * Gets an identifier string by binding to a specific service and making one raw Binder transaction
 * on its interface. The connection callback hands the service binder to getOaid through a
 * single-slot blocking queue. Because getOaid waits on that queue, it must not run on the thread
 * that delivers the connection callbacks. A failed bind, or any exception during the transaction,
 * yields an empty string.
 */
package com.vivo.mobilead.antifraud.oaid.reader;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public final class ServiceOaidReader extends OaidReader {
    /**
     * Capacity is one, so a second onServiceConnected arriving before take() would block in put()
     * until the slot is emptied.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            try {
                binderQueue.put(service);
            } catch (Exception ignored) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
        }
    };
    private Context context;

    public ServiceOaidReader(Context context) {
        this.context = context;
    }

    @Override
    public final String getOaid() {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decrypt(new byte[]{}, 17));
        intent.setComponent(new ComponentName(StringDecoder.decrypt(new byte[]{}, 110), StringDecoder.decrypt(new byte[]{}, 135)));
        boolean bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        String oaid = "";
        if (bound) {
            try {
                // Blocks until the connection callback delivers the service binder.
                IBinder binder = binderQueue.take();
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder2.decodeAndDecrypt(new byte[]{}, 75));
                    // Flags 0 make this a two-way call, and readException rethrows any exception
                    // the service wrote ahead of the string result.
                    binder.transact(3, data, reply, 0);
                    reply.readException();
                    oaid = reply.readString();
                    context.unbindService(connection);
                } catch (Throwable ignored) {
                }
                data.recycle();
                reply.recycle();
            } catch (Exception ignored) {

            }
        }
        return oaid;
    }
}
