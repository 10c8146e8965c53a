/*
 * Connects the host app to a separate plugin service through a bound AIDL interface and relays the
 * service's login and payment callbacks into SdkManager on the main thread. start() may launch the
 * plugin activity, then binds after a 100 ms delay. reconnect() retries the bind up to three times
 * and reports code 3 through the callback when every attempt fails. Once connected, the
 * registration path depends on the service version: below 600 the account and payment stubs are
 * registered, otherwise a command client stub is. The serviceDisconnected flag set on disconnect
 * makes the next connection replay login state and flush any command saved by sendCommand.
 */
package com.vivo.unionsdk.remote;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.plugin.aidl.IAccountCallBack;
import com.vivo.plugin.aidl.IClient;
import com.vivo.plugin.aidl.IPayAndRechargeCallBack;
import com.vivo.plugin.aidl.ISinglePayCallBack;
import com.vivo.sdkplugin.info.PayParams;
import com.vivo.sdkplugin.info.PluginManager;
import com.vivo.unionsdk.account.SdkManager;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.ClientReconnectRemoteCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.RestoreLoginStateCommand;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class RemotePluginClient extends BaseServiceClient {

    /**
     * Null until onServiceConnected and again after onServiceDisconnected. registerClientWithState
     * dereferences it, so a call made while disconnected ends in its catch block and only logs.
     */
    private ExecuteServiceAIDL executeService;
    /**
     * Counts bind attempts in the current reconnect cycle. It resets to 0 on a successful bind or
     * after the third failure, so one cycle makes at most three binds.
     */
    private int reconnectCount;
    /**
     * Set once launchPluginActivity succeeds, so reconnect does not start the activity again
     * within the same retry cycle. It is cleared when the cycle ends either way.
     */
    private boolean activityLaunched = false;
    /**
     * Supplied by the creator. It chooses the registration path in onServiceConnected and backs
     * isOlderThan600 and isOlderThan620.
     */
    private int serviceVersion = 0;
    /**
     * True between a disconnect and the next connection. It tells onServiceConnected to restore
     * state instead of reporting a first connect with result 0.
     */
    private boolean serviceDisconnected = false;
    /**
     * Holds at most one command, so a later sendCommand overwrites an earlier one not yet sent. It
     * is only flushed by a connection that follows a disconnect.
     */
    private BaseCommand pendingCommand = null;
    /**
     * Bound to the main looper. Binder callbacks arrive on binder threads and are posted here, so
     * SdkManager and PluginManager are used on the main thread.
     */
    private Handler mainHandler;

    public RemotePluginClient(Context context, String packageName, int clientType, int version, ServiceCallback callback) {
        super(context, packageName, clientType, callback);
        serviceVersion = version;
        mainHandler = new Handler(context.getMainLooper());
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            executeService = ExecuteServiceAIDL.Stub.asInterface(iBinder);
            try {
                // Plugin versions below 600 only support the legacy callback registration
                if (getVersion() < 600) {
                    executeService.registerCallBack(context.getPackageName(), accountCallBack, payAndRechargeCallBack, context.getResources().getConfiguration().orientation, singlePayCallBack);
                } else {
                    // Newer services route everything through clientCallback. clientState comes
                    // from the base class and can be replaced later by registerClientWithState.
                    executeService.registerClient(clientCallback, context.getPackageName(), clientType, clientState, 4771);
                    executeService.registerProcessDeath(new Binder(), context.getPackageName());
                }
            } catch (RemoteException e) {
                // A failed registration counts as a failed connection. It starts the bind retry
                // cycle and returns before serviceDisconnected is cleared, so a later successful
                // connection still takes the restore path if the flag was set.
                LOG.e(StringDecoder.decode(new byte[]{}, 230), StringDecoder.decode(new byte[]{}, 80) + activityLaunched + StringDecoder2.decode(new byte[]{}, 192) + reconnectCount);
                reconnect();
                e.printStackTrace();
                return;
            }
            LOG.i(StringDecoder2.decode(new byte[]{}, 86), StringDecoder2.decode(new byte[]{}, 73) + serviceDisconnected);
            // After a disconnect, the server is told the client reconnected, the login state of
            // the plugin registered for this package is replayed, and a pending command is
            // flushed. A first connection only reports result 0.
            if (serviceDisconnected) {
                CommandClient.getInstance().sendCommandToServer(context.getPackageName(), new ClientReconnectRemoteCommand());
                PayParams params = PluginManager.getInstance().getPluginByPackage(context.getPackageName());
                if (params != null) {
                    LOG.d(StringDecoder2.decode(new byte[]{}, 172), StringDecoder.decode(new byte[]{}, 76) + params.getSourceId());
                    RestoreLoginStateCommand restoreLoginStateCommand = new RestoreLoginStateCommand();
                    restoreLoginStateCommand.setCommandPrams(params);
                    // When hasValue() is true, the plugin registered under params.getKey() is
                    // attached as the parent. A missing parent is skipped, and the restore command
                    // is still sent.
                    if (params.hasValue()) {
                        PayParams parentParams = PluginManager.getInstance().getPluginByKey(params.getKey());
                        if (parentParams != null) {
                            LOG.d(StringDecoder.decode(new byte[]{}, 159), StringDecoder2.decode(new byte[]{}, 231) + parentParams.getSourceId());
                            restoreLoginStateCommand.addParentParam(parentParams);
                        }
                    }
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(), restoreLoginStateCommand);
                }
                if (pendingCommand != null) {
                    // Cleared before sending, so the same command is not sent again on a later
                    // reconnection.
                    BaseCommand command = pendingCommand;
                    pendingCommand = null;
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
                }
            } else {
                callback.onConnectResult(0);
            }
            serviceDisconnected = false;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            LOG.i(StringDecoder2.decode(new byte[]{}, 205), StringDecoder.decode(new byte[]{}, 103) + componentName);
            // Dropping the proxy and setting the flag makes the next onServiceConnected take the
            // restore path. SdkManager is also asked to recover its pending state.
            executeService = null;
            serviceDisconnected = true;
            SdkManager.getInstance().recoverPendingState();
        }
    };

    private IClient clientCallback = new IClient.Stub() {

        @Override
        public void doCommandCallback(int clientId, String command) {
            // Each command from the service is forwarded unchanged together with its client id. On
            // this path the last argument is always true.
            CommandClient.getInstance().onReceiveServerCommand(clientId, command, true);
        }
    };

    private IAccountCallBack accountCallBack = new IAccountCallBack.Stub() {

        @Override
        public void loginResult(String sdkPath, String sourceId, String appId) {
            LOG.i(StringDecoder.decode(new byte[]{}, 8), StringDecoder.decode(new byte[]{}, 164));
            // sdkPath, sourceId and appId become the path, source id and name of a new PayParams.
            // Inside the posted task, registration under this package runs before login.
            PayParams params = new PayParams();
            params.setPath(sdkPath);
            params.setSourceId(sourceId);
            params.setName(appId);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    PluginManager.getInstance().register(context.getPackageName(), params, null);
                    SdkManager.getInstance().login(params);
                }
            });
        }

        @Override
        public void loginCancel() {
            LOG.i(StringDecoder2.decode(new byte[]{}, 157), StringDecoder2.decode(new byte[]{}, 236));
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Login cancel and update cancel both report a missed order, each with its own
                    // decoded text.
                    SdkManager.getInstance().notifyMissOrder(StringDecoder.decode(new byte[]{}, 76));
                }
            });
        }

        @Override
        public void updateCancel() {
            LOG.i(StringDecoder2.decode(new byte[]{}, 10), StringDecoder2.decode(new byte[]{}, 149));
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SdkManager.getInstance().notifyMissOrder(StringDecoder.decode(new byte[]{}, 61));
                }
            });
        }
    };

    private IPayAndRechargeCallBack payAndRechargeCallBack = new IPayAndRechargeCallBack.Stub() {
        @Override
        public void payResult(final String extInfo, final boolean isSuccess, final String statusCode, String packageName, String accessToken) {
            LOG.i(StringDecoder.decode(new byte[]{}, 143), StringDecoder.decode(new byte[]{}, 116) + extInfo + StringDecoder2.decode(new byte[]{}, 207) + statusCode);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Only extInfo becomes the transaction number, and packageName and accessToken
                    // are unused. A true isSuccess wins over statusCode. Otherwise a status equal
                    // to the decoded constant is reported as a cancel with both flags false, and
                    // any other code, null included, goes to onOrderResultWithCode.
                    OrderResultInfo info = new OrderResultInfo.Builder().transNo(extInfo).build();
                    if (isSuccess) {
                        SdkManager.getInstance().onPaySuccess(info, false);
                    } else {
                        if (StringDecoder.decode(new byte[]{}, 179).equals(statusCode)) {
                            SdkManager.getInstance().onOrderCancel(info, false, false);
                        } else {
                            SdkManager.getInstance().onOrderResultWithCode(info, statusCode, false);
                        }
                    }
                }
            });
        }

        @Override
        public void rechargeResult(final String extInfo, final boolean isSuccess, final String statusCode, String packageName, String accessToken) {
            LOG.i(StringDecoder2.decode(new byte[]{}, 167), StringDecoder.decode(new byte[]{}, 160) + statusCode);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Uses the same mapping as payResult but compares against its own decoded
                    // constant. A successful recharge is also reported through onPaySuccess.
                    OrderResultInfo info = new OrderResultInfo.Builder().transNo(extInfo).build();
                    if (isSuccess) {
                        SdkManager.getInstance().onPaySuccess(info, false);
                    } else {
                        if (StringDecoder2.decode(new byte[]{}, 132).equals(statusCode)) {
                            SdkManager.getInstance().onOrderCancel(info, false, false);
                        } else {
                            SdkManager.getInstance().onOrderResultWithCode(info, statusCode, false);
                        }
                    }
                }
            });
        }
    };

    private ISinglePayCallBack singlePayCallBack = new ISinglePayCallBack.Stub() {
        @Override
        public void payResult(final String extInfo, final boolean isSuccess, final String statusCode, String packageName, String accessToken) {
            LOG.i(StringDecoder.decode(new byte[]{}, 204), StringDecoder.decode(new byte[]{}, 133) + extInfo + StringDecoder.decode(new byte[]{}, 123) + statusCode);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Uses the same result mapping as the pay and recharge callbacks registered
                    // alongside it on the legacy path.
                    OrderResultInfo info = new OrderResultInfo.Builder().transNo(extInfo).build();
                    if (isSuccess) {
                        SdkManager.getInstance().onPaySuccess(info, false);
                    } else {
                        if (StringDecoder.decode(new byte[]{}, 183).equals(statusCode)) {
                            SdkManager.getInstance().onOrderCancel(info, false, false);
                        } else {
                            SdkManager.getInstance().onOrderResultWithCode(info, statusCode, false);
                        }
                    }
                }
            });
        }
    };

    private boolean bindPluginService() {
        // The action, package and component are all set, so the intent targets a single service,
        // and BIND_AUTO_CREATE starts that service if needed. A false return means the system
        // could not bind, and it is this result that drives the retries.
        Intent intent = new Intent(StringDecoder2.decode(new byte[]{}, 90));
        intent.setPackage(StringDecoder.decode(new byte[]{}, 48));
        intent.setComponent(new ComponentName(StringDecoder2.decode(new byte[]{}, 8), StringDecoder2.decode(new byte[]{}, 7)));
        return context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void launchPluginActivity() {
        try {
            Intent startPayIntent = new Intent();
            // NEW_TASK is needed because context is not necessarily an Activity. Any failure is
            // only logged and leaves activityLaunched false, so the next reconnect call tries the
            // launch again.
            startPayIntent.setComponent(new ComponentName(StringDecoder.decode(new byte[]{}, 237), StringDecoder.decode(new byte[]{}, 241)));
            startPayIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(startPayIntent);
            activityLaunched = true;
        } catch (Exception e) {
            LOG.e(StringDecoder2.decode(new byte[]{}, 156), StringDecoder2.decode(new byte[]{}, 208));
        }
    }

    private void reconnect() {
        // Worked trace: starting from 0, a failed bind makes the count 1 and recurses, the next
        // failure makes it 2, and the third makes it 3 and stops. The callback then gets 3, and
        // both fields reset so a later cycle starts fresh. A successful bind leaves the result to
        // onServiceConnected.
        if (!activityLaunched) {
            launchPluginActivity();
        }
        reconnectCount++;
        if (bindPluginService()) {
            activityLaunched = false;
            reconnectCount = 0;
        } else {
            if (reconnectCount < 3) {
                reconnect();
            } else {
                activityLaunched = false;
                reconnectCount = 0;
                // With a null callback, exhausting the retries produces no report.
                if (callback != null) {
                    callback.onConnectResult(3);
                }
            }
        }
    }

    public boolean isOlderThan620() {
        return serviceVersion < 620;
    }

    @Override
    public void start() {
        LOG.init(LOG.LopPrefix.SDKTOAPK);
        // When the device check in Helpers returns false, the plugin activity is started first.
        // The bind then runs 100 ms later on the main thread, and retries begin only if that bind
        // fails while reconnectCount is below 3.
        if (!Helpers.isVivoMobile()) {
            launchPluginActivity();
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean bound = bindPluginService();
                LOG.i(StringDecoder2.decode(new byte[]{}, 9), StringDecoder.decode(new byte[]{}, 20) + serviceVersion + StringDecoder2.decode(new byte[]{}, 95) + bound);
                if (!bound && reconnectCount < 3) {
                    reconnect();
                }
            }
        }, 100);
    }

    public int getVersion() {
        return serviceVersion;
    }

    public ExecuteServiceAIDL getExecuteService() {
        return executeService;
    }

    public boolean isOlderThan600() {
        return serviceVersion < 600;
    }

    public void sendCommand(BaseCommand command) {
        LOG.i(StringDecoder.decode(new byte[]{}, 210), StringDecoder.decode(new byte[]{}, 247) + command);
        // The command is not sent here. It is stored and reconnect rebinds, and onServiceConnected
        // sends it only when a disconnect preceded that connection.
        pendingCommand = command;
        reconnect();
    }

    public void registerClientWithState(int state) {
        try {
            // The state is stored before the remote call, so a later onServiceConnected registers
            // with it even if this call fails.
            this.clientState = state;
            executeService.registerClient(clientCallback, context.getPackageName(), clientType, clientState, 4771);
        } catch (Exception e) {
            LOG.e(StringDecoder.decode(new byte[]{}, 48), StringDecoder.decode(new byte[]{}, 195) + e);
        }
    }
}
