/*
 * Binds the app to a separate service with an explicit intent and registers callbacks on the
 * ExecuteServiceAIDL binder it returns. Services below version 600 get separate account, pay and
 * single-pay callbacks, while newer ones get a single IClient callback. Binding is tried several
 * times, with an activity launched first when needed, and the listener gets 0 on success or 3 once
 * the retries run out. A connection that follows a disconnect does not notify the listener;
 * instead it sends a reconnect command, a restore-login command built from the cached entry, and
 * any command queued by sendCommand. Binder callbacks are posted to the main looper before they
 * reach SdkController or PluginCache.
 */
package com.vivo.unionsdk.connect;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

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
import com.vivo.sdkplugin.cache.PluginCache;
import com.vivo.sdkplugin.cache.PluginInfo;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.ClientReconnectRemoteCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.RestoreLoginStateCommand;
import com.vivo.unionsdk.control.SdkController;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

public class ServiceConnector extends BaseConnection {
    /**
     * Null until the first connection and again after onServiceDisconnected, so callers of getAidl
     * must handle null.
     */
    private ExecuteServiceAIDL aidl;
    /**
     * Set only when launchActivity succeeds, so recursive retries in bindWithRetry start the
     * activity at most once per cycle; it is cleared on bind success or when giving up.
     */
    private boolean launched = false;
    private int serviceVersion = 0;
    /**
     * Counts bind attempts in the current cycle and is reset to 0 on success or after the third
     * failure.
     */
    private int retryCount;
    /**
     * True from onServiceDisconnected until the next onServiceConnected; it selects the reconnect
     * path instead of reporting to the listener.
     */
    private boolean disconnected = false;
    /**
     * Holds one command only, so a second sendCommand before reconnection replaces the first; it
     * is sent and cleared only on the reconnect path below.
     */
    private BaseCommand pendingCommand = null;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            ServiceConnector.this.aidl = ExecuteServiceAIDL.Stub.asInterface(iBinder);
            try {
                // Services older than version 600 only support the legacy callback registration
                if (ServiceConnector.this.serviceVersion < 600) {
                    ServiceConnector.this.aidl.registerCallBack(ServiceConnector.this.context.getPackageName(), ServiceConnector.this.accountCallBack, ServiceConnector.this.payCallBack, ServiceConnector.this.context.getResources().getConfiguration().orientation, ServiceConnector.this.singlePayCallBack);
                } else {
                    // Newer services take one IClient callback, and every server command then
                    // arrives through doCommandCallback.
                    ServiceConnector.this.aidl.registerClient(ServiceConnector.this.clientCallback, ServiceConnector.this.context.getPackageName(), ServiceConnector.this.appKey, ServiceConnector.this.clientVersion, 4771);
                    // A fresh local Binder token is passed along with the package name.
                    ServiceConnector.this.aidl.registerProcessDeath(new Binder(), ServiceConnector.this.context.getPackageName());
                }
            } catch (RemoteException e) {
                // On a registration failure the binding is retried and the method returns early,
                // so the listener is not told about this connection and the disconnected flag
                // keeps its value.
                LOG.e(XorDecoder.decode(new byte[]{}, 91), StringDecryptor.decryptString(new byte[]{}, 97) + ServiceConnector.this.launched + XorDecoder.decode(new byte[]{}, 79) + ServiceConnector.this.retryCount);
                ServiceConnector.this.bindWithRetry();
                e.printStackTrace();
                return;
            }
            LOG.i(XorDecoder.decode(new byte[]{}, 52), StringDecryptor.decryptString(new byte[]{}, 12) + ServiceConnector.this.disconnected);
            // A first connection reports 0 to the listener, while a connection after a disconnect
            // replays state to the server instead.
            if (!ServiceConnector.this.disconnected) {
                ServiceConnector.this.listener.onConnectResult(0);
            } else {
                CommandClient.getInstance().sendCommandToServer(ServiceConnector.this.context.getPackageName(), new ClientReconnectRemoteCommand());
                // This entry is the one loginResult registers under the app's package, so login
                // state survives a reconnect only if a login happened earlier.
                PluginInfo loginInfo = PluginCache.getInstance().getEntryForPackage(ServiceConnector.this.context.getPackageName());
                if (loginInfo != null) {
                    LOG.d(XorDecoder.decode(new byte[]{}, 67), XorDecoder.decode(new byte[]{}, 110) + loginInfo.getPackageName());
                    RestoreLoginStateCommand command = new RestoreLoginStateCommand();
                    command.setCommandPrams(loginInfo);
                    // The parent entry is attached only when the cached entry is valid and the
                    // parent package is itself cached.
                    if (loginInfo.isValid()) {
                        PluginInfo parentInfo = PluginCache.getInstance().getEntry(loginInfo.getParentPackage());
                        if (parentInfo != null) {
                            LOG.d(StringDecryptor.decryptString(new byte[]{}, 224), XorDecoder.decode(new byte[]{}, 71) + parentInfo.getPackageName());
                            command.addParentParam(parentInfo);
                        }
                    }
                    CommandClient.getInstance().sendCommandToServer(ServiceConnector.this.context.getPackageName(), command);
                }
                if (ServiceConnector.this.pendingCommand != null) {
                    // The field is cleared before sending so a later reconnection does not deliver
                    // the same command again.
                    BaseCommand pending = ServiceConnector.this.pendingCommand;
                    ServiceConnector.this.pendingCommand = null;
                    CommandClient.getInstance().sendCommandToServer(ServiceConnector.this.context.getPackageName(), pending);
                }
            }
            // Reset after either path so the next connection counts as fresh unless another
            // disconnect comes first.
            ServiceConnector.this.disconnected = false;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            LOG.i(StringDecryptor.decryptString(new byte[]{}, 182), XorDecoder.decode(new byte[]{}, 148) + componentName);
            ServiceConnector.this.aidl = null;
            // Marks the connection so that the next onServiceConnected takes the reconnect path.
            ServiceConnector.this.disconnected = true;
            SdkController.getInstance().checkPendingOrders();
        }
    };
    private IClient clientCallback = new IClient.Stub() {
        @Override
        public void doCommandCallback(int cmd, String parameters) {
            // Runs on a binder thread and, unlike the legacy callbacks, hands the command straight
            // on without posting to the main handler.
            CommandClient.getInstance().onReceiveServerCommand(cmd, parameters, true);
        }
    };
    private IAccountCallBack accountCallBack = new IAccountCallBack.Stub() {
        @Override
        public void loginCancel() {
            LOG.i(StringDecryptor.decryptString(new byte[]{}, 116), XorDecoder.decode(new byte[]{}, 84));
            // Callback methods run on a binder thread, so controller work is moved to the main
            // looper.
            ServiceConnector.this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SdkController.getInstance().setMissOrderUserId(XorDecoder.decode(new byte[]{}, 30));
                }
            });
        }

        @Override
        public void loginResult(final String account, final String token, final String nick) {
            LOG.i(XorDecoder.decode(new byte[]{}, 251), XorDecoder.decode(new byte[]{}, 32));
            // The info is built on the binder thread and then cached under this app's package
            // before loginAccount runs, so the controller and a later reconnect both see the
            // account.
            final PluginInfo info = new PluginInfo();
            info.setAccountId(account);
            info.setToken(token);
            info.setNickname(nick);
            ServiceConnector.this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    PluginCache.getInstance().register(ServiceConnector.this.context.getPackageName(), info, null);
                    SdkController.getInstance().loginAccount(info);
                }
            });
        }

        @Override
        public void updateCancel() {
            LOG.i(StringDecryptor.decryptString(new byte[]{}, 243), StringDecryptor.decryptString(new byte[]{}, 175));
            ServiceConnector.this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Does the same as loginCancel, so a cancelled update leaves the controller in
                    // the same state as a cancelled login.
                    SdkController.getInstance().setMissOrderUserId(XorDecoder.decode(new byte[]{}, 30));
                }
            });
        }
    };
    private IPayAndRechargeCallBack payCallBack = new IPayAndRechargeCallBack.Stub() {
        @Override
        public void payResult(final String transNo, final boolean success, final String errorCode, final String errorMsg, final String extra) {
            LOG.i(XorDecoder.decode(new byte[]{}, 12), XorDecoder.decode(new byte[]{}, 245) + transNo + XorDecoder.decode(new byte[]{}, 46) + errorCode);
            ServiceConnector.this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The result carries only the transaction number, and errorMsg and extra are
                    // not passed on.
                    OrderResultInfo orderResultInfo = new OrderResultInfo.Builder().transNo(transNo).build();
                    // Three outcomes: success, the cancel code, or any other code passed through;
                    // a null errorCode fails the equals check and falls into the last branch.
                    if (success) {
                        SdkController.getInstance().notifyPayResult(orderResultInfo, false);
                    } else if (StringDecryptor.decryptString(new byte[]{}, 163).equals(errorCode)) {
                        SdkController.getInstance().notifyPayCancelled(orderResultInfo, false, false);
                    } else {
                        SdkController.getInstance().notifyPayResultWithCode(orderResultInfo, errorCode, false);
                    }
                }
            });
        }

        @Override
        public void rechargeResult(String parameters, final boolean success, final String errorCode, String errorMsg, String extra) {
            LOG.i(StringDecryptor.decryptString(new byte[]{}, 132), XorDecoder.decode(new byte[]{}, 246) + errorCode);
            ServiceConnector.this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (success) {
                        // No transaction number is given for recharges, so every branch passes a
                        // null order info and the parameters string goes unused.
                        SdkController.getInstance().notifyPayResult((OrderResultInfo) null, false);
                    } else if (StringDecryptor.decryptString(new byte[]{}, 11).equals(errorCode)) {
                        SdkController.getInstance().notifyPayCancelled((OrderResultInfo) null, false, false);
                    } else {
                        SdkController.getInstance().notifyPayResultWithCode((OrderResultInfo) null, errorCode, false);
                    }
                }
            });
        }
    };
    private ISinglePayCallBack singlePayCallBack = new ISinglePayCallBack.Stub() {
        @Override
        public void payResult(final String transNo, final boolean success, final String errorCode, final String errorMsg, final String extra) {
            LOG.i(StringDecryptor.decryptString(new byte[]{}, 222), XorDecoder.decode(new byte[]{}, 215) + transNo + XorDecoder.decode(new byte[]{}, 126) + errorCode);
            ServiceConnector.this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Uses the same three-way branching as the pay callback, with its own constant
                    // for the cancel code.
                    OrderResultInfo orderResultInfo = new OrderResultInfo.Builder().transNo(transNo).build();
                    if (success) {
                        SdkController.getInstance().notifyPayResult(orderResultInfo, false);
                    } else if (XorDecoder.decode(new byte[]{}, 253).equals(errorCode)) {
                        SdkController.getInstance().notifyPayCancelled(orderResultInfo, false, false);
                    } else {
                        SdkController.getInstance().notifyPayResultWithCode(orderResultInfo, errorCode, false);
                    }
                }
            });
        }
    };
    /**
     * Assigned in the constructor; the callbacks above only reach it when they run, by which point
     * it is set.
     */
    private Handler mainHandler;

    public ServiceConnector(Context context, String appKey, int clientVersion, int serviceVersion, BaseConnection.ConnectListener listener) {
        super(context, appKey, clientVersion, listener);
        this.serviceVersion = serviceVersion;
        // Bound to the main looper, so posted work runs on the UI thread whichever thread
        // constructs this object.
        this.mainHandler = new Handler(context.getMainLooper());
    }

    /**
     * The flag value 1 is Context.BIND_AUTO_CREATE; the result only says whether the system
     * accepted the request, and the connection itself arrives later in onServiceConnected.
     */
    private boolean bindService() {
        Intent intent = new Intent(StringDecryptor.decryptString(new byte[]{}, 34));
        intent.setPackage(XorDecoder.decode(new byte[]{}, 247));
        intent.setComponent(new ComponentName(XorDecoder.decode(new byte[]{}, 233), StringDecryptor.decryptString(new byte[]{}, 124)));
        return this.context.bindService(intent, this.serviceConnection, 1);
    }

    /**
     * Example starting from retryCount 0: attempts one and two fail and recurse, attempt three
     * fails, 3 < 3 is false, so the counters reset and the listener gets 3.
     */
    private void bindWithRetry() {
        if (!this.launched) {
            launchActivity();
        }
        this.retryCount++;
        if (bindService()) {
            this.launched = false;
            this.retryCount = 0;
            return;
        }
        if (this.retryCount < 3) {
            bindWithRetry();
            return;
        }
        this.launched = false;
        this.retryCount = 0;
        // The listener is null-checked here but called unchecked in onServiceConnected.
        if (this.listener != null) {
            this.listener.onConnectResult(3);
        }
    }

    /**
     * Uses a different threshold from isOldService: a service at version 610 counts as legacy here
     * yet registers through registerClient.
     */
    public boolean isLegacyService() {
        return this.serviceVersion < 620;
    }

    @Override
    public void start() {
        LOG.init(LOG.LopPrefix.SDKTOAPK);
        // On devices that fail the Helpers check, the activity is started before the delayed bind.
        if (!Helpers.isVivoMobile()) {
            launchActivity();
        }
        // The first bind runs 100 ms later on the main handler and does not touch retryCount, so a
        // failure here can be followed by up to three more attempts in bindWithRetry.
        this.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean bindSuccess = ServiceConnector.this.bindService();
                LOG.i(StringDecryptor.decryptString(new byte[]{}, 109), XorDecoder.decode(new byte[]{}, 0) + ServiceConnector.this.serviceVersion + StringDecryptor.decryptString(new byte[]{}, 237) + bindSuccess);
                if (!bindSuccess && ServiceConnector.this.retryCount < 3) {
                    ServiceConnector.this.bindWithRetry();
                }
            }
        }, 100);
    }

    public int getServiceVersion() {
        return this.serviceVersion;
    }

    public ExecuteServiceAIDL getAidl() {
        return this.aidl;
    }

    public boolean isOldService() {
        return this.serviceVersion < 600;
    }

    private void launchActivity() {
        try {
            Intent intent = new Intent();
            ComponentName cn = new ComponentName(XorDecoder.decode(new byte[]{}, 90), XorDecoder.decode(new byte[]{}, 40));
            intent.setComponent(cn);
            // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed because the context may not be an
            // activity.
            intent.addFlags(268435456);
            this.context.startActivity(intent);
            this.launched = true;
        } catch (Exception e) {
            LOG.e(XorDecoder.decode(new byte[]{}, 45), XorDecoder.decode(new byte[]{}, 102));
        }
    }

    /**
     * Queues the command and rebinds; the command is delivered by onServiceConnected only if the
     * connection follows a disconnect.
     */
    public void sendCommand(BaseCommand command) {
        LOG.i(XorDecoder.decode(new byte[]{}, 183), StringDecryptor.decryptString(new byte[]{}, 75) + command);
        this.pendingCommand = command;
        bindWithRetry();
    }

    /**
     * Stores the new version and re-registers; if no connection exists, aidl is null and the
     * resulting exception is caught and logged.
     */
    public void registerClient(int clientVersion) {
        try {
            this.clientVersion = clientVersion;
            this.aidl.registerClient(this.clientCallback, this.context.getPackageName(), this.appKey, this.clientVersion, 4771);
        } catch (Exception e) {
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 27), StringDecryptor.decryptString(new byte[]{}, 187) + e);
        }
    }
}
