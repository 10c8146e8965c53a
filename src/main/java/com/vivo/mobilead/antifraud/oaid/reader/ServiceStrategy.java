/*
 * Reads the identifier over a bound service's raw Binder interface. readIdentifier binds with an
 * explicit intent carrying the caller's package name. It waits until the connection callback
 * queues the binder, then sends transaction code 3. It reads one string from the reply and
 * unbinds. A failed bind or transaction yields an empty string.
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

public final class ServiceStrategy extends IdentifierStrategy {
    private ServiceConnection connection;
    private final Context context;
    /**
     * Capacity one. This queue hands the binder from onServiceConnected to the waiting
     * readIdentifier.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    public ServiceStrategy(Context context) {
        connection = new ServiceConnection() {
            @Override
            public final void onServiceConnected(ComponentName name, IBinder binder) {
                try {
                    ServiceStrategy.getBinderQueue(ServiceStrategy.this).put(binder);
                } catch (InterruptedException e) {
                }
            }

            @Override
            public final void onServiceDisconnected(ComponentName name) {
            }
        };
        this.context = context;
    }

    /**
     * Static accessor the anonymous connection uses to reach the queue.
     */
    public static LinkedBlockingQueue getBinderQueue(ServiceStrategy servicestrategy) {
        return servicestrategy.binderQueue;
    }

    @Override
    public final String readIdentifier() {
        Intent intent = new Intent();
        intent.setClassName(StringDecoder2.decodeAndDecrypt(new byte[]{}, 228), StringDecoder.decode(new byte[]{}, 179));
        intent.setAction(StringDecoder.decode(new byte[]{}, 86));
        String packageName = this.context.getPackageName();
        intent.putExtra(StringDecoder.decode(new byte[]{}, 177), packageName);
        // Flag 1 is Context.BIND_AUTO_CREATE, so the service starts if needed. A false result
        // means nothing was bound, so nothing is unbound.
        if (!this.context.bindService(intent, this.connection, 1)) {
            return "";
        }
        try {
            // 等待服务连接后交付的 binder
            IBinder binder = this.binderQueue.take();
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String result;
            try {
                data.writeInterfaceToken(StringDecoder2.decodeAndDecrypt(new byte[]{}, 208));
                binder.transact(3, data, reply, 0);
                // Rethrows any exception the service wrote into the reply, so remote failures also
                // reach the catch below.
                reply.readException();
                result = reply.readString();
            } catch (Throwable t) {
                // Parcels are recycled and the service unbound on failure just as on success.
                data.recycle();
                reply.recycle();
                this.context.unbindService(this.connection);
                return "";
            }
            data.recycle();
            reply.recycle();
            this.context.unbindService(this.connection);
            return result;
        } catch (Exception e) {
            return "";
        }
    }
}
