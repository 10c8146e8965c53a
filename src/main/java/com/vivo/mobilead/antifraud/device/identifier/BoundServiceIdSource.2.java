/*
 * Reads an identifier string from a bound service through a raw binder transaction. fetchId builds
 * an explicit intent from a decoded package, class and action, adds the caller's package name as
 * an extra, and binds with auto-create. The connection callback hands the binder to fetchId
 * through a one-slot blocking queue. fetchId then sends transaction code 3 with an interface token
 * and reads the reply string, returning an empty string when binding fails or any step throws.
 */
package com.vivo.mobilead.antifraud.device.identifier;

import app.crypto.strings.XorDecoder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;

public final class BoundServiceIdSource extends IdSource {
   /**
    * Capacity one: holds the binder from onServiceConnected until fetchId takes it, and a second
    * put blocks until that slot is emptied.
    */
   private final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue(1);
   private final Context context;

   public BoundServiceIdSource(Context context) {
      this.context = context;
   }
   private ServiceConnection connection = new ServiceConnection() {
      @Override
      public final void onServiceConnected(ComponentName name, IBinder service) {
         try {
            binders.put(service);
         } catch (InterruptedException ignored) {

         }
      }

      @Override
      public final void onServiceDisconnected(ComponentName name) {
      }
   };

   @Override
   public final String fetchId() {
      String packagePath = XorDecoder.decode(new byte[]{}, 46);
      String className = XorDecoder.decode(new byte[]{}, 5);
      String action = XorDecoder.decode(new byte[]{}, 29);

      Intent serviceIntent = new Intent();
      serviceIntent.setClassName(packagePath, className);
      serviceIntent.setAction(action);

      String packageName = this.context.getPackageName();
      serviceIntent.putExtra(XorDecoder.decode(new byte[]{}, 233), packageName);

      // When bindService returns false, no connection callback will arrive and take would wait
      // forever, so the empty string is returned at once.
      if (!this.context.bindService(serviceIntent, this.connection, Context.BIND_AUTO_CREATE)) {
         return "";
      }
      try {
         // Waits for the binder delivered by onServiceConnected.
         IBinder binder = this.binders.take();
         Parcel data = Parcel.obtain();
         Parcel reply = Parcel.obtain();
         String result;
         try {
            data.writeInterfaceToken(XorDecoder.decode(new byte[]{}, 168));
            binder.transact(3, data, reply, 0);
            // readException rethrows an exception the service wrote ahead of the string, so a
            // failed remote call reaches the catch below and yields the empty string.
            reply.readException();
            result = reply.readString();
         } catch (Throwable e) {
            data.recycle();
            reply.recycle();
            this.context.unbindService(this.connection);
            return "";
         }
         // On success both parcels are recycled only after the string has been read out of the
         // reply.
         data.recycle();
         reply.recycle();
         return result;
      } catch (Exception ignored) {
      }
      return "";
   }
}
