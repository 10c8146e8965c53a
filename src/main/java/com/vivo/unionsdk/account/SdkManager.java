/*
 * Connects a game app to a remote service and drives account, payment, sign-pay, recharge,
 * real-name, vibration, community, forum, secretary, assistant-view and missed-order requests
 * through it. Most public requests are posted to a main-looper handler, checked with
 * checkSdkState, and then either sent as a command through CommandClient or, while the connection
 * is not in state 0, stored in the pending fields behind a progress dialog. onInitFinished replays
 * the stored request once the connection reports success. Per-request callbacks are kept in maps
 * keyed by callback key, trans number, agreement number or API name, and the on* result methods
 * remove them. init must run first because it sets the context, handler, payManager and assistant
 * that nearly every other method dereferences.
 */
package com.vivo.unionsdk.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.info.SensitiveDataMasker;
import com.vivo.sdkplugin.info.PayParams;
import com.vivo.sdkplugin.info.PluginManager;
import com.vivo.sdkplugin.callback.PayCallback;
import com.vivo.sdkplugin.callback.ResultCallback;
import com.vivo.sdkplugin.missorder.MissOrderManager;
import com.vivo.unionsdk.ClientFlow;
import com.vivo.unionsdk.ResourceHelper;
import com.vivo.unionsdk.SettingsStore;
import com.vivo.unionsdk.UuidStore;
import com.vivo.unionsdk.account.state.StateDispatcher;
import com.vivo.unionsdk.account.lifecycle.StateListener;
import com.vivo.unionsdk.pay.NativeExpressAdLoader;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.cookie.CookieHelper;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CancelVibrateCommand;
import com.vivo.unionsdk.cmd.ClientLaunchCommand;
import com.vivo.unionsdk.cmd.ClientLoginCommand;
import com.vivo.unionsdk.cmd.ClientReconnectRemoteCommand;
import com.vivo.unionsdk.cmd.ClientRequestLogoutCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.CommandServer;
import com.vivo.unionsdk.cmd.ConfigurationChangedCommand;
import com.vivo.unionsdk.cmd.GameVibrateCommand;
import com.vivo.unionsdk.cmd.GetRealNameInfoCommand;
import com.vivo.unionsdk.cmd.HideAssitViewCommand;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.cmd.JumpIndirectCommand;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.cmd.MissOrderHandlerCommand;
import com.vivo.unionsdk.cmd.QueryVibrateEnableStatusCommand;
import com.vivo.unionsdk.cmd.RegisterLoginCommand;
import com.vivo.unionsdk.cmd.RegisterSecretaryCommand;
import com.vivo.unionsdk.cmd.RequestCommunityCommand;
import com.vivo.unionsdk.cmd.RestoreLoginStateCommand;
import com.vivo.unionsdk.cmd.RoleInfoReportCommand;
import com.vivo.unionsdk.cmd.ShowAssitViewCommand;
import com.vivo.unionsdk.cmd.ShowCoolLightCommand;
import com.vivo.unionsdk.cmd.ShowSecretaryCommand;
import com.vivo.unionsdk.cmd.VivoUnionCommand;
import com.vivo.unionsdk.remote.BaseServiceClient;
import com.vivo.unionsdk.remote.ConnectManager;
import com.vivo.unionsdk.remote.RemotePluginClient;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.crypto.codec.StringDecoder2;
import app.crypto.strings.StringDecryptor;

public class SdkManager {
    /**
     * Counter behind nextTransNo; starts at 0 and supplies the trans numbers recharge assigns.
     */
    private static int sequence;
    private static SdkManager instance;
    /**
     * Application context set once by init and reset by clearContext. A non-null value makes a
     * second init return early; several methods return quietly when it is null, while
     * checkSdkState throws.
     */
    private Context context;
    private String packageName;
    /**
     * Main-looper handler created in init; postToHandler drops runnables while it is still null,
     * so requests made before init are silently lost.
     */
    private Handler handler;
    /**
     * App type from VivoConfigInfo. Types 0 and 1 drive sdkStatus and logout handling, type 1
     * pulls the account from PluginManager in getPayParams, type 2 copies the ext uid into the
     * uid, and -1 is sent as access id 1.
     */
    private int appType;
    /**
     * Width and height for the assistant view, set by updateAssistView or loaded from
     * SettingsStore the first time showAssistViewById needs it while null.
     */
    private int[] screenSize;
    /**
     * Part of the gate in showAssistViewById: without a plugin entry, a false value blocks the
     * view even on a new enough service.
     */
    private boolean sdkInitialized = true;
    private boolean selfCheck = true;
    /**
     * Set only by registerSecretary; onMessageCountChanged ignores counts until it is true.
     */
    private boolean secretaryRegistered = false;
    /**
     * True after startMissOrderHandling, false after a failed payment-support check;
     * reportOrderList and openUserCenter only log an error while it is false.
     */
    private boolean missOrderReady;
    /**
     * Counts assistant-view re-shows from recoverPendingState; once it reaches 5 no further
     * re-show is attempted.
     */
    private int loginRetryCount;
    private Activity pendingActivity;
    /**
     * Request deferred while not connected: -1 none, 0 account center, 1 payWithCallback, 2
     * payWithType, 3 recharge, 4 registerLogin, 5 signPay, 6 missed-order handling. onInitFinished
     * reads it, and a request that runs while connected sets it back to -1.
     */
    private int pendingAction = -1;
    /**
     * The pending* fields below hold the arguments of the deferred request named by pendingAction,
     * so onInitFinished can call the same method again with them.
     */
    private int pendingPayType;
    private String pendingLoginId;
    private String pendingLoginToken;
    private String pendingLoginExtra;
    private String pendingLoginSession;
    private VivoPayInfo pendingPayInfo;
    private SignPayInfo pendingSignPayInfo;
    private VivoRechargeInfo pendingRechargeInfo;
    private VivoPayCallback pendingPayCallback;
    private SignPayResultCallback pendingSignPayCallback;
    /**
     * Only one dialog at a time: showProgressDialog dismisses the previous one before creating a
     * new one.
     */
    private ProgressDialog progressDialog;
    private MissOrderManager missOrderManager;
    /**
     * Answers capability and version checks before a request is sent, starts the local side of
     * payments, and holds flags that many paths clear with resetFlags.
     */
    private PayLauncher assistant;
    /**
     * Owns the connection to the service. checkSdkState treats getState() == 0 as ready, and
     * getConnector() returns the client whose concrete type (RemotePluginClient or not) selects
     * several code paths.
     */
    private ConnectManager payManager;
    private ClientFlow sdkStatus;
    /**
     * Created once in onInitFinished and registered as a JVM shutdown hook that hides the
     * assistant view.
     */
    private Thread shutdownThread = null;
    /**
     * Pay callbacks keyed by the VivoPayInfo callback key or the recharge trans number. Each
     * result method removes the key it resolves, and recoverPendingState fails and clears every
     * remaining entry.
     */
    private HashMap<String, VivoPayCallback> payCallbacks = new HashMap<>();
    /**
     * Sign-pay callbacks keyed by agreement number; onSignPayCallback removes the entry whose key
     * equals its index argument.
     */
    private HashMap<String, SignPayResultCallback> signPayCallbacks = new HashMap<>();
    /**
     * Created lazily on the handler thread by addAccountCallback; being a set, adding the same
     * listener twice keeps one entry.
     */
    private HashSet<VivoAccountCallback> accountCallbacks;
    private VivoExitCallback exitCallback;
    private FillRealNameCallback realNameCallback;
    private VibrateStatusCallback vibrateStatusCallback;
    private SecretaryHandler secretaryHandler;
    private MissOrderEventHandler missOrderHandler;
    /**
     * Generic API callbacks keyed by API name. A second callUnionApi with the same name replaces
     * the earlier callback before any result arrives.
     */
    private Map<String, VivoCallback> callbacks = new HashMap<>();
    private VivoRealNameInfoCallback realNameInfoCallback;
    private VivoCommunityCallback communityCallback;
    /**
     * Single listener set by bindCommand and fed by notifyListener; a later bind replaces it.
     */
    private ResultCallback callbackListener;
    /**
     * Single listener set by bindPayCommand and fed by notifyPayInfo; clearPayListener drops it.
     */
    private PayCallback payResultListener;
    /**
     * Watches package broadcasts. When one concerns the package named by the StringDecoder2
     * constant and carries either accepted action, it schedules refreshTask 500 ms later. Removing
     * the queued task first collapses a burst of broadcasts into a single reconnect.
     */
    private BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Uri data = intent.getData();
            // For a package URI the scheme-specific part is the package name; with no data the
            // name stays null and the equality check below fails.
            String packageName = data != null ? data.getSchemeSpecificPart() : null;
            String message = StringDecoder2.decode(new byte[]{}, 19) + action
                    + StringDecoder2.decode(new byte[]{}, 225) + packageName;
            LOG.i(StringDecoder2.decode(new byte[]{}, 77), message);
            if (StringDecoder2.decode(new byte[]{}, 186).equals(packageName)) {
                if (StringDecoder2.decode(new byte[]{}, 211).equals(action)) {
                    SdkManager.this.handler.removeCallbacks(SdkManager.this.refreshTask);
                    SdkManager.this.handler.postDelayed(SdkManager.this.refreshTask, 500);
                } else if (StringDecoder2.decode(new byte[]{}, 30).equals(action)) {
                    SdkManager.this.handler.removeCallbacks(SdkManager.this.refreshTask);
                    SdkManager.this.handler.postDelayed(SdkManager.this.refreshTask, 500);
                }
            }
        }
    };
    /**
     * Restarts the connection and clears the assistant's flags after a relevant package change;
     * the null check covers the window in init before assistant is created.
     */
    private Runnable refreshTask = new Runnable() {
        public void run() {
            SdkManager.this.payManager.startConnect();
            if (SdkManager.this.assistant != null) {
                SdkManager.this.assistant.resetFlags();
            }
        }
    };

    private SdkManager() {
    }

    /**
     * Lazily creates the single shared instance under the class lock.
     */
    public static synchronized SdkManager getInstance() {
        SdkManager sdkManager;
        synchronized (SdkManager.class) {
            if (instance == null) {
                instance = new SdkManager();
            }
            sdkManager = instance;
        }
        return sdkManager;
    }

    /**
     * Returns the current value and then increments it, so the first call yields 0 and the next 1.
     */
    public static int nextTransNo() {
        int i = sequence;
        sequence = i + 1;
        return i;
    }

    /**
     * Sets up every shared field in order: context, PluginConfig, the config-derived fields,
     * handler, sdkStatus, package receiver, assistant, payManager, and finally the state and
     * configuration listeners. A second call logs a warning and changes nothing.
     */
    public void init(Context context, String appId, boolean debug, VivoConfigInfo info) {
        if (this.context != null) {
            LOG.w(StringDecoder2.decode(new byte[]{}, 150), StringDecryptor.decryptString(new byte[]{}, 184));
            return;
        }
        // Keeps the application context so the long-lived singleton does not hold an Activity.
        this.context = context.getApplicationContext();
        this.sdkInitialized = true;
        PluginConfig.getInstance().init(context, appId, info);
        this.selfCheck = info.isSelfCheck();
        this.appType = info.getAppType();
        this.packageName = this.context.getPackageName();
        String message = StringDecryptor.decryptString(new byte[]{}, 20) + this.packageName;
        LOG.i(StringDecryptor.decryptString(new byte[]{}, 30), message);
        this.handler = new Handler(this.context.getMainLooper());
        this.sdkStatus = new ClientFlow(this.context, this.appType);
        registerPackageReceiver();
        this.assistant = new PayLauncher(this.context);
        this.payManager = new ConnectManager(this.context, appId, this.appType);
        // Connects only after InitChecker has passed; otherwise onInitFinished stores its result
        // through deferResult.
        if (InitChecker.getInstance().isPassed()) {
            this.payManager.startConnect();
        }
        registerCallbacks();
    }

    /**
     * Android matches a filter that has a data scheme only against intents whose data URI uses
     * that scheme, which is why the scheme is added alongside the actions.
     */
    private void registerPackageReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("");
        intentFilter.addAction("");
        intentFilter.addDataScheme(StringDecoder2.decode(new byte[]{}, 29));
        this.context.registerReceiver(this.packageReceiver, intentFilter);
    }

    /**
     * Records an event through ReportHelper; called each time a payment is successfully started.
     */
    private void sendSdkBroadcast() {
        ReportHelper.reportEvent(this.context, StringDecoder2.decode(new byte[]{}, 227), new String[0]);
    }

    /**
     * Asks the service to begin missed-order handling and builds a MissOrderManager with whatever
     * missOrderHandler is stored now, so the handler must be set first.
     */
    private void startMissOrderHandling() {
        MissOrderHandlerCommand cmd = new MissOrderHandlerCommand();
        CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), cmd);
        this.missOrderManager = new MissOrderManager(this.context, this.missOrderHandler);
        this.missOrderReady = true;
    }

    /**
     * Sends the registration command and marks the secretary registered straight away, without
     * waiting for a reply.
     */
    private void registerSecretary() {
        RegisterSecretaryCommand cmd = new RegisterSecretaryCommand();
        CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), cmd);
        this.secretaryRegistered = true;
    }

    /**
     * Reacts to activity state levels 4 to 7 from StateDispatcher; any other level is ignored.
     * Level 4 shows the assistant view, 5 hides it after 200 ms, 6 requests logout if still at 6
     * after 200 ms, and 7 hides it at once. It also forwards configuration changes to the service.
     */
    private void registerCallbacks() {
        StateDispatcher.getInstance().addListener(new StateListener() {
            public void onStateChanged(int level) {
                if (level != 4) {
                    if (level != 5) {
                        if (level != 6) {
                            if (level == 7) {
                                SdkManager.this.hideAssistViewDelayed(0L, StringDecoder2.decode(new byte[]{}, 173));
                                if (SdkManager.this.appType == 0) {
                                    SdkManager.this.sdkStatus.start();
                                }
                            }
                        } else {
                            // The level is read again after 200 ms, so a brief pass through level
                            // 6 does not send a logout.
                            SdkManager.this.handler.postDelayed(new Runnable() {
                                public void run() {
                                    if (StateDispatcher.getInstance().getLevel() == 6) {
                                        // Logout code 20001 marks this state-driven logout; exit
                                        // uses 20000 and notifyLogout 20002.
                                        SdkManager.this.requestLogout(20001);
                                        if ((SdkManager.this.appType == 0 || SdkManager.this.appType == 1) && !SdkManager.this.sdkStatus.isActive()) {
                                            SdkManager.this.sdkStatus.stop();
                                        }
                                    }
                                }
                            }, 200);
                        }
                    } else {
                        SdkManager.this.hideAssistViewDelayed(200L, StringDecryptor.decryptString(new byte[]{}, 217));
                        if (SdkManager.this.appType == 0) {
                            SdkManager.this.sdkStatus.start();
                        }
                    }
                } else {
                    // Level 4 is the only level where showAssistViewById actually shows the view
                    // and where hideAssistViewDelayed refuses to hide it.
                    if ((SdkManager.this.appType == 0 || SdkManager.this.appType == 1) && SdkManager.this.sdkStatus.isActive()) {
                        SdkManager.this.sdkStatus.activate();
                    }
                    SdkManager.this.showAssistViewById(StringDecryptor.decryptString(new byte[]{}, 139));
                    if (SdkManager.this.appType == 0) {
                        SdkManager.this.sdkStatus.deactivate();
                    }
                }
            }
        });
        this.context.registerComponentCallbacks(new ComponentCallbacks() {
            public void onConfigurationChanged(Configuration config) {
                // false suppresses the toast, because configuration changes are not user actions;
                // nothing is sent unless the connection is ready.
                if (SdkManager.this.checkSdkState(false)) {
                    CommandClient.getInstance().sendCommandToServer(SdkManager.this.context.getPackageName(), new ConfigurationChangedCommand());
                }
            }

            public void onLowMemory() {
            }
        });
    }

    /**
     * Fails every outstanding pay callback with -100, using a result that carries only the trans
     * number, then clears the map. When the connector is a RemotePluginClient not older than 620,
     * an activity is on top and fewer than 5 retries have run, it shows the assistant view again.
     * With loginRetryCount at 5 only the callbacks are failed.
     */
    public void recoverPendingState() {
        Activity activity = StateDispatcher.getInstance().getTopActivity();
        boolean foreground = activity != null;
        LOG.i(StringDecoder2.decode(new byte[]{}, 241), StringDecryptor.decryptString(new byte[]{}, 175) + foreground);
        try {
            for (Map.Entry<String, VivoPayCallback> entry : this.payCallbacks.entrySet()) {
                String transNo = entry.getKey();
                VivoPayCallback value = entry.getValue();
                notifyPayResult(-100, new OrderResultInfo.Builder().transNo(transNo).build(), value);
            }
            // Clearing after the loop keeps the map unchanged while it is iterated.
            this.payCallbacks.clear();
            BaseServiceClient connector = this.payManager.getConnector();
            // Needs both a remote client and a visible activity; otherwise only the callback
            // cleanup above happens.
            if (!(connector instanceof RemotePluginClient) || !foreground) {
                return;
            }
            if (((RemotePluginClient) connector).isOlderThan620() || this.loginRetryCount >= 5) {
                return;
            }
            this.loginRetryCount++;
            LOG.d(StringDecoder2.decode(new byte[]{}, 234), StringDecryptor.decryptString(new byte[]{}, 198));
            showAssistViewById(StringDecoder2.decode(new byte[]{}, 64));
        } catch (Exception e) {
            String str = StringDecoder2.decode(new byte[]{}, 222) + e;
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 118), str);
        }
    }

    public void clearContext() {
        this.context = null;
    }

    /**
     * Completes startup after the connection reports result. If InitChecker has not passed, the
     * result is deferred. On result 0 with a context, it sets up PluginManager and CommandClient,
     * sends launch, reconnect and optional restore-login commands, clears cookies, resumes
     * sdkStatus, registers the shutdown hook, shows the assistant view and replays the pending
     * request. Any nonzero result does nothing further.
     */
    public void onInitFinished(int result) {
        if (this.context != null) {
            String initInfo = StringDecryptor.decryptString(new byte[]{}, 223) + result + StringDecoder2.decode(new byte[]{}, 101)
                    + this.payManager.getConnector() + StringDecoder2.decode(new byte[]{}, 216)
                    + getAppTypeOf(this.context, this.context.getPackageName()) + StringDecoder2.decode(new byte[]{}, 74)
                    + "4771" + StringDecoder2.decode(new byte[]{}, 153) + StringDecoder2.decode(new byte[]{}, 126)
                    + StringDecoder2.decode(new byte[]{}, 91) + this.context.getPackageName();
            LOG.i(StringDecoder2.decode(new byte[]{}, 135), initInfo);
        }
        boolean valid = InitChecker.getInstance().isPassed();
        if (!valid) {
            LOG.i(StringDecryptor.decryptString(new byte[]{}, 69), StringDecoder2.decode(new byte[]{}, 161));
            InitChecker.getInstance().deferResult(result);
        } else if (result == 0) {
            if (this.context == null) {
                return;
            }
            PluginManager.getInstance().init(this.context);
            CommandClient.getInstance().init(this.context);
            // CommandClient must know the current connector before the commands below are sent
            // through it.
            CommandClient.getInstance().onInvokerChanged(this.payManager.getConnector());
            ClientLaunchCommand cmdLaunch = new ClientLaunchCommand();
            // The launch command carries the channel and the formatted app version.
            cmdLaunch.setParams(ChannelInfoManager.getInstance().getChannel(), Helpers.formatPackageVersion(this.context));
            CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), cmdLaunch);
            CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), new ClientReconnectRemoteCommand());
            // A stored plugin entry for this package means a login can be restored; its parent
            // entry, looked up by key, is attached when the entry has a value.
            PayParams uid = PluginManager.getInstance().getPluginByPackage(this.context.getPackageName());
            if (uid != null) {
                String str2 = StringDecoder2.decode(new byte[]{}, 241) + uid.getResolvedName();
                LOG.d(StringDecoder2.decode(new byte[]{}, 180), str2);
                RestoreLoginStateCommand cmd = new RestoreLoginStateCommand();
                cmd.setCommandPrams(uid);
                if (uid.hasValue()) {
                    PayParams uid2 = PluginManager.getInstance().getPluginByKey(uid.getKey());
                    if (uid2 != null) {
                        String str3 = StringDecryptor.decryptString(new byte[]{}, 50) + uid2.getResolvedName();
                        LOG.d(StringDecoder2.decode(new byte[]{}, 178), str3);
                        cmd.addParentParam(uid2);
                    }
                }
                CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), cmd);
            }
            this.assistant.resetFlags();
            CookieHelper.clearAllCookies();
            // Only app types 0 and 1 use sdkStatus here, matching the state listener.
            if (this.appType == 0 || this.appType == 1) {
                this.sdkStatus.resume();
            }
            // The thread is built once, but addShutdownHook runs on every successful init result.
            // Runtime throws IllegalArgumentException for a hook already registered and
            // IllegalStateException during shutdown; the catch logs either one.
            if (this.shutdownThread == null) {
                this.shutdownThread = ThreadUtils.sThreadFactory.newThread(new Runnable() {
                    public void run() {
                        LOG.i(StringDecryptor.decryptString(new byte[]{}, 45), StringDecryptor.decryptString(new byte[]{}, 250));
                        SdkManager.this.hideAssistView(SdkManager.this.packageName, 0L, StringDecryptor.decryptString(new byte[]{}, 80));
                    }
                });
            }
            try {
                Runtime.getRuntime().addShutdownHook(this.shutdownThread);
            } catch (Exception e) {
                LOG.e(StringDecoder2.decode(new byte[]{}, 19), StringDecoder2.decode(new byte[]{}, 25), e);
            }
            showAssistViewById(StringDecryptor.decryptString(new byte[]{}, 124));
            // Replays the call that was deferred while the service was not connected.
            int i = this.pendingAction;
            // Action 0 re-runs jumpToAccountCenter; that call posts a runnable that clears
            // pendingAction once it finds the connection ready.
            if (i == 0) {
                dismissProgressDialog(this.pendingActivity);
                Activity activity = this.pendingActivity;
                if (activity != null) {
                    jumpToAccountCenter(activity);
                }
            } else if (i == 1) {
                dismissProgressDialog(this.pendingActivity);
                final Activity activity2 = this.pendingActivity;
                if (activity2 != null) {
                    final VivoPayInfo vivoPayInfo = this.pendingPayInfo;
                    if (vivoPayInfo != null) {
                        final VivoPayCallback vivoPayCallback = this.pendingPayCallback;
                        if (vivoPayCallback != null) {
                            // payWithCallback captures its arguments in the posted runnable, so
                            // nulling the pending fields right after does not affect the replayed
                            // payment.
                            payWithCallback(activity2, vivoPayInfo, vivoPayCallback);
                            this.pendingActivity = null;
                            this.pendingPayInfo = null;
                            this.pendingPayCallback = null;
                        }
                    }
                }
            } else if (i == 2) {
                dismissProgressDialog(this.pendingActivity);
                final Activity activity3 = this.pendingActivity;
                if (activity3 != null) {
                    final VivoPayInfo vivoPayInfo2 = this.pendingPayInfo;
                    if (vivoPayInfo2 != null) {
                        final VivoPayCallback vivoPayCallback2 = this.pendingPayCallback;
                        if (vivoPayCallback2 != null) {
                            // The stored pay type is replayed with the rest; these fields are left
                            // set and are overwritten by the next deferral.
                            payWithType(activity3, vivoPayInfo2, vivoPayCallback2, this.pendingPayType);
                        }
                    }
                }
            } else if (i == 3) {
                dismissProgressDialog(this.pendingActivity);
                final Activity activity4 = this.pendingActivity;
                if (activity4 != null) {
                    final VivoRechargeInfo vivoRechargeInfo = this.pendingRechargeInfo;
                    if (vivoRechargeInfo != null) {
                        final VivoPayCallback vivoPayCallback3 = this.pendingPayCallback;
                        if (vivoPayCallback3 != null) {
                            recharge(activity4, vivoRechargeInfo, vivoPayCallback3);
                        }
                    }
                }
            } else if (i == 4) {
                dismissProgressDialog(this.pendingActivity);
                Activity activity5 = this.pendingActivity;
                if (activity5 != null) {
                    String str4 = this.pendingLoginId;
                    if (str4 != null) {
                        // Replayed only when a login id was stored; token, extra and session may
                        // be null.
                        registerLogin(activity5, str4, this.pendingLoginToken, this.pendingLoginExtra, this.pendingLoginSession);
                    }
                }
            } else if (i == 5) {
                dismissProgressDialog(this.pendingActivity);
                final Activity activity6 = this.pendingActivity;
                if (activity6 != null) {
                    final SignPayInfo signPayInfo = this.pendingSignPayInfo;
                    if (signPayInfo != null) {
                        final SignPayResultCallback signPayResultCallback = this.pendingSignPayCallback;
                        if (signPayResultCallback != null) {
                            signPay(activity6, signPayInfo, signPayResultCallback);
                            this.pendingActivity = null;
                            this.pendingSignPayInfo = null;
                            this.pendingSignPayCallback = null;
                        }
                    }
                }
            } else if (i == 6) {
                // Runs missed-order handling directly with the handler stored by startMissOrder;
                // the payment-support check is not repeated.
                startMissOrderHandling();
            }
        }
    }

    /**
     * Starts missed-order handling. When payment is unsupported, it reports an event, clears
     * missOrderReady and returns. A null context or a null handler throws. When connected, it
     * keeps the first handler ever stored and starts at once; otherwise it stores this handler and
     * defers as action 6.
     */
    public void startMissOrder(Context context2, MissOrderEventHandler handler2) {
        if (!this.assistant.isPaymentSupported(context2)) {
            ReportHelper.reportEvent(this.context, StringDecryptor.decryptString(new byte[]{}, 57), new String[0]);
            this.missOrderReady = false;
            LOG.e(StringDecoder2.decode(new byte[]{}, 204), StringDecryptor.decryptString(new byte[]{}, 17));
            return;
        }
        Context context3 = this.context;
        if (context3 == null) {
            throw new RuntimeException(StringDecoder2.decode(new byte[]{}, 200));
        } else if (handler2 != null) {
            if (checkSdkState(true)) {
                this.pendingAction = -1;
                // When connected, a handler stored earlier wins over the new one; the deferred
                // path below always overwrites it.
                if (this.missOrderHandler == null) {
                    this.missOrderHandler = handler2;
                }
                startMissOrderHandling();
                return;
            }
            this.pendingAction = 6;
            this.missOrderHandler = handler2;
            LOG.i(StringDecoder2.decode(new byte[]{}, 158), StringDecoder2.decode(new byte[]{}, 32));
        } else {
            throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 250));
        }
    }

    /**
     * Forwards completed order ids to the MissOrderManager and reports them. A null or empty list
     * and a not-ready state only log. Ready with no manager throws. For ["a","b","c"] the joined
     * text is a, separator, b, separator, c, with no trailing separator.
     */
    public void reportOrderList(final List<String> list) {
        if (list == null || list.isEmpty()) {
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 218), StringDecoder2.decode(new byte[]{}, 4));
        } else if (!this.missOrderReady) {
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 211), StringDecryptor.decryptString(new byte[]{}, 239));
        } else if (this.missOrderManager != null) {
            // sendCompleteOrder runs later on the handler thread, not inside this call.
            postToHandler(new Runnable() {
                public void run() {
                    SdkManager.this.missOrderManager.sendCompleteOrder(list);
                }
            });
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i));
                if (i < list.size() - 1) {
                    sb.append(StringDecryptor.decryptString(new byte[]{}, 90));
                }
            }
            // Evaluated on the caller's thread; when that is the main thread, the posted send
            // above has not run yet.
            boolean matched = this.missOrderManager.isNeedCompleteOrderByTransNos(list);
            // The report is skipped only when the joined text is empty.
            if (!TextUtils.isEmpty(sb.toString())) {
                ReportHelper.reportEvent(this.context, StringDecryptor.decryptString(new byte[]{}, 205),
                        matched ? StringDecoder2.decode(new byte[]{}, 56) : StringDecoder2.decode(new byte[]{}, 108), sb.toString());
            }
        } else {
            throw new RuntimeException(StringDecoder2.decode(new byte[]{}, 192));
        }
    }

    /**
     * Asks the MissOrderManager to query orders and reports an event; it follows the same ready
     * and manager rules as reportOrderList.
     */
    public void openUserCenter(String propName) {
        if (!this.missOrderReady) {
            LOG.e(StringDecoder2.decode(new byte[]{}, 107), StringDecryptor.decryptString(new byte[]{}, 120));
        } else if (this.missOrderManager != null) {
            postToHandler(new Runnable() {
                public void run() {
                    SdkManager.this.missOrderManager.queryOrders();
                }
            });
            Context context2 = this.context;
            String[] args = {StringDecoder2.decode(new byte[]{}, 23)};
            ReportHelper.reportEvent(context2, StringDecryptor.decryptString(new byte[]{}, 93), args);
        } else {
            throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 148));
        }
    }

    /**
     * Tells every account listener that login was cancelled, because result 1 falls into the
     * cancel branch of onLoginStateResult, and stores the login flag as false.
     */
    public void notifyMissOrder(String params) {
        LOG.i(StringDecoder2.decode(new byte[]{}, 196), StringDecryptor.decryptString(new byte[]{}, 223));
        onLoginStateResult(1, null, -1);
        Context context2 = this.context;
        ReportHelper.reportEvent(context2, StringDecryptor.decryptString(new byte[]{}, 31), new String[0]);
    }

    /**
     * Hands the origin to the MissOrderManager when it exists; otherwise nothing happens.
     */
    public void onAccountLogin(String origin) {
        if (this.missOrderManager != null) {
            this.missOrderManager.notifyOrderResults(origin);
        }
    }

    /**
     * Resolves a pay result carrying a service code. isOld selects the CP order number or the
     * trans number as the key. An empty or non-numeric code gives -100, while "6000" gives 6000.
     * The callback runs only if found, and the key is removed either way.
     */
    public void onOrderResultWithCode(OrderResultInfo info, String code, boolean isOld) {
        String str = StringDecoder2.decode(new byte[]{}, 87) + info.toString() + StringDecoder2.decode(new byte[]{}, 103) + code;
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 110), str);
        String key = isOld ? info.getCpOrderNumber() : info.getTransNo();
        VivoPayCallback callback = this.payCallbacks.get(key);
        if (callback != null) {
            int result = -100;
            try {
                if (!TextUtils.isEmpty(code)) {
                    result = Integer.valueOf(code);
                }
            } catch (NumberFormatException ex) {
                String str2 = ex.toString();
                LOG.i(StringDecryptor.decryptString(new byte[]{}, 44), str2);
            }
            notifyPayResult(result, info, callback);
        }
        removePayCallback(key);
    }

    /**
     * Result code 0; notifyPayResult ignores a missing callback, so an unknown key only triggers
     * the removal.
     */
    public void onPaySuccess(OrderResultInfo info, boolean isOld) {
        String str = StringDecoder2.decode(new byte[]{}, 255) + info.toString();
        LOG.d(StringDecoder2.decode(new byte[]{}, 142), str);
        String key = isOld ? info.getCpOrderNumber() : info.getTransNo();
        notifyPayResult(0, info, this.payCallbacks.get(key));
        removePayCallback(key);
    }

    /**
     * The key is chosen by pendingOrder, not by isOldVersion, which is only logged; the callback
     * receives -1.
     */
    public void onOrderCancel(OrderResultInfo info, boolean isOldVersion, boolean pendingOrder) {
        String str = StringDecoder2.decode(new byte[]{}, 91) + info.toString() + StringDecoder2.decode(new byte[]{}, 102) + isOldVersion;
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 134), str);
        String key = pendingOrder ? info.getCpOrderNumber() : info.getTransNo();
        notifyPayResult(-1, info, this.payCallbacks.get(key));
        removePayCallback(key);
    }

    /**
     * Resolves a sign-pay result. An empty index is ignored entirely. The code is parsed as in
     * onOrderResultWithCode, defaulting to -100. Removing before calling means a duplicate result
     * for the same index finds nothing.
     */
    public void onSignPayCallback(String code, String result, String index) {
        String str = StringDecryptor.decryptString(new byte[]{}, 211) + code + StringDecryptor.decryptString(new byte[]{}, 148) + result
                + StringDecryptor.decryptString(new byte[]{}, 95) + index;
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 198), str);
        if (!TextUtils.isEmpty(index)) {
            int result2 = -100;
            try {
                if (!TextUtils.isEmpty(code)) {
                    result2 = Integer.valueOf(code);
                }
            } catch (NumberFormatException ex) {
                String str2 = ex.toString();
                LOG.i(StringDecryptor.decryptString(new byte[]{}, 74), str2);
            }
            SignPayResultCallback callback = this.signPayCallbacks.remove(index);
            if (callback != null) {
                callback.onSignPayResult(result2, result);
            }
        }
    }

    /**
     * Counts are dropped with an error log until registerSecretary has run.
     */
    public void onMessageCountChanged(int count) {
        if (!this.secretaryRegistered) {
            LOG.e(StringDecoder2.decode(new byte[]{}, 103), StringDecryptor.decryptString(new byte[]{}, 37));
            return;
        }
        this.secretaryHandler.onMessageCountChanged(count);
    }

    /**
     * Relays the status only when a secretary handler has been set.
     */
    public void onSecretaryStatus(boolean closed, int versionCode) {
        SecretaryHandler secretaryHandler = this.secretaryHandler;
        if (secretaryHandler != null) {
            secretaryHandler.onSecretaryEnable(closed, versionCode);
        }
    }

    public void clearPayListener() {
        this.payResultListener = null;
    }

    /**
     * For app types 0 and 2 it only resets the assistant's flags. Other types need a context and
     * send the logout command with code unless the service version is below 1500 and no plugin
     * entry exists. Version 1400 with a plugin entry sends; 1400 without one returns quietly.
     */
    public void requestLogout(int code) {
        int i = this.appType;
        if (i != 0 && i != 2) {
            if (this.context == null) {
                return;
            }
            boolean hasPlugin = PluginManager.getInstance().getPluginByPackage(this.context.getPackageName()) != null;
            String message = StringDecryptor.decryptString(new byte[]{}, 51) + code + StringDecryptor.decryptString(new byte[]{}, 49) + hasPlugin;
            LOG.i(StringDecoder2.decode(new byte[]{}, 10), message);
            if (1500 > Helpers.getAppVersionCode(this.context, StringDecoder2.decode(new byte[]{}, 218)) && !hasPlugin) {
                return;
            }
            ClientRequestLogoutCommand cmd = new ClientRequestLogoutCommand();
            cmd.setCommandParams(code);
            CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), cmd);
            return;
        }
        PayLauncher payLauncher = this.assistant;
        if (payLauncher != null) {
            payLauncher.resetFlags();
        }
    }

    /**
     * State 0 counts as connected and is left alone; every other state, including 1 and 2,
     * restarts the connection.
     */
    public void reconnectIfNeeded() {
        ConnectManager manager = this.payManager;
        if (manager != null) {
            if (manager.getState() == 0) {
                LOG.d(StringDecoder2.decode(new byte[]{}, 35), StringDecoder2.decode(new byte[]{}, 134));
                return;
            }
            this.payManager.startConnect();
        }
    }

    /**
     * Shows a non-cancelable wait dialog on a live activity while a deferred request waits for the
     * connection. After 3000 ms it dismisses the dialog and shows a toast if the connection is
     * still not in state 0; a request replayed earlier by onInitFinished dismisses it sooner.
     */
    private void showProgressDialog(final Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
            }
            this.progressDialog = new ProgressDialog(activity);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setCancelable(false);
            this.progressDialog.setMessage(ResourceHelper.getString(StringDecryptor.decryptString(new byte[]{}, 183)));
            if (!this.progressDialog.isShowing()) {
                this.progressDialog.show();
            }
            this.handler.postDelayed(new Runnable() {
                public void run() {
                    // The delayed dismissal closes whichever dialog is current then, which may be
                    // a newer one shown for a later request.
                    SdkManager.this.dismissProgressDialog(activity);
                    if (SdkManager.this.payManager != null && SdkManager.this.payManager.getState() != 0) {
                        Toast.makeText(SdkManager.this.context, ResourceHelper.getString(StringDecryptor.decryptString(new byte[]{}, 185)), Toast.LENGTH_SHORT).show();
                    }
                }
            }, 3000);
        }
    }

    /**
     * A finishing or null activity skips the dismissal, leaving the dialog field as it is.
     */
    private void dismissProgressDialog(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            ProgressDialog dialog = this.progressDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Stores the handler before any check so later onSecretaryStatus calls reach it. Not connected
     * gives onSecretaryEnable(false, 1); connected without the extended ability gives (false, 2);
     * otherwise it registers with the service. A null handler throws.
     */
    public void setSecretaryHandler(Context context, SecretaryHandler secretaryHandler) {
        if (secretaryHandler != null) {
            this.secretaryHandler = secretaryHandler;
            if (checkSdkState(false)) {
                if (!this.assistant.supportsExtendedAbility()) {
                    this.secretaryHandler.onSecretaryEnable(false, 2);
                    return;
                }
                registerSecretary();
            } else {
                this.secretaryHandler.onSecretaryEnable(false, 1);
            }
        } else {
            throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 67));
        }
    }

    /**
     * The callback is stored on the handler thread, replacing any earlier one. Status 1 means not
     * ready and 2 means the extended ability is missing; otherwise the answer arrives later
     * through onVibrateStatus.
     */
    public void queryVibrateStatus(final VibrateStatusCallback callback) {
        postToHandler(new Runnable() {
            public void run() {
                SdkManager.this.vibrateStatusCallback = callback;
                if (!SdkManager.this.checkSdkReady()) {
                    SdkManager.this.onVibrateStatus(1);
                } else if (!SdkManager.this.assistant.supportsExtendedAbility()) {
                    SdkManager.this.onVibrateStatus(2);
                } else {
                    QueryVibrateEnableStatusCommand cmd = new QueryVibrateEnableStatusCommand();
                    CommandClient.getInstance().sendCommandToServer(SdkManager.this.context.getPackageName(), cmd);
                }
            }
        });
    }

    /**
     * Sends the vibration effect only when connected and the extended ability is present; the
     * other cases log or return without notice.
     */
    public void showGameVibrate(final int code) {
        postToHandler(new Runnable() {
            public void run() {
                if (SdkManager.this.checkSdkReady()) {
                    if (!SdkManager.this.assistant.supportsExtendedAbility()) {
                        LOG.w(StringDecoder2.decode(new byte[]{}, 102), StringDecoder2.decode(new byte[]{}, 158));
                        return;
                    }
                    GameVibrateCommand cmd = new GameVibrateCommand();
                    cmd.setEffectID(code);
                    CommandClient.getInstance().sendCommandToServer(SdkManager.this.context.getPackageName(), cmd);
                }
            }
        });
    }

    /**
     * Same gating as showGameVibrate.
     */
    public void cancelVibrate() {
        postToHandler(new Runnable() {
            public void run() {
                if (SdkManager.this.checkSdkReady()) {
                    if (!SdkManager.this.assistant.supportsExtendedAbility()) {
                        LOG.w(StringDecryptor.decryptString(new byte[]{}, 175), StringDecryptor.decryptString(new byte[]{}, 72));
                        return;
                    }
                    CancelVibrateCommand cmd = new CancelVibrateCommand();
                    CommandClient.getInstance().sendCommandToServer(SdkManager.this.context.getPackageName(), cmd);
                }
            }
        });
    }

    /**
     * Gated on the core ability rather than the extended one used by the vibration calls.
     */
    public void showCoolLight(final int mode) {
        postToHandler(new Runnable() {
            public void run() {
                if (SdkManager.this.checkSdkReady()) {
                    if (!SdkManager.this.assistant.supportsCoreAbility()) {
                        LOG.w(StringDecryptor.decryptString(new byte[]{}, 245), StringDecoder2.decode(new byte[]{}, 176));
                        return;
                    }
                    ShowCoolLightCommand cmd = new ShowCoolLightCommand();
                    cmd.setLevel(mode);
                    CommandClient.getInstance().sendCommandToServer(SdkManager.this.context.getPackageName(), cmd);
                }
            }
        });
    }

    /**
     * Null before init; otherwise the connector currently held by payManager.
     */
    public BaseServiceClient getServiceClient() {
        if (this.payManager == null) {
            return null;
        }
        return this.payManager.getConnector();
    }

    public Activity getCurrentActivity() {
        return StateDispatcher.getInstance().getTopActivity();
    }

    public void notifyPayInfo(VivoPayInfo payInfo) {
        PayCallback payCallback = this.payResultListener;
        if (payCallback != null) {
            payCallback.onResult(payInfo);
        }
    }

    private void removePayCallback(String key) {
        String str = StringDecoder2.decode(new byte[]{}, 232) + key;
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 121), str);
        this.payCallbacks.remove(key);
    }

    /**
     * Sent only when the connection is ready, to the target named by tag; no toast is shown on
     * failure.
     */
    private void showAssistView(String tag, int transNo, int number, boolean portalUp, String request) {
        if (checkSdkState(false)) {
            ShowAssitViewCommand cmd = new ShowAssitViewCommand();
            cmd.setCommandParams(transNo, number, portalUp, request);
            CommandClient.getInstance().sendCommandToServer(tag, cmd);
        }
    }

    /**
     * Same readiness rule as showAssistView; delayTime is passed to the service unchanged.
     */
    private void hideAssistView(String tag, long delayTime, String request) {
        if (checkSdkState(false)) {
            HideAssitViewCommand cmd = new HideAssitViewCommand();
            cmd.setCommandParams(delayTime, request);
            CommandClient.getInstance().sendCommandToServer(tag, cmd);
        }
    }

    /**
     * Does nothing while the state level is 4, the level at which the view is shown, so a late
     * hide cannot remove a view that was just shown.
     */
    private void hideAssistViewDelayed(long delayTime, String request) {
        String message = StringDecoder2.decode(new byte[]{}, 233) + request;
        LOG.d(StringDecoder2.decode(new byte[]{}, 237), message);
        if (StateDispatcher.getInstance().getLevel() != 4) {
            hideAssistView(this.context.getPackageName(), delayTime, request);
        }
    }

    public void notifyLogout() {
        requestLogout(20002);
    }

    public void requestLogin() {
        showAssistViewById(StringDecoder2.decode(new byte[]{}, 94));
    }

    public void notifyListener(int payResult) {
        ResultCallback resultCallback = this.callbackListener;
        if (resultCallback != null) {
            resultCallback.onResult(payResult);
        }
    }

    /**
     * When an exit is pending, it requests logout with code 20000 before confirming the exit and
     * then drops the callback. The assistant's flags are reset in every case.
     */
    public void onExitConfirmed(String packageName) {
        String message = StringDecoder2.decode(new byte[]{}, 118) + packageName;
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 133), message);
        if (this.exitCallback != null) {
            requestLogout(20000);
            this.exitCallback.onExitConfirm();
            this.exitCallback = null;
        }
        PayLauncher payLauncher = this.assistant;
        if (payLauncher != null) {
            payLauncher.resetFlags();
        }
    }

    /**
     * Stores the exit callback on the handler thread. A non-remote connector, or a remote one
     * older than 600, confirms immediately. Otherwise it sends jump type 31 and waits for
     * onExitConfirmed or onExitCancel. A null activity means the callback is never called.
     */
    public void requestExit(Activity activity, final VivoExitCallback callback) {
        if (activity != null) {
            final Activity activity2 = activity;
            postToHandler(new Runnable() {
                public void run() {
                    SdkManager.this.exitCallback = callback;
                    BaseServiceClient client = SdkManager.this.payManager.getConnector();
                    if (client instanceof RemotePluginClient) {
                        RemotePluginClient pluginClient = (RemotePluginClient) client;
                        if (pluginClient.isOlderThan600()) {
                            SdkManager.this.exitCallback.onExitConfirm();
                            SdkManager.this.exitCallback = null;
                            return;
                        }
                        JumpCommand jump = new JumpCommand(activity2, 31, (Map) null);
                        CommandClient.getInstance().sendCommandToServer(activity2.getPackageName(), jump);
                        return;
                    }
                    SdkManager.this.exitCallback.onExitConfirm();
                    SdkManager.this.exitCallback = null;
                }
            });
        }
    }

    public boolean isSelfCheck() {
        return this.selfCheck;
    }

    /**
     * Drops the callback after use, so a second cancel does nothing.
     */
    public void onExitCancel(String packageName) {
        String message = StringDecryptor.decryptString(new byte[]{}, 246) + packageName;
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 146), message);
        VivoExitCallback vivoExitCallback = this.exitCallback;
        if (vivoExitCallback != null) {
            vivoExitCallback.onExitCancel();
            this.exitCallback = null;
        }
    }

    /**
     * A null listener is ignored; the set is created and changed only on the handler thread.
     */
    public void addAccountCallback(Activity activity, VivoAccountCallback listener) {
        if (listener == null) {
            return;
        }
        final VivoAccountCallback vivoAccountCallback = listener;
        postToHandler(new Runnable() {
            public void run() {
                if (SdkManager.this.accountCallbacks == null) {
                    SdkManager.this.accountCallbacks = new HashSet<>();
                }
                SdkManager.this.accountCallbacks.add(vivoAccountCallback);
            }
        });
    }

    /**
     * Calls the game callback first and then reports the result code with the trans number;
     * nothing happens when either argument is null.
     */
    public void notifyPayResult(int resultCode, OrderResultInfo payInfo, VivoPayCallback payCallback) {
        if (payInfo != null && payCallback != null) {
            payCallback.onVivoPayResult(resultCode, payInfo);
            Context context2 = this.context;
            ReportHelper.reportEvent(context2, StringDecryptor.decryptString(new byte[]{}, 58), (String) null, String.valueOf(resultCode), payInfo.getTransNo());
        }
    }

    /**
     * The entry is removed whether or not a callback was found, so each API name resolves once per
     * call.
     */
    public void onCallbackResult(String seqId, String code, String data) {
        VivoCallback vivoCallback = this.callbacks.get(seqId);
        if (vivoCallback != null) {
            vivoCallback.onCallbackResult(seqId, code, data);
        }
        this.callbacks.remove(seqId);
    }

    /**
     * Result 0 means login, 2 logout with code, and anything else a cancel. The stored login flag
     * is true only for result 0 with non-null info, and the UUID is saved whenever info is
     * present. Each non-null listener then gets the matching event.
     */
    private void onLoginStateResult(int result, PayParams info, int code) {
        boolean isLogin = true;
        if (this.context != null) {
            SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(this.context);
            if (result != 0 || info == null) {
                isLogin = false;
            }
            preference.edit().putBoolean(StringDecryptor.decryptString(new byte[]{}, 208), isLogin).commit();
            if (info != null) {
                SettingsStore.getInstance(this.context).setUuid(info.getPreferredId());
            }
        }
        if (this.accountCallbacks != null) {
            Iterator<VivoAccountCallback> it = this.accountCallbacks.iterator();
            while (it.hasNext()) {
                VivoAccountCallback next = it.next();
                if (next != null) {
                    String message = StringDecoder2.decode(new byte[]{}, 33) + next.toString();
                    LOG.d(StringDecryptor.decryptString(new byte[]{}, 74), message);
                    if (result == 0) {
                        // Prefers the resolved path as token and falls back to the fallback token
                        // when it is empty; the key is masked before it reaches the game.
                        String token = info.getResolvedPath();
                        if (TextUtils.isEmpty(token)) {
                            LOG.i(StringDecoder2.decode(new byte[]{}, 231), StringDecoder2.decode(new byte[]{}, 129));
                            token = info.getFallbackToken();
                        }
                        next.onVivoAccountLogin(SensitiveDataMasker.mask(info.getKey()), info.getResolvedName(), token);
                        // Runs once per listener, so with three listeners the ad loader receives
                        // the same params three times.
                        NativeExpressAdLoader.getInstance().applyPayParams(info);
                    } else if (result == 2) {
                        next.onVivoAccountLogout(code);
                    } else {
                        next.onVivoAccountLoginCancel();
                    }
                }
            }
        }
    }

    /**
     * When connected, it sends channel info, clears the pending action and, only if startLegacyPay
     * succeeds, reports an event and sends jump type 2 with a false flag, the stored user id and
     * an extra true flag when UuidStore accepts the package. When not connected, it defers as
     * action 0 behind a progress dialog.
     */
    public void jumpToAccountCenter(Activity activity) {
        if (activity != null) {
            final Activity activity2 = activity;
            postToHandler(new Runnable() {
                public void run() {
                    if (SdkManager.this.checkSdkReady()) {
                        ChannelInfoManager.getInstance().sendChannelInfoToServer();
                        SdkManager.this.pendingAction = -1;
                        if (SdkManager.this.assistant.startLegacyPay(activity2, SdkManager.this.appType)) {
                            HashMap<String, String> params = new HashMap<>();
                            String exitInfo = String.valueOf(false);
                            params.put(StringDecoder2.decode(new byte[]{}, 141), exitInfo);
                            params.put(StringDecryptor.decryptString(new byte[]{}, 52), SettingsStore.getInstance(SdkManager.this.context).getUserId());
                            if (UuidStore.getInstance(activity2).checkPackage(activity2.getPackageName(), false)) {
                                LOG.i(StringDecoder2.decode(new byte[]{}, 159), StringDecryptor.decryptString(new byte[]{}, 99));
                                params.put(StringDecoder2.decode(new byte[]{}, 210), String.valueOf(true));
                            }
                            ReportHelper.reportEvent(SdkManager.this.context, StringDecryptor.decryptString(new byte[]{}, 4), new String[0]);
                            JumpCommand jump = new JumpCommand(activity2, 2, params);
                            CommandClient.getInstance().sendCommandToServer(activity2.getPackageName(), jump);
                        }
                    } else {
                        SdkManager.this.pendingAction = 0;
                        SdkManager.this.pendingActivity = activity2;
                        SdkManager.this.showProgressDialog(activity2);
                        LOG.i(StringDecoder2.decode(new byte[]{}, 250), StringDecoder2.decode(new byte[]{}, 72));
                    }
                }
            });
        }
    }

    /**
     * Passes foreground, status and level straight to the assistant.
     */
    public void updateSecretary(boolean gameForeground, boolean status, int level) {
        this.assistant.onPayStateChanged(gameForeground, status, level);
    }

    /**
     * The array is reused once created and the size is also saved to SettingsStore, so
     * showAssistViewById can reload it after a restart.
     */
    public void updateAssistView(int width, int height) {
        if (this.screenSize == null) {
            this.screenSize = new int[2];
        }
        int[] size = this.screenSize;
        size[0] = width;
        size[1] = height;
        SettingsStore.getInstance(this.context).setScreenSize(width, height);
    }

    /**
     * Passes the height and auto-hide choice to the assistant unchanged.
     */
    public void finishPayment(int maxHeight, boolean autoHide) {
        this.assistant.finishPayment(maxHeight, autoHide);
    }

    /**
     * Fails at once with -1 when info is null or lacks a CP order number; the failure reaches the
     * callback only if fromOrderResultInfo returns a non-null result. Otherwise it marks the order
     * as pushed by the SDK and follows payWithCallback.
     */
    public void payWithOrder(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
        if (info == null || TextUtils.isEmpty(info.getCpOrderNo())) {
            notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(info), callback);
            return;
        }
        info.setPushBySdk(true);
        payWithCallback(activity, info, callback);
    }

    /**
     * Same checks as payWithOrder, but continues through payWithType with the chosen pay type.
     */
    public void payWithOrderType(Activity activity, VivoPayInfo info, VivoPayCallback callback, int payType) {
        if (info == null || TextUtils.isEmpty(info.getCpOrderNo())) {
            notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(info), callback);
            return;
        }
        info.setPushBySdk(true);
        payWithType(activity, info, callback, payType);
    }

    /**
     * Same as payWithOrder.
     */
    public void payWithPayType(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
        payWithOrder(activity, info, callback);
    }

    /**
     * Requires an agreement number and then goes through payWithOrder, so a withhold payment also
     * needs a CP order number.
     */
    public void payWithHold(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
        if (info == null || TextUtils.isEmpty(info.getCpAgreementNo())) {
            notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(info), callback);
            return;
        }
        info.setWithHoldPay(true);
        payWithOrder(activity, info, callback);
    }

    /**
     * A null info returns without calling back and a null activity does nothing. When connected, a
     * second-number order needs checkVersionForPayV2, and startPayment must succeed before the
     * callback is stored and a jump is chosen. When not connected, it defers as action 1.
     */
    public void payWithCallback(final Activity activity, final VivoPayInfo info, final VivoPayCallback callback) {
        if (info == null) {
            return;
        }
        if (activity != null) {
            if (this.appType == 2) {
                // For app type 2 the plugin entry for the ext uid is enabled before the request is
                // queued.
                PluginManager.getInstance().setPluginEnabled(info.getExtUid());
            }
            postToHandler(new Runnable() {
                public void run() {
                    if (SdkManager.this.checkSdkReady()) {
                        SdkManager.this.pendingAction = -1;
                        // A failed version check returns silently; the callback is neither stored
                        // nor called.
                        if (!info.hasSecondNum() || SdkManager.this.assistant.checkVersionForPayV2(activity)) {
                            if (SdkManager.this.assistant.startPayment(activity, info, callback, SdkManager.this.appType)) {
                                SdkManager.this.sendSdkBroadcast();
                                // Stored before the jump is sent, so a result arriving from the
                                // service can find it.
                                SdkManager.this.payCallbacks.put(info.getCallbackKey(), callback);
                                JumpCommand jump = null;
                                int versionCode = Helpers.getAppVersionCode(SdkManager.this.context, StringDecoder2.decode(new byte[]{}, 66));
                                // App type -1 becomes access id 1; any other type, such as 2, is
                                // used as is.
                                int accessId = SdkManager.this.appType == -1 ? 1 : SdkManager.this.appType;
                                // Jump selection: a withhold payment uses type 45; without an ext
                                // uid or access openid, type 27 below version 1500 or 39
                                // otherwise; with either id, type 3. Types 45 and 3 get their
                                // parameters from getPayParams.
                                if (info.isWithHoldPay()) {
                                    jump = new JumpCommand(activity, 45, SdkManager.this.getPayParams(info));
                                } else if (TextUtils.isEmpty(info.getExtUid()) && TextUtils.isEmpty(info.getAccessOpenid())) {
                                    if (versionCode < 1500) {
                                        // Converts units before toMapParams so the map carries the
                                        // converted amounts.
                                        info.unitConvert();
                                        BaseServiceClient connector = SdkManager.this.payManager.getConnector();
                                        if (connector instanceof RemotePluginClient) {
                                            ((RemotePluginClient) connector).registerClientWithState(0);
                                            jump = new JumpCommand(activity, 27, info.toMapParams());
                                        }
                                    } else {
                                        jump = new JumpCommand(activity, 39, info.toMapParams());
                                    }
                                } else {
                                    // Below version 1500 the remote client is registered with the
                                    // access id before jump type 3.
                                    if (versionCode < 1500) {
                                        BaseServiceClient connector2 = SdkManager.this.payManager.getConnector();
                                        if (connector2 instanceof RemotePluginClient) {
                                            ((RemotePluginClient) connector2).registerClientWithState(accessId);
                                        }
                                    }
                                    jump = new JumpCommand(activity, 3, SdkManager.this.getPayParams(info));
                                }
                                SdkManager.this.logPayInfo(info);
                                CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), jump);
                                ReportHelper.reportPay(activity, info);
                            }
                        } else {
                            return;
                        }
                    } else {
                        SdkManager.this.pendingAction = 1;
                        SdkManager.this.pendingActivity = activity;
                        SdkManager.this.pendingPayInfo = info;
                        SdkManager.this.pendingPayCallback = callback;
                        SdkManager.this.showProgressDialog(activity);
                    }
                }
            });
        }
    }

    /**
     * Like payWithCallback, but starts through startPaymentFallback with the pay type, which is
     * added to every parameter map. With an ext uid or access openid it uses jump 40, only for a
     * remote connector; otherwise 27 below version 1500 or 39. When not connected, it defers as
     * action 2.
     */
    public void payWithType(final Activity activity, final VivoPayInfo info, final VivoPayCallback callback, final int payType) {
        if (info == null) {
            return;
        }
        if (activity != null) {
            postToHandler(new Runnable() {
                public void run() {
                    if (SdkManager.this.checkSdkReady()) {
                        SdkManager.this.pendingAction = -1;
                        // True when an ext uid is present; only startPaymentFallback uses it.
                        final boolean isAppInfoHidden = !TextUtils.isEmpty(info.getExtUid());
                        if (!info.hasSecondNum() || SdkManager.this.assistant.checkVersionForPayV2(activity)) {
                            if (SdkManager.this.assistant.startPaymentFallback(activity, info, callback, payType, SdkManager.this.appType, isAppInfoHidden)) {
                                SdkManager.this.sendSdkBroadcast();
                                SdkManager.this.payCallbacks.put(info.getCallbackKey(), callback);
                                JumpCommand jump = null;
                                if (!TextUtils.isEmpty(info.getExtUid()) || !TextUtils.isEmpty(info.getAccessOpenid())) {
                                    BaseServiceClient connector = SdkManager.this.payManager.getConnector();
                                    Map params = SdkManager.this.getPayParams(info);
                                    params.put(StringDecoder2.decode(new byte[]{}, 33), String.valueOf(payType));
                                    if (connector instanceof RemotePluginClient) {
                                        jump = new JumpCommand(activity, 40, params);
                                    }
                                } else if (Helpers.getAppVersionCode(SdkManager.this.context, StringDecryptor.decryptString(new byte[]{}, 176)) < 1500) {
                                    info.unitConvert();
                                    Map<String, String> params2 = info.toMapParams();
                                    params2.put(StringDecryptor.decryptString(new byte[]{}, 164), String.valueOf(payType));
                                    BaseServiceClient connector2 = SdkManager.this.payManager.getConnector();
                                    if (connector2 instanceof RemotePluginClient) {
                                        ((RemotePluginClient) connector2).registerClientWithState(0);
                                        jump = new JumpCommand(activity, 27, params2);
                                    }
                                } else {
                                    Map<String, String> params3 = info.toMapParams();
                                    params3.put(StringDecryptor.decryptString(new byte[]{}, 252), String.valueOf(payType));
                                    jump = new JumpCommand(activity, 39, params3);
                                }
                                SdkManager.this.logPayInfo(info);
                                CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), jump);
                                ReportHelper.reportPay(activity, info);
                            }
                        } else {
                            return;
                        }
                    } else {
                        SdkManager.this.pendingAction = 2;
                        SdkManager.this.pendingActivity = activity;
                        SdkManager.this.pendingPayInfo = info;
                        SdkManager.this.pendingPayCallback = callback;
                        SdkManager.this.pendingPayType = payType;
                        SdkManager.this.showProgressDialog(activity);
                    }
                }
            });
        }
    }

    /**
     * A null callback does nothing and a null info reports -3 at once, not via the handler. When
     * connected, an invalid info gives -3 and a failed version check -1; otherwise the callback is
     * stored and jump type 49 is sent. When not connected, it defers as action 5.
     */
    public void signPay(final Activity activity, final SignPayInfo info, final SignPayResultCallback callback) {
        if (callback == null) {
            return;
        }
        if (info == null) {
            callback.onSignPayResult(-3, null);
        } else if (activity != null) {
            postToHandler(new Runnable() {
                public void run() {
                    if (SdkManager.this.checkSdkReady()) {
                        SdkManager.this.pendingAction = -1;
                        if (!info.check()) {
                            String str = info.toString();
                            LOG.d(StringDecryptor.decryptString(new byte[]{}, 22), str);
                            callback.onSignPayResult(-3, null);
                        } else if (!SdkManager.this.assistant.checkVersionForPay(activity)) {
                            callback.onSignPayResult(-1, null);
                        } else {
                            // onSignPayCallback finds this callback only when its index equals
                            // this agreement number; a second sign-pay with the same number
                            // replaces the first callback.
                            SdkManager.this.signPayCallbacks.put(info.getCpAgreementNo(), callback);
                            // An empty uid is filled from the plugin entry's preferred id, if one
                            // exists, before the parameters are built.
                            if (TextUtils.isEmpty(info.getUid())) {
                                PayParams plugin = PluginManager.getInstance().getPluginByPackage(SdkManager.this.packageName);
                                if (plugin != null) {
                                    info.setUid(plugin.getPreferredId());
                                }
                            }
                            JumpCommand jump = new JumpCommand(activity, 49, info.toMapParams());
                            CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), jump);
                        }
                    } else {
                        SdkManager.this.pendingAction = 5;
                        SdkManager.this.pendingActivity = activity;
                        SdkManager.this.pendingSignPayInfo = info;
                        SdkManager.this.pendingSignPayCallback = callback;
                        SdkManager.this.showProgressDialog(activity);
                    }
                }
            });
        }
    }

    /**
     * When connected, it gives the recharge the next trans number, stores the callback under it
     * and adds a flag to the parameters. A service below version 622 gets an immediate -1 and the
     * entry is removed; otherwise jump type 13 is sent. When not connected, it defers as action 3.
     */
    public void recharge(final Activity activity, final VivoRechargeInfo info, final VivoPayCallback callback) {
        if (activity != null) {
            postToHandler(new Runnable() {
                public void run() {
                    if (SdkManager.this.checkSdkReady()) {
                        SdkManager.this.pendingAction = -1;
                        // The first recharge in a process gets trans number "0", the next "1".
                        info.setTransNo(String.valueOf(SdkManager.nextTransNo()));
                        Map<String, String> params = info.toMapParams();
                        SdkManager.this.payCallbacks.put(info.getTransNo(), callback);
                        params.put(StringDecryptor.decryptString(new byte[]{}, 181), String.valueOf(true));
                        if (Helpers.getAppVersionCode(activity, StringDecoder2.decode(new byte[]{}, 74)) < 622) {
                            String transNo = info.getTransNo();
                            SdkManager.this.notifyPayResult(-1, new OrderResultInfo.Builder().transNo(transNo).build(), SdkManager.this.payCallbacks.get(transNo));
                            SdkManager.this.payCallbacks.remove(transNo);
                            return;
                        }
                        JumpCommand cmd = new JumpCommand(activity, 13, params);
                        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), cmd);
                    } else {
                        SdkManager.this.pendingAction = 3;
                        SdkManager.this.pendingActivity = activity;
                        SdkManager.this.pendingRechargeInfo = info;
                        SdkManager.this.pendingPayCallback = callback;
                        SdkManager.this.showProgressDialog(activity);
                    }
                }
            });
        }
    }

    /**
     * App type 1 copies the plugin account's preferred id, resolved name and token into info, and
     * the resolved name becomes the open id. Without an account, info is unchanged and the open id
     * is null. App type 2 copies the ext uid into the uid; other types log an error. The open id,
     * possibly null, is added to the map.
     */
    private Map<String, String> getPayParams(VivoPayInfo info) {
        int type = this.appType;
        String openId;
        if (type == 1) {
            PayParams account = PluginManager.getInstance().getPluginByPackage(this.packageName);
            if (account != null) {
                openId = account.getResolvedName();
                info.setUid(account.getPreferredId());
                info.setExtUid(account.getResolvedName());
                info.setToken(account.getToken());
            } else {
                openId = null;
            }
        } else {
            if (type == 2) {
                info.setUid(info.getExtUid());
            } else {
                LOG.e(StringDecryptor.decryptString(new byte[]{}, 26), StringDecryptor.decryptString(new byte[]{}, 55));
            }
            openId = null;
        }
        Map<String, String> params = info.toMapParams();
        params.put(StringDecoder2.decode(new byte[]{}, 215), openId);
        return params;
    }

    private void logPayInfo(VivoPayInfo info) {
        LOG.d(StringDecoder2.decode(new byte[]{}, 241), StringDecryptor.decryptString(new byte[]{}, 217) + info);
    }

    /**
     * Checks readiness on the caller's thread rather than through the handler. When connected, it
     * builds a PayParams from the arguments and posts local registration followed by the login
     * command. When not connected, it stores the arguments as action 4 behind a progress dialog. A
     * null context returns quietly.
     */
    public void registerLogin(Activity activity, String account, String token, String extra, String sessionId) {
        if (this.context == null) {
            return;
        }
        if (checkSdkState(true)) {
            this.pendingAction = -1;
            // Arguments map to the entry's key, name, summary and tag in that order.
            final PayParams plugin = new PayParams();
            plugin.setKey(account);
            plugin.setName(token);
            plugin.setSummary(extra);
            plugin.setTag(sessionId);
            final String str = account;
            final String str2 = token;
            final String str3 = extra;
            final String str4 = sessionId;
            this.handler.post(new Runnable() {
                public void run() {
                    PluginManager.getInstance().register(SdkManager.this.context.getPackageName(), plugin, null);
                    RegisterLoginCommand cmd = new RegisterLoginCommand();
                    cmd.setCommandParams(str, str2, str3, str4);
                    CommandClient.getInstance().sendCommandToServer(SdkManager.this.context.getPackageName(), cmd);
                }
            });
            return;
        }
        this.pendingAction = 4;
        showProgressDialog(activity);
        this.pendingLoginId = account;
        this.pendingActivity = activity;
        this.pendingLoginToken = token;
        this.pendingLoginExtra = extra;
        this.pendingLoginSession = sessionId;
    }

    /**
     * Returns early when no plugin entry exists and either the service is below version 1500 or
     * sdkInitialized is false; with a plugin entry the view is allowed on any version. It then
     * shows the view only at state level 4, using the saved screen size and assuming full screen
     * when no activity is on top.
     */
    private void showAssistViewById(String request) {
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 252), StringDecryptor.decryptString(new byte[]{}, 135));
        boolean hasPlugin = PluginManager.getInstance().getPluginByPackage(this.context.getPackageName()) != null;
        boolean isLowVersion = Helpers.getAppVersionCode(this.context, StringDecoder2.decode(new byte[]{}, 53)) < 1500;
        if (!hasPlugin && (isLowVersion || !this.sdkInitialized)) {
            String message = StringDecoder2.decode(new byte[]{}, 183) + hasPlugin + StringDecryptor.decryptString(new byte[]{}, 233) + isLowVersion
                    + StringDecoder2.decode(new byte[]{}, 232) + this.sdkInitialized;
            LOG.i(StringDecoder2.decode(new byte[]{}, 38), message);
            return;
        }
        if (StateDispatcher.getInstance().getLevel() == 4) {
            if (this.screenSize == null) {
                this.screenSize = SettingsStore.getInstance(this.context).getScreenSize();
            }
            Activity activity = getCurrentActivity();
            // With no top activity the view is requested as full screen.
            boolean fullScreen = activity != null ? Helpers.isFullScreen(activity) : true;
            String currentPackage = this.context.getPackageName();
            int[] size = this.screenSize;
            showAssistView(currentPackage, size[0], size[1], fullScreen, request);
        }
    }

    /**
     * Three routes: with a plugin entry and version 600 or above, an indirect FORUM command from
     * 1540, otherwise a target string with the package substituted in. Without a plugin entry from
     * 1500, jump type 2 with a flag. Otherwise a client activity with type 26. Version 1600
     * without a plugin entry takes the second route; 550 with one takes the third.
     */
    private void openForum() {
        int versionCode = Helpers.getAppVersionCode(this.context, StringDecoder2.decode(new byte[]{}, 181));
        boolean hasPlugin = PluginManager.getInstance().getPluginByPackage(this.packageName) != null;
        if (hasPlugin && versionCode >= 600) {
            if (versionCode >= 1540) {
                JumpIndirectCommand cmd = new JumpIndirectCommand();
                cmd.setParams(VivoConstants.JumpType.FORUM);
                CommandClient.getInstance().sendCommandToServer(this.packageName, cmd);
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put(StringDecryptor.decryptString(new byte[]{}, 228), StringDecoder2.decode(new byte[]{}, 188));
                params.put(StringDecoder2.decode(new byte[]{}, 230), StringDecoder2.decode(new byte[]{}, 20));
                // The package name replaces the placeholder inside the target template.
                String target = StringDecoder2.decode(new byte[]{}, 107)
                        .replace(StringDecoder2.decode(new byte[]{}, 207), this.packageName);
                JumpUtils.jumpTo(getCurrentActivity(), target, this.packageName, params);
            }
        } else if (!hasPlugin && versionCode >= 1500) {
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecryptor.decryptString(new byte[]{}, 65), String.valueOf(true));
            JumpUtils.jumpTo(getCurrentActivity(), 2, this.packageName, params);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder2.decode(new byte[]{}, 187), String.valueOf(26));
            params.put(StringDecoder2.decode(new byte[]{}, 196), String.valueOf(true));
            Activity activity = getCurrentActivity();
            String currentPackage = this.context.getPackageName();
            JumpUtils.jumpToClientActivity(activity, StringDecryptor.decryptString(new byte[]{}, 58), currentPackage, params);
        }
    }

    /**
     * Only FORUM and SECRETARY do anything; a null target or a missing context is logged, and
     * other types are ignored.
     */
    public void jumpTo(VivoConstants.JumpType target) {
        if (target == null) {
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 210), StringDecryptor.decryptString(new byte[]{}, 254));
        } else if (this.context == null) {
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 20), StringDecoder2.decode(new byte[]{}, 97));
        } else {
            switch (target) {
                case FORUM:
                    openForum();
                    return;
                case SECRETARY:
                    showSecretary();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Shows the assistant view with its own request tag, under the same rules as every other
     * caller of showAssistViewById.
     */
    public void requestLogoutBroadcast() {
        showAssistViewById(StringDecoder2.decode(new byte[]{}, 29));
    }

    /**
     * Drops the listener set by bindCommand, so later notifyListener calls do nothing.
     */
    public void clearCallbackListener() {
        this.callbackListener = null;
    }

    /**
     * Needs a live activity and a ready connection; otherwise the callback is never called, as no
     * pending action is stored. Version 0 or below, or 640 and above, sends the command; versions
     * 1 to 639 fail at once and clear the callback.
     */
    public void requestRealName(Activity activity, final VivoRealNameInfoCallback callback) {
        if (activity != null) {
            final Activity activity2 = activity;
            postToHandler(new Runnable() {
                public void run() {
                    if (SdkManager.this.checkSdkReady()) {
                        SdkManager.this.realNameInfoCallback = callback;
                        int versionCode = Helpers.getAppVersionCode(activity2, StringDecoder2.decode(new byte[]{}, 190));
                        if (versionCode <= 0 || versionCode >= 640) {
                            GetRealNameInfoCommand cmd = new GetRealNameInfoCommand();
                            CommandClient.getInstance().sendCommandToServer(activity2.getPackageName(), cmd);
                            return;
                        }
                        if (SdkManager.this.realNameInfoCallback != null) {
                            SdkManager.this.realNameInfoCallback.onGetRealNameInfoFailed();
                            SdkManager.this.realNameInfoCallback = null;
                        }
                    }
                }
            });
        }
    }

    /**
     * An age of -1 means failure; the callback is cleared after one use either way.
     */
    public void onRealNameInfo(boolean succuess, int age) {
        VivoRealNameInfoCallback vivoRealNameInfoCallback = this.realNameInfoCallback;
        if (vivoRealNameInfoCallback != null) {
            if (age == -1) {
                vivoRealNameInfoCallback.onGetRealNameInfoFailed();
            } else {
                vivoRealNameInfoCallback.onGetRealNameInfoSucc(succuess, age);
            }
            this.realNameInfoCallback = null;
        }
    }

    /**
     * Sends the request unless the connector is a RemotePluginClient older than 620, in which case
     * it answers false with null strings at once.
     */
    public void requestCommunity(final VivoCommunityCallback callback) {
        if (this.context == null) {
            return;
        }
        postToHandler(new Runnable() {
            public void run() {
                if (SdkManager.this.checkSdkReady()) {
                    SdkManager.this.communityCallback = callback;
                    BaseServiceClient client = SdkManager.this.payManager.getConnector();
                    if (!(client instanceof RemotePluginClient) || !((RemotePluginClient) client).isOlderThan620()) {
                        RequestCommunityCommand cmd = new RequestCommunityCommand();
                        CommandClient.getInstance().sendCommandToServer(SdkManager.this.context.getPackageName(), cmd);
                        return;
                    }
                    SdkManager.this.communityCallback.onCommunityResult(false, null, null);
                    SdkManager.this.communityCallback = null;
                }
            }
        });
    }

    /**
     * One result per request; the callback is cleared after use.
     */
    public void onCommunityResult2(boolean isCommunity, String openString, String accessToken) {
        VivoCommunityCallback vivoCommunityCallback = this.communityCallback;
        if (vivoCommunityCallback != null) {
            vivoCommunityCallback.onCommunityResult(isCommunity, openString, accessToken);
            this.communityCallback = null;
        }
    }

    /**
     * Sent only when connected; otherwise the role info is dropped with no callback.
     */
    public void reportRoleInfo(final VivoRoleInfo info) {
        if (this.context == null) {
            return;
        }
        postToHandler(new Runnable() {
            public void run() {
                if (SdkManager.this.checkSdkReady()) {
                    RoleInfoReportCommand cmd = new RoleInfoReportCommand();
                    cmd.setCommandParams(info);
                    CommandClient.getInstance().sendCommandToServer(SdkManager.this.context.getPackageName(), cmd);
                }
            }
        });
    }

    /**
     * When connected, a service at version 640 or below gets an immediate answer with a fixed code
     * and empty data. Newer ones store the callback under the API name, so the later
     * onCallbackResult must pass that name as seqId.
     */
    public void callUnionApi(final Context context, final String apiName, final String request, final VivoCallback callback) {
        String message = StringDecoder2.decode(new byte[]{}, 99) + apiName;
        LOG.d(StringDecoder2.decode(new byte[]{}, 207), message);
        if (context == null) {
            return;
        }
        postToHandler(new Runnable() {
            public void run() {
                if (SdkManager.this.checkSdkReady()) {
                    if (Helpers.getAppVersionCode(context, StringDecryptor.decryptString(new byte[]{}, 189)) <= 640) {
                        callback.onCallbackResult(apiName, StringDecoder2.decode(new byte[]{}, 199), "");
                        return;
                    }
                    SdkManager.this.callbacks.put(apiName, callback);
                    VivoUnionCommand cmd = new VivoUnionCommand();
                    cmd.setCommandParams(apiName, request);
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(), cmd);
                }
            }
        });
    }

    /**
     * For this app's own package it uses the local app type; for any other package it asks
     * CommandServer.
     */
    public static int getAppTypeOf(Context context, String packageName) {
        if (isCurrentPackage(context)) {
            return getInstance().getAppTypeValue();
        }
        return CommandServer.getInstance(context).getAppType(packageName);
    }

    private String getPackageNameValue() {
        return this.packageName;
    }

    private int getAppTypeValue() {
        return this.appType;
    }

    /**
     * False before init, since the stored package name is still null.
     */
    private static boolean isCurrentPackage(Context context) {
        String packageNameValue = getInstance().getPackageNameValue();
        return !TextUtils.isEmpty(packageNameValue) && packageNameValue.equals(context.getPackageName());
    }

    public String getUuidValue() {
        return UuidStore.getInstance(this.context).getStoredUuid();
    }

    /**
     * Same as checkSdkState(true), so not being ready also shows a toast.
     */
    private boolean checkSdkReady() {
        return checkSdkState(true);
    }

    /**
     * Reports the status and then calls and clears the callback; callers must check it for null
     * first, as onRealNameCheck does.
     */
    private void onRealNameStatus(int result) {
        String[] args = {String.valueOf(result)};
        ReportHelper.reportEvent(this.context, StringDecoder2.decode(new byte[]{}, 6), args);
        this.realNameCallback.onRealNameStatus(result);
        this.realNameCallback = null;
    }

    /**
     * Results 0 and 1 send account listeners a logout carrying the result as code; any other
     * result only resets the assistant's flags. The assistant view is hidden in every case.
     */
    public void onRealNameResult(int result) {
        String message = StringDecryptor.decryptString(new byte[]{}, 245) + result;
        LOG.i(StringDecryptor.decryptString(new byte[]{}, 223), message);
        if (result == 0 || result == 1) {
            onLoginStateResult(2, null, result);
        } else {
            if (this.assistant != null) {
                this.assistant.resetFlags();
            }
        }
        hideAssistView(this.context.getPackageName(), 0L, StringDecoder2.decode(new byte[]{}, 85));
    }

    /**
     * Acts only while a real-name callback is set. Boolean.parseBoolean accepts "true" in any
     * letter case, giving status 1; any other text or null gives 2.
     */
    public void onRealNameCheck(String method, String param) {
        String message = StringDecoder2.decode(new byte[]{}, 127) + method + StringDecoder2.decode(new byte[]{}, 140) + param;
        LOG.d(StringDecoder2.decode(new byte[]{}, 246), message);
        if (this.realNameCallback != null) {
            if (param != null) {
                if (Boolean.parseBoolean(param)) {
                    onRealNameStatus(1);
                } else {
                    onRealNameStatus(2);
                }
            } else {
                onRealNameStatus(2);
            }
        }
    }

    /**
     * One answer per query; the callback is cleared after use.
     */
    public void onVibrateStatus(int status) {
        if (this.vibrateStatusCallback != null) {
            this.vibrateStatusCallback.onReceivedVibrateStatus(status);
            this.vibrateStatusCallback = null;
        }
    }

    public void onUserChanged(String value) {
    }

    /**
     * Replaces the single result listener and sends the command to the given package.
     */
    public void bindCommand(BaseCommand baseCommand, ResultCallback callback, String propName) {
        this.callbackListener = callback;
        CommandClient.getInstance().sendCommandToServer(propName, baseCommand);
    }

    /**
     * Replaces the single pay listener and sends the command to the given package.
     */
    public void bindPayCommand(BaseCommand baseCommand, PayCallback callback, String propName) {
        this.payResultListener = callback;
        CommandClient.getInstance().sendCommandToServer(propName, baseCommand);
    }

    /**
     * Checks readiness without a toast and quietly does nothing when the extended ability is
     * missing.
     */
    public void showSecretary() {
        postToHandler(new Runnable() {
            public void run() {
                if (SdkManager.this.checkSdkState(false)) {
                    if (!SdkManager.this.assistant.supportsExtendedAbility()) {
                        return;
                    }
                    ShowSecretaryCommand cmd = new ShowSecretaryCommand();
                    CommandClient.getInstance().sendCommandToServer(SdkManager.this.packageName, cmd);
                }
            }
        });
    }

    /**
     * Nothing runs before init has created the handler.
     */
    private void postToHandler(Runnable r) {
        if (this.handler != null) {
            this.handler.post(r);
        }
    }

    /**
     * Throws when the context is null or this process is not the initialized package. States other
     * than 0 and 2 show an optional toast and log a warning with a stack trace. States outside 0,
     * 1 and 2 also post a reconnect. Only 0 returns true: state 1 warns without reconnecting, 2 is
     * silent, 3 warns and reconnects.
     */
    private boolean checkSdkState(final boolean shouldToast) {
        if (this.context == null) {
            throw new IllegalArgumentException(StringDecoder2.decode(new byte[]{}, 248));
        }
        final int state = this.payManager.getState();
        if (state != 2 && state != 0) {
            if (shouldToast) {
                Toast.makeText(this.context, ResourceHelper.getString(StringDecoder2.decode(new byte[]{}, 4)), Toast.LENGTH_SHORT).show();
            }
            LOG.w(StringDecryptor.decryptString(new byte[]{}, 30), StringDecryptor.decryptString(new byte[]{}, 143) + state, new Throwable());
        }
        // Checked after the toast and warning, so an unready state in the wrong package still
        // shows them before throwing.
        if (!isCurrentPackage(this.context)) {
            throw new IllegalArgumentException(StringDecoder2.decode(new byte[]{}, 167));
        }
        if (state != 0 && state != 2 && state != 1) {
            postToHandler(new Runnable() {
                public void run() {
                    String message = StringDecryptor.decryptString(new byte[]{}, 71) + state;
                    LOG.i(StringDecryptor.decryptString(new byte[]{}, 192), message);
                    SdkManager.this.payManager.startConnect();
                }
            });
        }
        return state == 0;
    }

    /**
     * Uses a fixed request tag and lets the login success be reported right away.
     */
    public void login(PayParams uidInfo) {
        loginWithInfo(uidInfo, false, StringDecryptor.decryptString(new byte[]{}, 145));
    }

    /**
     * Needs a context. It shows the assistant view and sends the login command with the stored
     * UUID and the flag. When the flag is false, it reports login with uidInfo to every account
     * listener and records an event straight away, without waiting for the service.
     */
    public void loginWithInfo(PayParams uidInfo, boolean ignoredException, String request) {
        String message = StringDecoder2.decode(new byte[]{}, 109) + ignoredException;
        LOG.i(StringDecoder2.decode(new byte[]{}, 184), message);
        if (this.context != null) {
            showAssistViewById(StringDecoder2.decode(new byte[]{}, 175));
            ClientLoginCommand cmd = new ClientLoginCommand();
            cmd.setCommandParams(SettingsStore.getInstance(this.context).getUuid(), ignoredException);
            CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), cmd);
            if (!ignoredException) {
                onLoginStateResult(0, uidInfo, -1);
                ReportHelper.reportEvent(this.context, StringDecryptor.decryptString(new byte[]{}, 68), new String[0]);
            }
        }
    }
}
