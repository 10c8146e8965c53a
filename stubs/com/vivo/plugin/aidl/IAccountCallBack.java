/*
 * Stand-in for the service app's AIDL interface IAccountCallBack (the service app is not part of this build).
 * Plain Java written from its callers: the binder is used in-process, so Stub.asInterface hands back
 * the local object and nothing is marshalled.
 */
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAccountCallBack extends IInterface {
    void loginResult(String sdkPath, String sourceId, String appId) throws RemoteException;

    void loginCancel() throws RemoteException;

    void updateCancel() throws RemoteException;

    abstract class Stub extends Binder implements IAccountCallBack {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
