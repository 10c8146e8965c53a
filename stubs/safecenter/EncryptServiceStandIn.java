/*
 * Stand-in for the other app's side of the safe-center encrypt service (the phone maker's security
 * app, not part of this project): a binder that takes the caller's callback on transaction 1
 * (registerCallback) and answers it at once with a status and a JSON body holding a fresh id and key.
 */
package safecenter;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.vivo.safecenter.anticheat.EncryptCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class EncryptServiceStandIn extends Binder {
    private final int status;
    private final String descriptor;
    private int registrations;

    /** status: what the service answers; descriptor: the interface token the caller writes. */
    public EncryptServiceStandIn(int status, String descriptor) {
        this.status = status;
        this.descriptor = descriptor;
    }

    public int getRegistrations() {
        return registrations;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(descriptor);
        IBinder callbackBinder = data.readStrongBinder();
        registrations++;
        EncryptCallback callback = EncryptCallback.EncryptCallbackStub.asInterface(callbackBinder);
        try {
            JSONObject body = new JSONObject();
            body.put("uuid", UUID.randomUUID().toString());
            body.put("sessionKey", UUID.randomUUID().toString());
            callback.encryptCallBack(status, body.toString());
        } catch (JSONException e) {
            throw new RemoteException(e.getMessage());
        }
        if (reply != null) {
            reply.writeNoException();
        }
        return true;
    }
}
