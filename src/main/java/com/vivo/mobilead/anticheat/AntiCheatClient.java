/*
 * Binds to an external `EncryptService` found by intent action and package, registers a callback
 * on it, and stores the service's answer in `AdStatePrefs`. Calls run in the order `bindService`,
 * `onServiceConnected` with `registerCallback`, `encryptCallBack`, and finally `unbindService`.
 * The `bound` flag stops a second bind on the same client and is cleared on unbind, disconnect or
 * a bind failure.
 */
package com.vivo.mobilead.anticheat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.vivo.ic.jsonparser.JsonParserUtil;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

import com.vivo.safecenter.anticheat.EncryptService;
import com.vivo.safecenter.anticheat.EncryptCallback;

import org.json.JSONObject;

public class AntiCheatClient {

    private Context context;

    private EncryptService service = null;

    private volatile boolean bound = false;

    public AntiCheatClient(Context context) {
        // Holds the application context rather than the caller's; with a null context
        // `bindService` returns at once.
        if (context != null) this.context = context.getApplicationContext();
    }

    public void bindService() {
        if (bound || context == null) return;
        try {
            // Set before binding so a second call during the bind returns early.
            bound = true;
            Intent intent = new Intent();
            intent.setAction(StringDecoder.decode(new byte[]{}, 0));
            intent.setPackage(StringDecoder.decode(new byte[]{}, 9));

            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                // When the bind is refused, the time is still recorded so the interval in
                // `AdStatePrefs` spaces out the next attempt.
                AdStatePrefs.getInstance().recordTime();
                AdStatePrefs.getInstance().setToken(StringDecoder.decode(new byte[]{}, 34));
            }
        } catch (SecurityException e) {
            // Clearing the flag lets a later call try again.
            bound = false;
        }
    }

    public void unbindService() {
        try {
            if (bound) {
                context.unbindService(connection);
                bound = false;
            }
        } catch (Throwable e) {
            bound = false;
        }
    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            try {
                // Wraps the raw binder as the service interface before the callback can be
                // registered.
                AntiCheatClient.this.service = EncryptService.EncryptServiceStub.asInterface(service);
                AntiCheatClient.this.service.registerCallback(encryptCallback);
            } catch (Throwable e) {
                // Any failure while registering drops the service and releases the binding.
                AntiCheatClient.this.service = null;
                unbindService();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // The service process went away, so a later `bindService` must be able to rebind.
            AntiCheatClient.this.service = null;
            AntiCheatClient.this.bound = false;
        }
    };

    private EncryptCallback encryptCallback = new EncryptCallback.EncryptCallbackStub() {
        @Override
        public void encryptCallBack(int status, String data) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                AdStatePrefs.getInstance().setUuid(JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 146), jsonObject));
                AdStatePrefs.getInstance().setSessionKey(JsonParserUtil.getString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 165), jsonObject));
                AdStatePrefs.getInstance().recordTime();

                // The status is stored as its decimal text, e.g. 0 becomes "0".
                AdStatePrefs.getInstance().setToken(status + "");
            } catch (Throwable e) {
                // A result that cannot be parsed is dropped; the service is unbound either way
            } finally {
                // Runs whether or not parsing succeeded, so each answer ends the binding.
                unbindService();
            }
        }
    };

}
