/*
 * Stand-in for the phone's OAID service (the system's id service, another app: not part of this
 * project): a binder that answers whether ids are supported (transaction 1) and the device's OAID it
 * was set up with (transaction 3), counting the requests.
 */
package idservice;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

public class OaidServiceStandIn extends Binder {
    private final String oaid;
    private volatile int requests;

    public OaidServiceStandIn(String oaid) {
        this.oaid = oaid;
    }

    public int getRequests() {
        return requests;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            reply.writeNoException();
            reply.writeInt(oaid == null || oaid.isEmpty() ? 0 : 1);
            return true;
        }
        if (code == 3) {
            requests++;
            reply.writeNoException();
            reply.writeString(oaid);
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
