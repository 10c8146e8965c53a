/*
 * Central singleton that takes a game's SDK calls and turns them into commands sent through
 * CommandClient, then routes each result back to the callback the game supplied. The calls cover
 * login, payment, sign-pay, recharge, exit, real-name checks, community, vibration, the assist
 * view and missed orders. init2 must run first, because it captures the application context,
 * main-thread Handler, LoginController, PayFlow and SdkConfig that nearly every other method
 * reads. Most public entry points post their work to that Handler and check readiness there; if
 * the login connection is not ready, they record a pendingAction code and its arguments and show a
 * progress dialog, and connectToServer(0) later replays that one saved request. Callbacks waiting
 * on results are kept in maps keyed by order, agreement or transaction number, or in single fields
 * cleared after one use.
 */
package com.vivo.unionsdk.control;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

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
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.AccountPrefs;
import com.vivo.unionsdk.SdkConfig;
import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.SdkStrings;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.connect.BaseConnection;
import com.vivo.unionsdk.connect.LoginController;
import com.vivo.unionsdk.connect.ServiceConnector;
import com.vivo.unionsdk.lifecycle.ActivityListener;
import com.vivo.unionsdk.lifecycle.ActivityStateManager;
import com.vivo.unionsdk.deviceinfo.ReportUtil;
import com.vivo.sdkplugin.cache.PhoneMasker;
import com.vivo.sdkplugin.cache.PluginCache;
import com.vivo.sdkplugin.cache.PluginInfo;
import com.vivo.sdkplugin.command.PayInfoCallback;
import com.vivo.sdkplugin.command.ResultCallback;
import com.vivo.sdkplugin.missorder.MissOrderManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 主逻辑管理类
 */
public class SdkController {
    /**
     * Lazily created by getInstance; static helpers such as isCurrentApp and getAppTypeFor read
     * state through it.
     */
    private static SdkController instance;
    /**
     * Source of recharge transaction numbers in nextSequence; it starts at 0 and grows by one per
     * call for the life of the process.
     */
    private static int sequenceCounter;
    private LoginController loginManager;
    private Context context;
    /**
     * Checked by showAssistViewIfNeeded: when false and no cached PluginInfo exists for this
     * package, the assist view is not shown. init2 sets it true again.
     */
    private boolean initialized = true;
    /**
     * Activity saved alongside a pendingAction so connectToServer can replay the deferred call and
     * dismiss the progress dialog shown on it.
     */
    private Activity activity;
    /**
     * Only one loading dialog is kept; showProgressDialog dismisses the previous one before
     * creating another.
     */
    private ProgressDialog progressDialog;
    /**
     * Counts how often checkPendingOrders has re-shown the assist view; that step stops once the
     * count reaches 5, and nothing in this class lowers it again.
     */
    private int loginRetryCount;
    private VivoPayInfo payInfo;
    private VivoExitCallback exitCallback;
    private String packageName;
    private Handler handler;
    private SdkConfig sdkConfig;
    /**
     * Callbacks for VivoUnionCommand requests, keyed by the caller's transNo; onCallbackResult
     * removes each entry when answering it.
     */
    private Map<String, VivoCallback> gameCallbacks;
    private PayFlow secretaryManager;
    /**
     * Mode flag saved for a deferred payOrderWithMode (pendingAction 2).
     */
    private int payMode;
    /**
     * Taken from VivoConfigInfo in init2; the values 0, 1 and 2 select different branches in
     * payment, account-state and lifecycle handling, and any other value falls into the default
     * branches.
     */
    private int appType;
    private FillRealNameCallback realNameCallback;
    /**
     * Two-element x/y pair for the assist view, loaded lazily from ChannelStore and written back
     * by setAssistViewPosition.
     */
    private int[] assistViewPosition;
    private MissOrderManager missOrderManager;
    private ResultCallback pluginCallback;
    private SecretaryHandler secretaryHandler;
    private PayInfoCallback gameCallback;
    private HashSet<VivoAccountCallback> accountCallbacks;
    private VivoCommunityCallback communityCallback;
    /**
     * Defaults to true and is replaced by the VivoConfigInfo value in init2.
     */
    private boolean selfCheck;
    private VivoRechargeInfo rechargeInfo;
    /**
     * Set by initMissOrderHelper and cleared when registerMissOrderHandler rejects the caller;
     * sendMissOrderQuery and reportUnfinishedOrders only log while it is false.
     */
    private boolean missOrderReady;
    private VibrateStatusCallback vibrateCallback;
    /**
     * Created once on the first launch and handed to Runtime.addShutdownHook so the assist view is
     * hidden when the process shuts down.
     */
    private Thread shutdownThread;
    /**
     * Pay callbacks keyed by callback key, cp order number or recharge transNo, waiting for
     * notifyPayResult, notifyPayResultWithCode, notifyPayCancelled or checkPendingOrders to answer
     * and remove them.
     */
    private HashMap<String, VivoPayCallback> payCallbacks;
    /**
     * The request waiting for the connection: -1 none, 0 jumpToLogin, 1 payOrder, 2
     * payOrderWithMode, 3 rechargeCoins, 4 registerLogin, 5 signPay, 6 miss-order setup. Only one
     * is remembered, so a later deferred call replaces an earlier one and its arguments.
     */
    private int pendingAction;
    /**
     * With the next three fields, holds the arguments of a deferred registerLogin (pendingAction
     * 4) in the order pkgName, openId, prematchFlag, extraInfo.
     */
    private String pendingLoginName;
    private String pendingLoginValue;
    private String pendingLoginExtra;
    private String pendingLoginExtraTwo;
    private SignPayInfo signPayInfo;
    private VivoPayCallback payCallback;
    private SignPayResultCallback signPayCallback;
    /**
     * Sign-pay callbacks keyed by cpAgreementNo; notifySignPayResult removes each entry as it
     * answers.
     */
    private HashMap<String, SignPayResultCallback> signPayCallbacks;
    /**
     * Set by registerSecretary; notifySecretaryMessageCount refuses to forward counts until then.
     */
    private boolean secretaryRegistered;
    private MissOrderEventHandler missOrderHandler;
    private VivoRealNameInfoCallback realNameInfoCallback;
    private BroadcastReceiver networkReceiver;
    private Runnable delayedRefresh;

    /**
     * Private, so getInstance is the only way to create the controller; the receiver and runnable
     * built here refer back to this instance.
     */
    private SdkController() {
        selfCheck = true;
        shutdownThread = null;
        payCallbacks = new HashMap<>();
        signPayCallbacks = new HashMap<>();
        gameCallbacks = new HashMap<>();
        pendingAction = -1;
        secretaryRegistered = false;
        // Reacts to the broadcasts registered in registerNetworkReceiver. It schedules a refresh
        // only when the intent data's scheme-specific part equals one fixed value and the action
        // is one of two fixed actions; every broadcast is logged.
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String s = intent.getAction();
                Uri uri = intent.getData();
                String s1;
                if (uri != null) {
                    // A missing data URI leaves s1 null, which never equals the fixed value, so
                    // such broadcasts are only logged.
                    s1 = uri.getSchemeSpecificPart();
                } else {
                    s1 = null;
                }
                String s2 = XorDecoder.decode(new byte[]{}, 173) + s + StringDecryptor.decryptString(new byte[]{}, 101) + s1;
                LOG.i(StringDecryptor.decryptString(new byte[]{}, 11), s2);
                if (XorDecoder.decode(new byte[]{}, 205).equals(s1)) {
                    if (StringDecryptor.decryptString(new byte[]{}, 64).equals(s)) {
                        // Removing before posting debounces: several matching broadcasts within
                        // 500 ms collapse into one delayedRefresh run, 500 ms after the last of
                        // them.
                        getHandler(SdkController.this).removeCallbacks(getDelayedRefresh(SdkController.this));
                        getHandler(SdkController.this).postDelayed(getDelayedRefresh(SdkController.this), 500L);
                    } else if (StringDecryptor.decryptString(new byte[]{}, 236).equals(s)) {
                        getHandler(SdkController.this).removeCallbacks(getDelayedRefresh(SdkController.this));
                        getHandler(SdkController.this).postDelayed(getDelayedRefresh(SdkController.this), 500L);
                    }
                }
            }
        };
        // Restarts the login connection and resets PayFlow. secretaryManager is null-checked
        // because init2 registers the receiver before it creates PayFlow.
        delayedRefresh = new Runnable() {
            @Override
            public void run() {
                getLoginManager(SdkController.this).start();
                if (getSecretaryManager(SdkController.this) != null) {
                    getSecretaryManager(SdkController.this).reset();
                }
            }
        };
    }

    /**
     * Static accessors like this one let the anonymous Runnables and listeners in this class read
     * and write private fields through an explicit SdkController argument.
     */
    public static String getPackageName(SdkController sdkController) {
        return sdkController.packageName;
    }

    public static MissOrderManager getMissOrderManager(SdkController sdkController) {
        return sdkController.missOrderManager;
    }

    public static VivoExitCallback getExitCallback(SdkController sdkController) {
        return sdkController.exitCallback;
    }

    public static HashSet getAccountCallbacks(SdkController sdkController) {
        return sdkController.accountCallbacks;
    }

    public static VivoCommunityCallback getCommunityCallback(SdkController sdkController) {
        return sdkController.communityCallback;
    }

    public static HashMap getPayCallbacks(SdkController sdkController) {
        return sdkController.payCallbacks;
    }

    public static void triggerReportLoginEvent(SdkController sdkController) {
        sdkController.reportLoginEvent();
    }

    public static LoginController getLoginManager(SdkController sdkController) {
        return sdkController.loginManager;
    }

    public static HashMap getSignPayCallbacks(SdkController sdkController) {
        return sdkController.signPayCallbacks;
    }

    public static Runnable getDelayedRefresh(SdkController sdkController) {
        return sdkController.delayedRefresh;
    }

    public static Handler getHandler(SdkController sdkController) {
        return sdkController.handler;
    }

    public static SdkConfig getSdkConfig(SdkController sdkController) {
        return sdkController.sdkConfig;
    }

    public static Map getCallbackMap(SdkController sdkController) {
        return sdkController.gameCallbacks;
    }

    public static VivoRealNameInfoCallback getRealNameInfoCallback(SdkController sdkController) {
        return sdkController.realNameInfoCallback;
    }

    public static boolean isSdkReadyFor(SdkController sdkController) {
        return sdkController.isSdkReady();
    }

    public static int getAppTypeOf(SdkController sdkController) {
        return sdkController.appType;
    }

    public static Context getContext(SdkController sdkController) {
        return sdkController.context;
    }

    public static PayFlow getSecretaryManager(SdkController sdkController) {
        return sdkController.secretaryManager;
    }

    /**
     * Registers networkReceiver on the application context with a data scheme, so only intents
     * whose data URI uses that scheme are delivered. It is called once from init2, and nothing in
     * this class unregisters it.
     */
    private void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("");
        intentFilter.addAction("");
        intentFilter.addDataScheme(XorDecoder.decode(new byte[]{}, 224));
        context.registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * Reports one event with a fixed parameter; payOrder and payOrderWithMode call it through
     * triggerReportLoginEvent after their checks pass.
     */
    private void reportLoginEvent() {
        Context context1 = context;
        String[] parms = new String[]{XorDecoder.decode(new byte[]{}, 66)};
        ReportUtil.reportParams(context1, StringDecryptor.decryptString(new byte[]{}, 145), parms);
    }

    /**
     * Tells the server side that this app handles missed orders, builds the MissOrderManager with
     * the handler saved by registerMissOrderHandler, and opens the gate checked by
     * sendMissOrderQuery and reportUnfinishedOrders.
     */
    private void initMissOrderHelper() {
        MissOrderHandlerCommand missOrderHandlerCommand = new MissOrderHandlerCommand();
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), missOrderHandlerCommand);
        missOrderManager = new MissOrderManager(context, missOrderHandler);
        missOrderReady = true;
    }

    /**
     * Sends the registration command and marks the secretary registered, which unlocks
     * notifySecretaryMessageCount.
     */
    private void registerSecretary() {
        RegisterSecretaryCommand registerSecretaryCommand = new RegisterSecretaryCommand();
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), registerSecretaryCommand);
        secretaryRegistered = true;
    }

    /**
     * Hooks two sources. ActivityStateManager state changes drive assist view visibility and
     * whether SdkConfig runs. Configuration changes are forwarded to the server when the SDK is
     * ready.
     */
    private void registerStateListeners() {
        ActivityStateManager.getInstance().addListener(new ActivityListener() {
            @Override
            public void onActivityStateChanged(int i) {
                // State 4 is where onForeground is called and the assist view is shown. States 5
                // and 7 hide it and call onBackground, and state 6 is acted on only after a delay.
                // All other states are ignored.
                switch (i) {
                    default:
                        break;
                    case 7:
                        // Hidden without delay; hideAssistViewIfNeeded itself skips the hide when
                        // the current state is 4.
                        hideAssistViewOf(SdkController.this, 0L, XorDecoder.decode(new byte[]{}, 39));
                        if (getAppTypeOf(SdkController.this) == 0) {
                            getSdkConfig(SdkController.this).onBackground();
                        }
                        break;
                    case 6:
                        // The 200 ms wait plus the re-check of getState means a brief pass through
                        // state 6 triggers nothing. Only a state 6 that still holds sends account
                        // state 20001 and restarts SdkConfig for app types 0 and 1 when it is not
                        // running.
                        getHandler(SdkController.this).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (ActivityStateManager.getInstance().getState() == 6) {
                                    SdkController.this.onAccountStateChanged(20001);
                                    if ((getAppTypeOf(SdkController.this) == 0 || getAppTypeOf(SdkController.this) == 1) && !getSdkConfig(SdkController.this).isRunning()) {
                                        getSdkConfig(SdkController.this).restart();
                                    }
                                }
                            }
                        }, 200L);
                        break;
                    case 5:
                        // Unlike state 7, a 200 ms delay is passed along into the hide command.
                        hideAssistViewOf(SdkController.this, 200L,
                                StringDecryptor.decryptString(new byte[]{}, 208));
                        if (getAppTypeOf(SdkController.this) == 0) {
                            getSdkConfig(SdkController.this).onBackground();
                        }
                        break;
                    case 4:
                        // For app types 0 and 1, SdkConfig is stopped on entering state 4 and
                        // restarted after a lasting state 6; connectToServer also starts it.
                        if ((getAppTypeOf(SdkController.this) == 0 || getAppTypeOf(SdkController.this) == 1) && getSdkConfig(SdkController.this).isRunning()) {
                            getSdkConfig(SdkController.this).stop();
                        }
                        showAssistViewIfNeededOf(SdkController.this, StringDecryptor.decryptString(new byte[]{}, 237));
                        if (getAppTypeOf(SdkController.this) == 0) {
                            getSdkConfig(SdkController.this).onForeground();
                        }
                        break;
                }
            }
        });
        context.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration configuration) {
                // The false argument suppresses the toast; the command is sent only when the login
                // state is 0. checkReadyState throws if the context has been released.
                if (checkReadyStateOf(SdkController.this, false)) {
                    CommandClient.getInstance().sendCommandToServer(getContext(SdkController.this).getPackageName(),
                            new ConfigurationChangedCommand());
                }
            }

            @Override
            public void onLowMemory() {
            }
        });
    }

    /**
     * Fails every outstanding pay callback with code -100 and then empties the map. After that, if
     * there is a top activity and the connection is a non-legacy ServiceConnector, it re-shows the
     * assist view, at most five times over the controller's lifetime.
     */
    public void checkPendingOrders() {
        boolean hasActivity;
        if (ActivityStateManager.getInstance().getCurrentActivity() != null) {
            hasActivity = true;
        } else {
            hasActivity = false;
        }
        String s = StringDecryptor.decryptString(new byte[]{}, 155) + hasActivity;
        LOG.i(StringDecryptor.decryptString(new byte[]{}, 250), s);
        try {
            // Each callback receives an OrderResultInfo holding only its map key as transNo.
            for (Map.Entry<String, VivoPayCallback> mapEntry : payCallbacks.entrySet()) {
                String key = mapEntry.getKey();
                VivoPayCallback vivoPayCallback = mapEntry.getValue();
                notifyPayCallback(-100, new OrderResultInfo.Builder().transNo(key).build(), vivoPayCallback);
            }
            // Clearing after the loop, rather than removing inside it, avoids changing the HashMap
            // while its entry set is being iterated.
            payCallbacks.clear();
            BaseConnection baseConnection = loginManager.getConnection();
            if (baseConnection instanceof ServiceConnector
                    && hasActivity && !((ServiceConnector) baseConnection).isLegacyService()
                    && loginRetryCount < 5) {
                loginRetryCount = loginRetryCount + 1;
                LOG.d(XorDecoder.decode(new byte[]{}, 93), XorDecoder.decode(new byte[]{}, 53));
                showAssistViewIfNeeded(XorDecoder.decode(new byte[]{}, 124));
            }
        } catch (Exception exception) {
            String s1 = StringDecryptor.decryptString(new byte[]{}, 160) + exception;
            LOG.e(XorDecoder.decode(new byte[]{}, 222), s1);
        }
    }

    /**
     * Drops the context. Afterwards checkReadyState throws and most entry points return early,
     * while init2's guard sees null and lets initialization run again.
     */
    public void releaseContext() {
        context = null;
    }


    /**
     * synchronized makes the lazy creation happen once even when several threads call it first at
     * the same time.
     */
    public static synchronized SdkController getInstance() {
        if (instance == null) {
            instance = new SdkController();
        }
        return instance;
    }

    public static Activity setActivity(SdkController sdkController, Activity activity) {
        sdkController.activity = activity;
        return activity;
    }

    public static void showProgressOf(SdkController sdkController, Activity activity) {
        sdkController.showProgressDialog(activity);
    }

    public static VivoPayInfo setPayInfo(SdkController sdkController, VivoPayInfo vivoPayInfo) {
        sdkController.payInfo = vivoPayInfo;
        return vivoPayInfo;
    }

    /**
     * Logs and drops the pay callback for one key; an unknown key changes nothing.
     */
    private void removePayCallback(String s) {
        String s1 = XorDecoder.decode(new byte[]{}, 17) + s;
        LOG.d(XorDecoder.decode(new byte[]{}, 52), s1);
        payCallbacks.remove(s);
    }

    /**
     * Chooses how to open the forum from two inputs: whether this package has a cached PluginInfo,
     * and the version code of a fixed package. A cached entry with version 1540 or more uses
     * JumpIndirectCommand, and with 600 to 1539 it uses a link built from a template with the
     * package name substituted in. No entry with 1500 or more uses jump type 2. Everything else,
     * including a cached entry below 600, opens a client activity; for example, no entry with
     * version 1200 takes that last branch.
     */
    private void openForum() {
        int appVersionCode =
         Helpers.getAppVersionCode(context,
                XorDecoder.decode(new byte[]{}, 194));
        boolean forumExist;
        if (PluginCache.getInstance().getEntryForPackage(packageName) != null) {
            forumExist = true;
        } else {
            forumExist = false;
        }
        HashMap<String, String> hashMap;
        if (forumExist && appVersionCode >= 600) {
            if (appVersionCode >= 1540) {
                JumpIndirectCommand jumpIndirectCommand = new JumpIndirectCommand();
                jumpIndirectCommand.setParams(VivoConstants.JumpType.FORUM);
                CommandClient.getInstance().sendCommandToServer(packageName, jumpIndirectCommand);
            } else {
                hashMap = new HashMap<>();
                hashMap.put(XorDecoder.decode(new byte[]{}, 6), StringDecryptor.decryptString(new byte[]{}, 52));
                hashMap.put(StringDecryptor.decryptString(new byte[]{}, 42),
                        StringDecryptor.decryptString(new byte[]{}, 120));
                JumpUtils.jumpTo(getTopActivity(), StringDecryptor.decryptString(new byte[]{}, 229)
                        .replace(StringDecryptor.decryptString(new byte[]{}, 63), packageName), packageName, hashMap);
            }
        } else if (!forumExist && appVersionCode >= 1500) {
            hashMap = new HashMap<>();
            hashMap.put(StringDecryptor.decryptString(new byte[]{}, 241), String.valueOf(true));
            JumpUtils.jumpTo(getTopActivity(), 2, packageName, hashMap);
        } else {
            hashMap = new HashMap<>();
            hashMap.put(StringDecryptor.decryptString(new byte[]{}, 112), String.valueOf(26));
            hashMap.put(XorDecoder.decode(new byte[]{}, 22), String.valueOf(true));
            JumpUtils.jumpToClientActivity(getTopActivity(), XorDecoder.decode(new byte[]{}, 158), context.getPackageName(),
                    hashMap);
        }
    }

    /**
     * Requires cpAgreementNo; the withhold flag makes payOrder build a type 45 jump from
     * buildPayParams. Because the call goes through payWithHoldPay, cpOrderNo must also be
     * present, otherwise the callback gets -1.
     */
    public void payWithHoldFlag(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        if (vivoPayInfo == null || TextUtils.isEmpty(vivoPayInfo.getCpAgreementNo())) {
            notifyPayCallback(-1, OrderResultInfo.fromOrderResultInfo(vivoPayInfo), vivoPayCallback);
            return;
        }
        vivoPayInfo.setWithHoldPay(true);
        payWithHoldPay(activity, vivoPayInfo, vivoPayCallback);
    }

    /**
     * Entry point for connection events. It logs, then stops if SwitchConfig is disabled,
     * reporting the action. Only action 0 (launch) does any work.
     */
    public void connectToServer(int action) {
        if (context != null) {
            String s = XorDecoder.decode(new byte[]{}, 187);
            String s1 = XorDecoder.decode(new byte[]{}, 147);
            String s2 = String.valueOf(loginManager.getConnection());
            String s3 = XorDecoder.decode(new byte[]{}, 28);
            Context context1 = context;
            String s4 = s + action + s1 + s2 + s3 + getAppTypeFor(context1, context1.getPackageName())
                    + XorDecoder.decode(new byte[]{}, 140)
                    + "4771" + XorDecoder.decode(new byte[]{}, 192)
                    + StringDecryptor.decryptString(new byte[]{}, 87) + XorDecoder.decode(new byte[]{}, 204)
                    + context.getPackageName();

            LOG.i(StringDecryptor.decryptString(new byte[]{}, 21),
                    s4);
        }
        // When the switch is off, nothing below runs, so any stored pendingAction stays waiting.
        if (!SwitchConfig.getInstance().isEnabled()) {
            LOG.i(StringDecryptor.decryptString(new byte[]{}, 228), StringDecryptor.decryptString(new byte[]{}, 2));
            SwitchConfig.getInstance().reportError(action);
            return;
        }
        switch (action) {
            // Launch sequence: initialize PluginCache and CommandClient, give CommandClient the
            // current connection, and send the launch and reconnect commands. Then restore any
            // cached login, start the helpers and finally replay the deferred request.
            case 0:
                if (context == null)
                    return;
                PluginCache.getInstance().init(context);
                CommandClient.getInstance().init(context);
                // CommandClient learns the current connection before any command below is sent.
                CommandClient.getInstance().onInvokerChanged(loginManager.getConnection());
                ClientLaunchCommand clientLaunchCommand = new ClientLaunchCommand();
                clientLaunchCommand.setParams(ChannelInfoManager.getInstance().getChannel(),
                        Helpers.formatPackageVersion(context));
                CommandClient.getInstance().sendCommandToServer(context.getPackageName(), clientLaunchCommand);
                CommandClient.getInstance().sendCommandToServer(context.getPackageName(), new ClientReconnectRemoteCommand());
                // Login state is restored only when this package has a cached PluginInfo. If that
                // entry has a parent key and the parent is cached too, the parent's data goes
                // along in the same command.
                PluginInfo pluginInfo = PluginCache.getInstance().getEntryForPackage(context.getPackageName());
                if (pluginInfo != null) {
                    String s6 = XorDecoder.decode(new byte[]{}, 156) + pluginInfo.getOpenId();
                    LOG.d(XorDecoder.decode(new byte[]{}, 226), s6);
                    RestoreLoginStateCommand restoreLoginStateCommand = new RestoreLoginStateCommand();
                    restoreLoginStateCommand.setCommandPrams(pluginInfo);
                    if (pluginInfo.hasParent()) {
                        PluginInfo parentPluginInfo = PluginCache.getInstance().getEntry(pluginInfo.getParentKey());
                        if (parentPluginInfo != null) {
                            String s7 = XorDecoder.decode(new byte[]{}, 21)
                                    + parentPluginInfo.getOpenId();
                            LOG.d(XorDecoder.decode(new byte[]{}, 150), s7);
                            restoreLoginStateCommand.addParentParam(parentPluginInfo);
                        }
                    }
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(), restoreLoginStateCommand);
                }
                secretaryManager.onLaunch();
                ReportUtil.clearCookies(context);
                // SdkConfig runs only for app types 0 and 1.
                if (this.appType == 0 || this.appType == 1)
                    sdkConfig.start();

                // The hook thread is created once and reused on later launches; the try/catch
                // keeps a rejected registration from stopping the rest of the launch.
                if (shutdownThread == null) {
                    shutdownThread = ThreadUtils.sThreadFactory.newThread(new Runnable() {
                        @Override
                        public void run() {
                            LOG.i(StringDecryptor.decryptString(new byte[]{}, 232), XorDecoder.decode(new byte[]{}, 154));
                            hideAssistViewFor(SdkController.this, getPackageName(SdkController.this), 0L,
                                    XorDecoder.decode(new byte[]{}, 254));
                        }
                    });
                }

                try {
                    Runtime.getRuntime().addShutdownHook(shutdownThread);
                } catch (Exception exception) {
                    LOG.e(StringDecryptor.decryptString(new byte[]{}, 21),
                            XorDecoder.decode(new byte[]{}, 25)
                            , exception);
                }

                // Shown at launch; showAssistViewIfNeeded still applies its own state and version
                // checks.
                showAssistViewIfNeeded(StringDecryptor.decryptString(new byte[]{}, 230));
                // Replays the single deferred request. Each branch dismisses the dialog shown when
                // the request was deferred, then calls the original method again, which re-checks
                // readiness and, when ready, resets pendingAction to -1. Only the payOrder and
                // signPay branches clear their saved arguments afterwards.
                if (pendingAction == 0) {
                    dismissProgressDialog(activity);
                    if (activity != null)
                        jumpToLogin(activity);
                } else if (pendingAction == 1) {
                    dismissProgressDialog(activity);
                    if (activity != null && payInfo != null && payCallback != null) {
                        payOrder(activity, payInfo, payCallback);
                        // Clearing does not affect the call just made, because payOrder has
                        // already captured its arguments in the Runnable it posted.
                        activity = null;
                        payInfo = null;
                        payCallback = null;
                    }
                } else if (pendingAction == 2) {
                    dismissProgressDialog(activity);
                    if (activity != null && payInfo != null && payCallback != null)
                        payOrderWithMode(activity, payInfo, payCallback, payMode);
                } else if (pendingAction == 3) {
                    dismissProgressDialog(activity);
                    if (activity != null && rechargeInfo != null && payCallback != null)
                        rechargeCoins(activity, rechargeInfo, payCallback);
                } else if (pendingAction == 4) {
                    dismissProgressDialog(activity);
                    if (activity != null && pendingLoginName != null)
                        registerLogin(activity, pendingLoginName, pendingLoginValue, pendingLoginExtra, pendingLoginExtraTwo);
                } else if (pendingAction == 5) {
                    dismissProgressDialog(activity);
                    if (activity != null && signPayInfo != null && signPayCallback != null) {
                        signPay(activity, signPayInfo, signPayCallback);
                        activity = null;
                        signPayInfo = null;
                        signPayCallback = null;
                    }
                } else if (pendingAction == 6) {
                    // Miss-order setup needs no activity or dialog, and pendingAction stays 6
                    // after it.
                    initMissOrderHelper();
                }
                break;

            default:
                break;
        }
    }


    /**
     * Only logs until initMissOrderHelper has run; a ready flag without a manager throws a
     * RuntimeException. The query runs on the main handler, while the event is reported right away
     * on the calling thread.
     */
    public void sendMissOrderQuery(String s) {
        if (!missOrderReady) {
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 28),
                    XorDecoder.decode(new byte[]{}, 128));
            return;
        }
        if (missOrderManager == null)
            throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 52));

        postToHandler(new Runnable() {
            @Override
            public void run() {
                getMissOrderManager(SdkController.this).queryOrder();
            }
        });

        Context context1 = context;
        String[] stringParams = new String[]{};
        ReportUtil.reportParams(context1, XorDecoder.decode(new byte[]{}, 51), stringParams);
    }

    /**
     * Codes used in this class are 20000 after exit confirmation, 20001 after a lasting activity
     * state 6, and 20002 from notifyServerLogout. App types 0 and 2 only reset PayFlow. Other
     * types send a logout request carrying the code, but only when a cached PluginInfo exists or
     * the fixed package's version is 1500 or more.
     */
    public void onAccountStateChanged(int a) {
        int appType_ = getAppType2();
        if (appType_ != 0 && appType_ != 2) {
            if (context == null)
                return;
            boolean forumExist;
            if (PluginCache.getInstance().getEntryForPackage(context.getPackageName()) != null) {
                forumExist = true;
            } else {
                forumExist = false;
            }
            String s = StringDecryptor.decryptString(new byte[]{}, 120) + a
                    + XorDecoder.decode(new byte[]{}, 179) + forumExist;

            LOG.i(XorDecoder.decode(new byte[]{}, 54), s);
            // Example: version 1400 with no cached entry returns here; version 1400 with a cached
            // entry, or 1600 without one, sends the command.
            if (1500 > Helpers.getAppVersionCode(context, StringDecryptor.decryptString(new byte[]{}, 226)) &&
                    !forumExist) {
                return;
            }
            ClientRequestLogoutCommand clientRequestLogoutCommand = new ClientRequestLogoutCommand();
            clientRequestLogoutCommand.setCommandParams(a);
            CommandClient.getInstance().sendCommandToServer(context.getPackageName(), clientRequestLogoutCommand);
        } else if (secretaryManager != null) {
            secretaryManager.reset();
        }
    }

    /**
     * Returns null before init2 has created the LoginController.
     */
    public BaseConnection getLoginState() {
        if (loginManager == null)
            return null;
        return loginManager.getConnection();
    }

    public Activity getTopActivity() {
        return ActivityStateManager.getInstance().getCurrentActivity();
    }

    /**
     * State 0 counts as ready in checkReadyState, so no refresh is started then; any other state
     * restarts the login connection.
     */
    public void requestLoginRefresh() {
        if (loginManager == null)
            return;
        if (loginManager.getState() == 0) {
            LOG.d(StringDecryptor.decryptString(new byte[]{}, 176)
            , StringDecryptor.decryptString(new byte[]{}, 84));
            return;
        }
        loginManager.start();
    }

    public boolean isSelfCheck() {
        return selfCheck;
    }

    private int getAppType2() {
        return appType;
    }

    /**
     * Readiness is checked without a toast, and PayFlow must also report the secretary as enabled
     * before the command is sent.
     */
    public void showSecretary() {
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (!checkReadyStateOf(SdkController.this, false))
                    return;
                if (!getSecretaryManager(SdkController.this).isSecretaryEnabled())
                    return;
                ShowSecretaryCommand command = new ShowSecretaryCommand();
                CommandClient.getInstance().sendCommandToServer(getPackageName(SdkController.this), command);
            }
        });
    }

    public void notifyServerLogout() {
        onAccountStateChanged(20002);
    }

    public void showAssistViewDefault() {
        showAssistViewIfNeeded(StringDecryptor.decryptString(new byte[]{}, 153));
    }

    public void hideAssistViewDefault() {
        // Reads the context directly, so it must not be called before init2 or after
        // releaseContext.
        hideAssistView(context.getPackageName(), 0L, StringDecryptor.decryptString(new byte[]{}, 54));
    }

    public static VivoExitCallback setExitCallback(SdkController sdkController, VivoExitCallback vivoExitCallback) {
        sdkController.exitCallback = vivoExitCallback;
        return vivoExitCallback;
    }


    public static void logPayInfoOf(SdkController sdkController, VivoPayInfo vivoPayInfo) {
        sdkController.logPayInfo(vivoPayInfo);
    }

    public static void dismissOf(SdkController sdkController, Activity activity) {
        sdkController.dismissProgressDialog(activity);
    }

    public static HashSet setAccountCallbacks(SdkController sdkController, HashSet hashSet) {
        sdkController.accountCallbacks = hashSet;
        return hashSet;
    }

    public static int setPendingAction(SdkController sdkController, int i) {
        sdkController.pendingAction = i;
        return i;
    }

    /**
     * Requires cpOrderNo and marks the order as pushed by the SDK before handing it to payOrder; a
     * null info or empty order number is answered with -1 at once.
     */
    public void payWithHoldPay(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        if (vivoPayInfo == null || TextUtils.isEmpty(vivoPayInfo.getCpOrderNo())) {
            notifyPayCallback(-1, OrderResultInfo.fromOrderResultInfo(vivoPayInfo), vivoPayCallback);
            return;
        }
        vivoPayInfo.setPushBySdk(true);
        payOrder(activity, vivoPayInfo, vivoPayCallback);
        return;
    }

    public static VivoCommunityCallback setCommunityCallback(SdkController sdkController, VivoCommunityCallback vivoCommunityCallback) {
        sdkController.communityCallback = vivoCommunityCallback;
        return vivoCommunityCallback;
    }


    /**
     * isSdkReady shows a toast when not ready, and the request is dropped rather than deferred.
     * PayFlow must also allow cool light, or only a warning is logged.
     */
    public void showCoolLight(int i) {
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (!isSdkReadyFor(SdkController.this))
                    return;
                if (!getSecretaryManager(SdkController.this).isCoolLightEnabled()) {
                    LOG.w(XorDecoder.decode(new byte[]{}, 158), StringDecryptor.decryptString(new byte[]{}, 226));
                    return;
                }
                ShowCoolLightCommand showCoolLightCommand = new ShowCoolLightCommand();
                showCoolLightCommand.setLevel(i);
                CommandClient.getInstance().sendCommandToServer(getContext(SdkController.this).getPackageName(), showCoolLightCommand);
            }
        });
    }

    /**
     * When ready, it refreshes the channel, clears pendingAction and lets PayFlow.checkLogin veto
     * the request. It then builds parameters from a false flag, the stored pay time and, when
     * AccountPrefs has the flag set for this package, an extra true entry, reports the event and
     * sends jump type 2. When not ready, the request is saved as pendingAction 0 for
     * connectToServer.
     */
    public void jumpToLogin(final Activity activity) {
        if (activity == null)
            return;
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (isSdkReadyFor(SdkController.this)) {
                    ChannelInfoManager.getInstance().refreshChannel();
                    setPendingAction(SdkController.this, -1);
                    if (!getSecretaryManager(SdkController.this).checkLogin(activity, getAppTypeOf(SdkController.this)))
                        return;
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put(XorDecoder.decode(new byte[]{}, 205),
                            String.valueOf(false));
                    String payTime = ChannelStore.getInstance(getContext(SdkController.this)).getPayTime();
                    hashMap.put(StringDecryptor.decryptString(new byte[]{}, 59), payTime);
                    if (AccountPrefs.getInstance(activity).isFlagSet(activity.getPackageName(), false)) {
                        LOG.i(XorDecoder.decode(new byte[]{}, 101),
                                StringDecryptor.decryptString(new byte[]{}, 237));
                        hashMap.put(StringDecryptor.decryptString(new byte[]{}, 160), String.valueOf(true));
                    }

                    Context context1 = getContext(SdkController.this);
                    String[] stringParams = new String[]{};
                    ReportUtil.reportParams(context1, StringDecryptor.decryptString(new byte[]{}, 150), stringParams);
                    JumpCommand jumpCommand = new JumpCommand(activity, 2, hashMap);
                    CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), jumpCommand);
                } else {
                    setPendingAction(SdkController.this, 0);
                    setActivity(SdkController.this, activity);
                    showProgressOf(SdkController.this, activity);
                    LOG.i(StringDecryptor.decryptString(new byte[]{}, 122), StringDecryptor.decryptString(new byte[]{}, 151));
                    return;
                }
            }
        });
        return;
    }

    /**
     * Counts are dropped with an error log until registerSecretary has run; they go to the handler
     * saved by registerSecretaryHandler.
     */
    public void notifySecretaryMessageCount(int i) {
        if (!secretaryRegistered) {
            LOG.e(XorDecoder.decode(new byte[]{}, 103), StringDecryptor.decryptString(new byte[]{}, 133));
            return;
        }
        secretaryHandler.onMessageCountChanged(i);
        return;
    }

    public static Map getPayParams(SdkController sdkController, VivoPayInfo vivoPayInfo) {
        return sdkController.buildPayParams(vivoPayInfo);
    }

    public void payWithCallback(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        payWithHoldPay(activity, vivoPayInfo, vivoPayCallback);
    }

    /**
     * Completes an exit started by exitApp: account state 20000 is sent before the game's
     * onExitConfirm, and the callback is cleared so it fires once. PayFlow is reset even when no
     * exit callback was waiting.
     */
    public void onExitConfirmed(String s) {
        String s1 = XorDecoder.decode(new byte[]{}, 49) + s;
        LOG.d(XorDecoder.decode(new byte[]{}, 73), s1);
        if (exitCallback != null) {
            onAccountStateChanged(20000);
            exitCallback.onExitConfirm();
            exitCallback = null;
        }
        if (secretaryManager != null)
            secretaryManager.reset();

        return;
    }

    public static VivoPayCallback setPayCallback(SdkController sdkController, VivoPayCallback payCallback) {
        sdkController.payCallback = payCallback;
        return payCallback;
    }

    /**
     * Same validation as payWithHoldPay, then the mode-aware payOrderWithMode path with the given
     * mode flag.
     */
    public void payWithRequestCode(Activity activity,
                                   VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback, int i) {
        if (vivoPayInfo == null || TextUtils.isEmpty(vivoPayInfo.getCpOrderNo())) {
            notifyPayCallback(-1, OrderResultInfo.fromOrderResultInfo(vivoPayInfo), vivoPayCallback);
            return;
        }
        vivoPayInfo.setPushBySdk(true);
        payOrderWithMode(activity, vivoPayInfo, vivoPayCallback, i);
        return;
    }


    public static int setPayMode(SdkController sdkController, int i) {
        sdkController.payMode = i;
        return i;
    }

    /**
     * Fills account fields on the passed VivoPayInfo before turning it into parameters. App type 1
     * copies display name, open id and token from this package's cached PluginInfo. App type 2
     * reuses extUid as uid, and any other type only logs. The open id entry put into the map is
     * null unless type 1 found a cached entry.
     */
    private Map<String, String> buildPayParams(VivoPayInfo vivoPayInfo) {
        String openId;
        if (appType == 1) {
            PluginInfo pluginInfo = PluginCache.getInstance().getEntryForPackage(packageName);
            if (pluginInfo != null) {
                openId = pluginInfo.getOpenId();
                vivoPayInfo.setUid(pluginInfo.getDisplayName());
                vivoPayInfo.setExtUid(pluginInfo.getOpenId());
                vivoPayInfo.setToken(pluginInfo.getToken());
            } else {
                openId = null;
            }
        } else {
            if (appType == 2) {
                vivoPayInfo.setUid(vivoPayInfo.getExtUid());
            } else {
                LOG.e(XorDecoder.decode(new byte[]{}, 201), XorDecoder.decode(new byte[]{}, 6));
            }
            openId = null;
        }
        Map<String, String> map = vivoPayInfo.toMapParams();
        map.put(StringDecryptor.decryptString(new byte[]{}, 139), openId);
        return map;
    }

    private String getOwnPackageName() {
        return packageName;
    }

    public static SignPayInfo setSignPayInfo(SdkController sdkController, SignPayInfo signPayInfo) {
        sdkController.signPayInfo = signPayInfo;
        return signPayInfo;
    }

    /**
     * Codes 0 and 1 go to account callbacks as a logout carrying that code; any other code only
     * resets PayFlow. The assist view is hidden either way, which needs a non-null context.
     */
    public void onAccountLogout(int code) {
        String s = StringDecryptor.decryptString(new byte[]{}, 60) + code;
        LOG.i(XorDecoder.decode(new byte[]{}, 17), s);
        if (code != 0 && code != 1) {
            if (secretaryManager != null) {
                secretaryManager.reset();
            }
        } else {
            notifyAccountLoginResult(2, null, code);
        }
        hideAssistView(context.getPackageName(), 0L, XorDecoder.decode(new byte[]{}, 185));
    }

    public static SignPayResultCallback setSignPayCallback(SdkController sdkController, SignPayResultCallback signPayResultCallback) {
        sdkController.signPayCallback = signPayResultCallback;
        return signPayResultCallback;
    }

    /**
     * Post-increment, so the first call returns 0, then 1, 2 and so on; it is not synchronized.
     */
    public static int nextSequence() {
        return sequenceCounter++;
    }

    /**
     * Results without an agreement number are ignored. The error-code string becomes the callback
     * code: "0" gives 0, while an empty or non-numeric string keeps -100. The entry is removed
     * before the callback runs, so a repeated result for the same agreement finds nothing.
     */
    public void notifySignPayResult(String errorCode, String msg, String cpAgreementNo) {
        int code = -100;
        String s3 = StringDecryptor.decryptString(new byte[]{}, 231) + errorCode + XorDecoder.decode(new byte[]{}, 147)
                + msg + StringDecryptor.decryptString(new byte[]{}, 53) + cpAgreementNo;

        LOG.d(XorDecoder.decode(new byte[]{}, 19), s3);
        if (TextUtils.isEmpty(cpAgreementNo)) {
            return;
        } else {
            try {
                if (!TextUtils.isEmpty(errorCode))
                    code = Integer.valueOf(errorCode);
            } catch (NumberFormatException e1) {
                String s5 = e1.toString();
                LOG.i(StringDecryptor.decryptString(new byte[]{}, 159), s5);
            }
            SignPayResultCallback signPayResultCallback = signPayCallbacks.remove(cpAgreementNo);
            if (signPayResultCallback != null)
                signPayResultCallback.onSignPayResult(code, msg);
            return;
        }
    }


    public static VivoRechargeInfo setRechargeInfo(SdkController sdkController, VivoRechargeInfo vivoRechargeInfo) {
        sdkController.rechargeInfo = vivoRechargeInfo;
        return vivoRechargeInfo;
    }

    public String getCurrentAccountId() {
        return AccountPrefs.getInstance(context).getCurrentId();
    }

    public static void hideAssistViewFor(SdkController sdkController, String p1, long p2, String cmdStr) {
        sdkController.hideAssistView(p1, p2, cmdStr);
    }


    /**
     * One-shot: the stored callback is cleared after the first status, so later statuses are
     * dropped until queryVibrateStatus stores another one.
     */
    public void onVibrateStatus(int status) {
        if (vibrateCallback != null) {
            vibrateCallback.onReceivedVibrateStatus(status);
            vibrateCallback = null;
        }
        return;
    }

    public static void showAssistViewIfNeededOf(SdkController sdkController, String src) {
        sdkController.showAssistViewIfNeeded(src);
    }

    public static void hideAssistViewOf(SdkController sdkController, long delay, String src) {
        sdkController.hideAssistViewIfNeeded(delay, src);
    }

    public static boolean checkReadyStateOf(SdkController sdkController, boolean isForceToast) {
        return sdkController.checkReadyState(isForceToast);
    }

    public void clearPluginCallback() {
        pluginCallback = null;
    }

    public static VivoRealNameInfoCallback setRealNameInfoCallback(SdkController sdkController, VivoRealNameInfoCallback vivoRealNameInfoCallback) {
        sdkController.realNameInfoCallback = vivoRealNameInfoCallback;
        return vivoRealNameInfoCallback;
    }

    public static VibrateStatusCallback setVibrateCallback(SdkController sdkController, VibrateStatusCallback vibrateStatusCallback) {
        sdkController.vibrateCallback = vibrateStatusCallback;
        return vibrateStatusCallback;
    }

    /**
     * The ready check used by most entry points; it also shows the user a toast when the
     * connection is not ready.
     */
    private boolean isSdkReady() {
        return checkReadyState(true);
    }

    /**
     * Ignored until initMissOrderHelper has created the manager.
     */
    public void startRegistration(String s) {
        if (missOrderManager == null)
            return;
        missOrderManager.handleOrder(s);
        return;
    }

    /**
     * Runs once per held context; a second call only logs. The Handler is created before the
     * receiver and listeners that post to it. PayFlow and LoginController exist before the login
     * connection is started, and that start is skipped while SwitchConfig is disabled.
     */
    public void init2(Context context_, String appKey, boolean selfCheck_, VivoConfigInfo vivoConfigInfo) {
        if (context != null) {
            LOG.w(XorDecoder.decode(new byte[]{}, 207),
                    StringDecryptor.decryptString(new byte[]{}, 130));
            return;
        }
        // The application context is kept instead of the passed one, so the singleton does not
        // hold on to a caller's activity.
        context = context_.getApplicationContext();
        initialized = true;
        ConfigManager.getInstance().init(context_, appKey, vivoConfigInfo);
        selfCheck = vivoConfigInfo.isSelfCheck();
        appType = vivoConfigInfo.getAppType();
        packageName = context.getPackageName();
        String s2 = XorDecoder.decode(new byte[]{}, 252) + packageName;

        LOG.i(StringDecryptor.decryptString(new byte[]{}, 112), s2);
        handler = new Handler(context.getMainLooper());
        sdkConfig = new SdkConfig(context, appType);
        registerNetworkReceiver();
        secretaryManager = new PayFlow(context);
        loginManager = new LoginController(context, appKey, appType);
        if (SwitchConfig.getInstance().isEnabled()) {
            loginManager.start();
        }
        registerStateListeners();
        return;
    }

    /**
     * Completes an exit started by exitApp with onExitCancel and clears the callback; unlike
     * onExitConfirmed, no account state is sent.
     */
    public void onExitCancelled(String s) {
        String s1 = XorDecoder.decode(new byte[]{}, 6) + s;
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 90), s1);
        if (exitCallback != null) {
            exitCallback.onExitCancel();
            exitCallback = null;
        }
        return;
    }

    private void logPayInfo(VivoPayInfo vivoPayInfo) {
        String s1 = StringDecryptor.decryptString(new byte[]{}, 114) + vivoPayInfo;
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 146), s1);
        return;
    }

    /**
     * Ignored until registerSecretaryHandler has stored a handler.
     */
    public void onSecretaryEnable(boolean enable, int action) {
        if (secretaryHandler == null)
            return;
        secretaryHandler.onSecretaryEnable(enable, action);
        return;
    }

    /**
     * Shows a modal loading dialog that cannot be cancelled while a deferred request waits. After
     * 3 seconds the dialog field is dismissed regardless, and a short toast follows if the login
     * state is still not 0.
     */
    private void showProgressDialog(final Activity uiActivity) {
        // A finishing activity cannot host a dialog, so the request stays deferred without one.
        if (uiActivity == null || uiActivity.isFinishing()) {
            return;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(uiActivity);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(SdkStrings.getString(XorDecoder.decode(new byte[]{}, 134)));
        if (!progressDialog.isShowing())
            progressDialog.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissOf(SdkController.this, uiActivity);
                if (getLoginManager(SdkController.this) != null && getLoginManager(SdkController.this).getState() != 0) {
                    Toast.makeText(getContext(SdkController.this),
                            SdkStrings.getString(StringDecryptor.decryptString(new byte[]{}, 68)), 0).show();
                }
            }
        }, 3000L);
    }

    /**
     * Like showCoolLight, but PayFlow must report vibration enabled; the effect id is passed
     * through unchanged.
     */
    public void startGameVibrate(int i) {
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (!isSdkReadyFor(SdkController.this))
                    return;
                if (!getSecretaryManager(SdkController.this).isVibrateEnabled()) {
                    LOG.w(XorDecoder.decode(new byte[]{}, 94), StringDecryptor.decryptString(new byte[]{}, 28));
                    return;
                }
                GameVibrateCommand gameVibrateCommand = new GameVibrateCommand();
                gameVibrateCommand.setEffectID(i);
                CommandClient.getInstance().sendCommandToServer(getContext(SdkController.this).getPackageName(), gameVibrateCommand);
            }
        });
    }

    /**
     * Same readiness and vibration checks as startGameVibrate before the cancel command is sent.
     */
    public void cancelVibrate() {
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (!isSdkReadyFor(SdkController.this))
                    return;
                if (!getSecretaryManager(SdkController.this).isVibrateEnabled()) {
                    LOG.w(XorDecoder.decode(new byte[]{}, 181), XorDecoder.decode(new byte[]{}, 37));
                    return;
                }
                CancelVibrateCommand cancelVibrateCommand = new CancelVibrateCommand();
                CommandClient.getInstance().sendCommandToServer(getContext(SdkController.this).getPackageName(), cancelVibrateCommand);
            }
        });
    }

    /**
     * Delivers a result to the callback given to sendPluginCommand; it is not cleared here, so
     * clearPluginCallback releases it.
     */
    public void onSecretaryAction(int pluginErrorCode) {
        if (pluginCallback != null) {
            pluginCallback.onResult(pluginErrorCode);
        }
    }

    /**
     * A caller that PayFlow does not treat as the current app is reported and closes the
     * miss-order gate. After the argument checks, a ready SDK sets up the helper at once and keeps
     * any handler registered earlier. Otherwise the new handler replaces the old one and setup is
     * deferred as pendingAction 6.
     */
    public void registerMissOrderHandler(Context context_, MissOrderEventHandler missOrderEventHandler) {
        if (!secretaryManager.isCurrentApp(context_)) {
            Context context_1 = context;
            String[] stringParams = new String[0];
            ReportUtil.reportParams(context_1, XorDecoder.decode(new byte[]{}, 64), stringParams);
            missOrderReady = false;
            LOG.e(XorDecoder.decode(new byte[]{}, 179), XorDecoder.decode(new byte[]{}, 220));
            return;
        }

        if (context == null)
            throw new RuntimeException(XorDecoder.decode(new byte[]{}, 96));
        if (missOrderEventHandler == null)
            throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 253));
        if (isSdkReady()) {
            pendingAction = -1;
            if (missOrderHandler == null) {
                missOrderHandler = missOrderEventHandler;
            }
            initMissOrderHelper();
        } else {
            pendingAction = 6;
            missOrderHandler = missOrderEventHandler;
            LOG.i(XorDecoder.decode(new byte[]{}, 252),
                    StringDecryptor.decryptString(new byte[]{}, 61));
        }
    }

    /**
     * Checks that the list is non-empty and the miss-order helper is ready, then posts the report
     * to the main handler. Separately it joins the entries with a fixed separator placed only
     * between them, so three ids a, b, c give a, separator, b, separator, c. It reports that
     * string with a flag chosen by hasAnyTransNo.
     */
    public void reportUnfinishedOrders(final List<String> list) {
        if (list == null || list.isEmpty()) {
            LOG.e(XorDecoder.decode(new byte[]{}, 10), StringDecryptor.decryptString(new byte[]{}, 97));
            return;
        }
        if (!missOrderReady) {
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 90),
                    XorDecoder.decode(new byte[]{}, 180));
            return;
        }

        if (missOrderManager == null) {
            throw new RuntimeException(XorDecoder.decode(new byte[]{}, 179));
        }
        postToHandler(new Runnable() {
            @Override
            public void run() {
                getMissOrderManager(SdkController.this).reportOrders(list);
            }
        });
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            stringBuilder.append(list.get(i));
            if (i < list.size() - 1) {
                stringBuilder.append(XorDecoder.decode(new byte[]{}, 33));
            }
        }
        boolean transNo = missOrderManager.hasAnyTransNo(list);
        if (!TextUtils.isEmpty(stringBuilder.toString())) {
            ReportUtil.reportParams(context, XorDecoder.decode(new byte[]{}, 109),
                    transNo ? XorDecoder.decode(new byte[]{}, 79) : XorDecoder.decode(new byte[]{}, 114),
                    stringBuilder.toString());
        }
    }

    public void clearGameCallback() {
        gameCallback = null;
    }

    /**
     * Result 1 reaches account callbacks through the default branch of notifyAccountLoginResult,
     * calling onVivoAccountLoginCancel; the source string is reported.
     */
    public void onLoginCancelled(String str) {
        LOG.i(StringDecryptor.decryptString(new byte[]{}, 128),
                XorDecoder.decode(new byte[]{}, 14));
        notifyAccountLoginResult(1, null, -1);
        Context context1 = context;
        String[] stringParams = new String[]{XorDecoder.decode(new byte[]{}, 156), str};

        ReportUtil.reportParams(context1, XorDecoder.decode(new byte[]{}, 2), stringParams);
        return;

    }

    /**
     * The exit callback is stored first so either outcome can find it. A ServiceConnector asking
     * for a direct exit, or any other connection type, confirms at once. Otherwise jump type 31
     * starts the exit flow, and onExitConfirmed or onExitCancelled completes the callback later.
     */
    public void exitApp(final Activity activityCurr, final VivoExitCallback exitCallback_) {
        if (activityCurr == null)
            return;
        postToHandler(new Runnable() {
            @Override
            public void run() {
                setExitCallback(SdkController.this, exitCallback_);
                BaseConnection baseConnection = getLoginManager(SdkController.this).getConnection();
                if (baseConnection instanceof ServiceConnector) {
                    if (((ServiceConnector) baseConnection).shouldExitDirectly()) {
                        getExitCallback(SdkController.this).onExitConfirm();
                        setExitCallback(SdkController.this, null);
                        return;
                    }
                    JumpCommand jumpCommand = new JumpCommand(activityCurr, 31, null);
                    CommandClient.getInstance().sendCommandToServer(activityCurr.getPackageName(), jumpCommand);
                } else {
                    getExitCallback(SdkController.this).onExitConfirm();
                    setExitCallback(SdkController.this, null);
                }
                return;
            }
        });
    }

    /**
     * Reports the status, then calls and clears realNameCallback; callers check it is non-null
     * first, as onRealNameResult does.
     */
    private void notifyRealNameStatus(int status) {
        Context context1 = context;
        String[] stringParams = new String[]{String.valueOf(status)};
        ReportUtil.reportParams(
                context1, StringDecryptor.decryptString(new byte[]{}, 250), stringParams);
        realNameCallback.onRealNameStatus(status);
        realNameCallback = null;
        return;
    }


    /**
     * The add runs on the main handler. The set is created lazily and, being a HashSet, ignores a
     * second add of the same callback object; nothing in this class removes entries.
     */
    public void addAccountCallback(Activity activity, final VivoAccountCallback vivoAccountCallback) {
        if (vivoAccountCallback == null)
            return;
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (getAccountCallbacks(SdkController.this) == null)
                    setAccountCallbacks(SdkController.this, new HashSet<VivoAccountCallback>());

                getAccountCallbacks(SdkController.this).add(vivoAccountCallback);
            }
        });
    }

    /**
     * When ready, the callback is stored. A legacy ServiceConnector gets (false, null, null) at
     * once; otherwise onCommunityResult2 completes it later. When not ready the request is dropped
     * without any callback.
     */
    public void requestCommunity(final VivoCommunityCallback vivoCommunityCallback) {
        if (context == null)
            return;
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (isSdkReadyFor(SdkController.this)) {
                    setCommunityCallback(SdkController.this, vivoCommunityCallback);
                    BaseConnection baseConnection = getLoginManager(SdkController.this).getConnection();
                    if (baseConnection instanceof ServiceConnector
                            && ((ServiceConnector) baseConnection).isLegacyService()) {
                        getCommunityCallback(SdkController.this).onCommunityResult(false, null, null);
                        setCommunityCallback(SdkController.this, null);
                        return;
                    }
                    RequestCommunityCommand requestCommunityCommand = new RequestCommunityCommand();
                    CommandClient.getInstance().
                            sendCommandToServer(getContext(SdkController.this).getPackageName(), requestCommunityCommand);
                }
            }
        });
    }

    public void onCommunityResult2(boolean ret, String code, String msg) {
        if (communityCallback != null) {
            communityCallback.onCommunityResult(ret, code, msg);
            communityCallback = null;
        }
        return;
    }


    /**
     * Dropped silently when the SDK is not ready.
     */
    public void reportRoleInfo(final VivoRoleInfo vivoRoleInfo) {
        if (context == null)
            return;
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (isSdkReadyFor(SdkController.this)) {
                    RoleInfoReportCommand roleInfoReportCommand = new RoleInfoReportCommand();
                    roleInfoReportCommand.setCommandParams(vivoRoleInfo);
                    CommandClient.getInstance().sendCommandToServer(getContext(SdkController.this).getPackageName(), roleInfoReportCommand);
                }
            }
        });
    }

    /**
     * Requests made before the SDK is ready are saved as pendingAction 1. When ready, the
     * second-number and PayFlow checks run, then the callback is registered under the info's
     * callback key and the jump type is chosen. Withhold payments use 45. Without extUid and
     * access open id, versions below 1500 use 27 (units converted, data form 0) and later versions
     * 39. With either identity, type 3 uses buildPayParams.
     */
    public void payOrder(final Activity activity, final VivoPayInfo vivoPayInfo, final VivoPayCallback vivoPayCallback) {
        if (vivoPayInfo == null)
            return;
        if (activity == null)
            return;
        // For app type 2 the plugin name is set synchronously, before the readiness check runs.
        if (appType == 2) {
            PluginCache.getInstance().setPluginName(vivoPayInfo.getExtUid());
        }
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (isSdkReadyFor(SdkController.this)) {
                    setPendingAction(SdkController.this, -1);
                    if (vivoPayInfo.hasSecondNum()) {
                        if (!getSecretaryManager(SdkController.this).checkSecondNum(activity))
                            return;
                    }
                    if (!getSecretaryManager(SdkController.this).checkPay(
                            activity, vivoPayInfo, vivoPayCallback, getAppTypeOf(SdkController.this)))
                        return;
                    triggerReportLoginEvent(SdkController.this);
                    // The callback is registered before the command is sent; the notify methods
                    // look it up by key and remove it.
                    getPayCallbacks(SdkController.this).put(vivoPayInfo.getCallbackKey(), vivoPayCallback);
                    int version = Helpers.getAppVersionCode(getContext(SdkController.this),
                            XorDecoder.decode(new byte[]{}, 187));
                    JumpCommand command = null;
                    if (vivoPayInfo.isWithHoldPay()) {
                        command = new JumpCommand(activity, 45, getPayParams(SdkController.this, vivoPayInfo));
                    } else if (TextUtils.isEmpty(vivoPayInfo.getExtUid()) &&
                            TextUtils.isEmpty(vivoPayInfo.getAccessOpenid())) {
                        // Example: version 1400 with no identity converts units, sets data form 0
                        // and builds type 27, but only on a ServiceConnector connection.
                        if (version < 1500) {
                            vivoPayInfo.unitConvert();
                            BaseConnection baseConnection = getLoginManager(SdkController.this).getConnection();
                            if (baseConnection instanceof ServiceConnector) {
                                ((ServiceConnector) baseConnection).setDataForm(0);
                                command = new JumpCommand(activity, 27, vivoPayInfo.toMapParams());
                            }
                        } else {
                            command = new JumpCommand(activity, 39, vivoPayInfo.toMapParams());
                        }
                    } else {
                        if (version < 1500) {
                            // Data form follows the app type, except that -1 maps to 1; app type 2
                            // gives 2.
                            int dataForm = -1 != getAppTypeOf(SdkController.this) ?
                                    getAppTypeOf(SdkController.this) : 1;
                            BaseConnection baseConnection = getLoginManager(SdkController.this).getConnection();
                            if (baseConnection instanceof ServiceConnector) {
                                ((ServiceConnector) baseConnection).setDataForm(dataForm);
                            }
                        }
                        Map map = getPayParams(SdkController.this, vivoPayInfo);
                        command = new JumpCommand(activity, 3, map);
                    }
                    logPayInfoOf(SdkController.this, vivoPayInfo);
                    CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
                    ReportUtil.reportPayInfo(activity, vivoPayInfo);
                } else {
                    setPendingAction(SdkController.this, 1);
                    setActivity(SdkController.this, activity);
                    setPayInfo(SdkController.this, vivoPayInfo);
                    setPayCallback(SdkController.this, vivoPayCallback);
                    showProgressOf(SdkController.this, activity);
                }
            }
        });
    }

    /**
     * Like payOrder, but the mode flag goes into the parameters and into PayFlow.checkPayWithMode,
     * together with whether extUid is set. Without identity, types 27 and 39 are split at version
     * 1500; with identity, type 40 is used. Deferred requests are saved as pendingAction 2, with
     * the mode kept in payMode.
     */
    public void payOrderWithMode(final Activity activity, final VivoPayInfo vivoPayInfo,
                                 final VivoPayCallback vivoPayCallback, final int payModeFlag) {
        if (vivoPayInfo == null)
            return;
        if (activity == null)
            return;
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (isSdkReadyFor(SdkController.this)) {
                    setPendingAction(SdkController.this, -1);
                    boolean fromPlugin = !TextUtils.isEmpty(vivoPayInfo.getExtUid());
                    if (vivoPayInfo.hasSecondNum()) {
                        if (!getSecretaryManager(SdkController.this).checkSecondNum(activity))
                            return;
                    }
                    if (!getSecretaryManager(SdkController.this).checkPayWithMode(
                            activity, vivoPayInfo, vivoPayCallback,
                            payModeFlag, getAppTypeOf(SdkController.this), fromPlugin))
                        return;
                    triggerReportLoginEvent(SdkController.this);
                    getPayCallbacks(SdkController.this).put(vivoPayInfo.getCallbackKey(), vivoPayCallback);
                    JumpCommand command = null;
                    if (TextUtils.isEmpty(vivoPayInfo.getExtUid()) &&
                            TextUtils.isEmpty(vivoPayInfo.getAccessOpenid())) {
                        int version = Helpers.getAppVersionCode(getContext(SdkController.this),
                                XorDecoder.decode(new byte[]{}, 221));
                        if (version < 1500) {
                            vivoPayInfo.unitConvert();
                            Map<String, String> map = vivoPayInfo.toMapParams();
                            map.put(XorDecoder.decode(new byte[]{}, 117), String.valueOf(payModeFlag));
                            BaseConnection baseConnection = getLoginManager(SdkController.this).getConnection();
                            if (baseConnection instanceof ServiceConnector) {
                                ((ServiceConnector) baseConnection).setDataForm(0);
                                command = new JumpCommand(activity, 27, map);
                            }
                        } else {
                            Map<String, String> map = vivoPayInfo.toMapParams();
                            map.put(StringDecryptor.decryptString(new byte[]{}, 208), String.valueOf(payModeFlag));
                            command = new JumpCommand(activity, 39, map);
                        }
                    } else {
                        BaseConnection baseConnection = getLoginManager(SdkController.this).getConnection();
                        Map map = getPayParams(SdkController.this, vivoPayInfo);
                        map.put(XorDecoder.decode(new byte[]{}, 56),
                                String.valueOf(payModeFlag));
                        // Type 40 is built only for a ServiceConnector connection.
                        if (baseConnection instanceof ServiceConnector) {
                            command = new JumpCommand(activity, 40, map);
                        }
                    }
                    logPayInfoOf(SdkController.this, vivoPayInfo);
                    CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
                    ReportUtil.reportPayInfo(activity, vivoPayInfo);
                } else {
                    setPendingAction(SdkController.this, 2);
                    setActivity(SdkController.this, activity);
                    setPayInfo(SdkController.this, vivoPayInfo);
                    setPayCallback(SdkController.this, vivoPayCallback);
                    setPayMode(SdkController.this, payModeFlag);
                    showProgressOf(SdkController.this, activity);
                }
            }
        });
    }

    /**
     * Without a callback nothing happens, a null info is answered with -3, and a null activity
     * returns without an answer. When ready, a failed info check gives -3 and a PayFlow refusal
     * gives -1. Otherwise the callback is stored under cpAgreementNo, the key notifySignPayResult
     * uses, and jump type 49 is sent.
     */
    public void signPay(final android.app.Activity activity, final SignPayInfo signPayInfo,
                        final SignPayResultCallback signPayResultCallback) {
        if (signPayResultCallback == null)
            return;
        if (signPayInfo == null) {
            signPayResultCallback.onSignPayResult(-3, null);
            return;
        }
        if (activity == null)
            return;
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (isSdkReadyFor(SdkController.this)) {
                    setPendingAction(SdkController.this, -1);
                    if (!signPayInfo.check()) {
                        String s = signPayInfo.toString();
                        LOG.d(StringDecryptor.decryptString(new byte[]{}, 9), s);
                        signPayResultCallback.onSignPayResult(-3, null);
                        return;
                    }

                    if (!getSecretaryManager(SdkController.this).checkSignPay(activity)) {
                        signPayResultCallback.onSignPayResult(-1, null);
                        return;
                    }
                    getSignPayCallbacks(SdkController.this).put(signPayInfo.getCpAgreementNo(), signPayResultCallback);
                    // A missing uid is filled from this package's cached display name when one
                    // exists.
                    if (TextUtils.isEmpty(signPayInfo.getUid())) {
                        PluginInfo pluginInfo = PluginCache.getInstance().getEntryForPackage(getPackageName(SdkController.this));
                        if (pluginInfo != null)
                            signPayInfo.setUid(pluginInfo.getDisplayName());
                    }
                    JumpCommand jumpCommand = new JumpCommand(activity, 49, signPayInfo.toMapParams());
                    CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), jumpCommand);
                } else {
                    setPendingAction(SdkController.this, 5);
                    setActivity(SdkController.this, activity);
                    setSignPayInfo(SdkController.this, signPayInfo);
                    setSignPayCallback(SdkController.this, signPayResultCallback);
                    showProgressOf(SdkController.this, activity);
                }
            }
        });
    }

    /**
     * Each recharge gets a fresh transNo from nextSequence, used as the pay-callback key and
     * carried in the parameters. A fixed package version below 622 is answered with -1 at once and
     * the callback removed; otherwise jump type 13 is sent. Deferred requests are saved as
     * pendingAction 3.
     */
    public void rechargeCoins(final Activity activity, final VivoRechargeInfo vivoRechargeInfo,
                              final VivoPayCallback vivoPayCallback) {
        if (activity == null)
            return;
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (isSdkReadyFor(SdkController.this)) {
                    setPendingAction(SdkController.this, -1);
                    vivoRechargeInfo.setTransNo(String.valueOf(nextSequence()));
                    Map<String, String> map = vivoRechargeInfo.toMapParams();
                    getPayCallbacks(SdkController.this).put(vivoRechargeInfo.getTransNo(), vivoPayCallback);
                    map.put(XorDecoder.decode(new byte[]{}, 8), String.valueOf(true));
                    if (Helpers.getAppVersionCode(activity,
                            StringDecryptor.decryptString(new byte[]{}, 225)) < 622) {
                        String transNo = vivoRechargeInfo.getTransNo();
                        OrderResultInfo orderResultInfo = new OrderResultInfo.Builder().transNo(transNo).build();
                        notifyPayCallback(-1, orderResultInfo, (VivoPayCallback) getPayCallbacks(SdkController.this).get(transNo));
                        getPayCallbacks(SdkController.this).remove(transNo);
                        return;
                    }
                    JumpCommand jumpCommand = new JumpCommand(activity, 13, map);
                    CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), jumpCommand);
                } else {
                    setPendingAction(SdkController.this, 3);
                    setActivity(SdkController.this, activity);
                    setRechargeInfo(SdkController.this, vivoRechargeInfo);
                    setPayCallback(SdkController.this, vivoPayCallback);
                    showProgressOf(SdkController.this, activity);
                }
            }
        });
    }

    /**
     * Both helpers send only when the login state is 0, without a toast; the first argument is the
     * package the command is addressed to.
     */
    private void showAssistView(String s, int i, int j, boolean flag, String tag) {
        if (!checkReadyState(false))
            return;
        ShowAssitViewCommand showAssitViewCommand = new ShowAssitViewCommand();
        showAssitViewCommand.setCommandParams(i, j, flag, tag);
        CommandClient.getInstance().sendCommandToServer(s, showAssitViewCommand);
        return;
    }

    private void hideAssistView(String s, long l, String tag) {
        if (!checkReadyState(false))
            return;
        HideAssitViewCommand hideAssitViewCommand = new HideAssitViewCommand();
        hideAssitViewCommand.setCommandParams(l, tag);
        CommandClient.getInstance().sendCommandToServer(s, hideAssitViewCommand);
        return;
    }

    /**
     * Skips when this package has no cached PluginInfo and either the fixed package's version is
     * below 1500 or initialized is false. For example, no entry with version 1400 logs and
     * returns, while a cached entry passes at any version. It then shows only in activity state 4,
     * at the stored position, treating the view as fullscreen when no top activity is known.
     */
    private void showAssistViewIfNeeded(String tag) {
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 105), XorDecoder.decode(new byte[]{}, 27));
        boolean isRiskApp;
        if (PluginCache.getInstance().getEntryForPackage(context.getPackageName()) != null) {
            isRiskApp = true;
        } else {
            isRiskApp = false;
        }
        boolean versionSkip;
        if (Helpers.getAppVersionCode(context,
                XorDecoder.decode(new byte[]{}, 19)) < 1500) {
            versionSkip = true;
        } else {
            versionSkip = false;
        }
        if (!isRiskApp && (versionSkip || !initialized)) {
            String s2 = StringDecryptor.decryptString(new byte[]{}, 75) + isRiskApp + XorDecoder.decode(new byte[]{}, 0)
                    + versionSkip + StringDecryptor.decryptString(new byte[]{}, 57) + initialized;

            LOG.i(XorDecoder.decode(new byte[]{}, 37), s2);
            return;
        }
        if (ActivityStateManager.getInstance().getState() == 4) {
            if (assistViewPosition == null) {
                assistViewPosition = ChannelStore.getInstance(context).getPosition();
            }
            Activity activity = getTopActivity();
            boolean fullscreen;
            if (activity != null) {
                fullscreen = Helpers.isFullScreen(activity);
            } else {
                fullscreen = true;
            }
            showAssistView(context.getPackageName(), assistViewPosition[0], assistViewPosition[1], fullscreen, tag);
        }
    }

    /**
     * The reverse gate of showAssistViewIfNeeded: hiding is skipped while the state is 4.
     */
    private void hideAssistViewIfNeeded(long l, String tag) {
        String s = XorDecoder.decode(new byte[]{}, 171) + tag;

        LOG.d(XorDecoder.decode(new byte[]{}, 114), s);
        if (ActivityStateManager.getInstance().getState() == 4)
            return;
        hideAssistView(context.getPackageName(), l, tag);
    }

    /**
     * Returns true only for login state 0, and throws when the context is null or belongs to
     * another package. States other than 0 and 2 log a warning with a stack trace, plus a toast
     * when requested. States other than 0, 1 and 2 also schedule a login restart. Example: state 2
     * returns false quietly, state 1 warns without restarting, and state 3 warns and restarts.
     */
    private boolean checkReadyState(boolean flag) {
        if (context == null)
            throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[]{}, 58));
        int state = loginManager.getState();
        boolean flag1 = false;
        if (state != 2 && state != 0) {
            if (flag) {
                Toast.makeText(context,
                        SdkStrings.getString(StringDecryptor.decryptString(new byte[]{}, 108)), 0).show();
            }
            String s = StringDecryptor.decryptString(new byte[]{}, 122) + state;
            // The Throwable only attaches the caller's stack to the warning.
            Throwable throwable = new Throwable();
            LOG.w(StringDecryptor.decryptString(new byte[]{}, 184), s, throwable);
        }
        // isCurrentApp compares against the packageName set in init2.
        if (!isCurrentApp(context)) {
            throw new IllegalArgumentException(XorDecoder.decode(new byte[]{}, 209));
        }
        if (state != 0 && state != 2 && state != 1)
            postToHandler(new Runnable() {
                @Override
                public void run() {
                    String s = XorDecoder.decode(new byte[]{}, 54) + state;
                    LOG.i(StringDecryptor.decryptString(new byte[]{}, 71),
                            s);
                    getLoginManager(SdkController.this).start();
                }
            });
        if (state == 0)
            flag1 = true;
        return flag1;
    }

    /**
     * Before init2 the handler is null and the runnable is dropped unrun, so the posted entry
     * points have no effect then.
     */
    private void postToHandler(Runnable runnable) {
        if (handler != null)
            handler.post(runnable);
        return;
    }

    public void loginAccount(PluginInfo pluginInfo) {
        loginAccountWithCheck(pluginInfo, false, XorDecoder.decode(new byte[]{}, 115));
    }

    /**
     * Sends a login command with the stored open id and the silent flag. A non-silent login also
     * tells account callbacks about result 0 with the given PluginInfo and reports the source; a
     * silent login notifies nobody.
     */
    public void loginAccountWithCheck(PluginInfo pluginInfo, boolean silentLogin, String fromSource) {
        String s6 = XorDecoder.decode(new byte[]{}, 169) + silentLogin;

        LOG.i(XorDecoder.decode(new byte[]{}, 51), s6);
        if (context == null)
            return;
        showAssistViewIfNeeded(XorDecoder.decode(new byte[]{}, 122));
        ClientLoginCommand clientLoginCommand = new ClientLoginCommand();
        clientLoginCommand.setCommandParams(ChannelStore.getInstance(context).getOpenId(), silentLogin);
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), clientLoginCommand);
        if (!silentLogin) {
            notifyAccountLoginResult(0, pluginInfo, -1);
            Context context1 = context;
            String[] strings = new String[]{XorDecoder.decode(new byte[]{}, 219), fromSource};
            ReportUtil.reportParams(context1, StringDecryptor.decryptString(new byte[]{}, 136), strings);
        }
        return;
    }

    /**
     * resultRespond picks the key: the cp order number when true, the transNo otherwise. The
     * callback gets code 0 and the entry is removed.
     */
    public void notifyPayResult(OrderResultInfo orderResultInfo, boolean resultRespond) {
        String s = StringDecryptor.decryptString(new byte[]{}, 182) + orderResultInfo.toString();

        LOG.d(StringDecryptor.decryptString(new byte[]{}, 224), s);
        String orderNum;
        if (resultRespond) {
            orderNum = orderResultInfo.getCpOrderNumber();
        } else {
            orderNum = orderResultInfo.getTransNo();
        }
        notifyPayCallback(0, orderResultInfo, payCallbacks.get(orderNum));
        removePayCallback(orderNum);
        return;
    }

    /**
     * The callback gets the parsed code string, or -100 when it is empty or not a number; "-1"
     * gives -1. The entry is removed even when no callback was found.
     */
    public void notifyPayResultWithCode(OrderResultInfo orderResultInfo, String s1, boolean flag) {
        String s3 = XorDecoder.decode(new byte[]{}, 127) + orderResultInfo.toString()
                + XorDecoder.decode(new byte[]{}, 118) + s1;

        LOG.d(StringDecryptor.decryptString(new byte[]{}, 187), s3);
        String orderNum;
        if (flag) {
            orderNum = orderResultInfo.getCpOrderNumber();
        } else {
            orderNum = orderResultInfo.getTransNo();
        }
        VivoPayCallback vivoPayCallback = payCallbacks.get(orderNum);
        if (vivoPayCallback != null) {
            int code = -100;
            try {
                if (!TextUtils.isEmpty(s1)) {
                    code = Integer.valueOf(s1);
                }
            } catch (NumberFormatException e1) {
                String s5 = e1.toString();
                LOG.i(XorDecoder.decode(new byte[]{}, 192), s5);
            }
            notifyPayCallback(code, orderResultInfo, vivoPayCallback);
        }
        removePayCallback(orderNum);
        return;
    }

    /**
     * The callback always gets -1; the cancelled flag is only logged.
     */
    public void notifyPayCancelled(OrderResultInfo orderResultInfo, boolean cancelled, boolean resultRespond) {
        String s2 = XorDecoder.decode(new byte[]{}, 132) + orderResultInfo.toString()
                + StringDecryptor.decryptString(new byte[]{}, 200) + cancelled;

        LOG.d(StringDecryptor.decryptString(new byte[]{}, 94), s2);
        String orderNum;
        if (resultRespond) {
            orderNum = orderResultInfo.getCpOrderNumber();
        } else {
            orderNum = orderResultInfo.getTransNo();
        }
        notifyPayCallback(-1, orderResultInfo, payCallbacks.get(orderNum));
        removePayCallback(orderNum);
        return;
    }

    /**
     * Updates memory and ChannelStore, so later showAssistViewIfNeeded calls use the new position.
     */
    public void setAssistViewPosition(int i, int j) {
        if (assistViewPosition == null)
            assistViewPosition = new int[2];
        assistViewPosition[0] = i;
        assistViewPosition[1] = j;
        ChannelStore.getInstance(context).setPosition(i, j);
        return;
    }

    public void setSecretaryState(int i, boolean flag) {
        secretaryManager.setState(i, flag);
    }

    public void setSecretaryPosition(boolean left, boolean relToEdge, int value) {
        secretaryManager.setPosition(left, relToEdge, value);
        return;
    }

    /**
     * Returns early when no callback is waiting. Boolean.parseBoolean ignores case, so "true" or
     * "TRUE" gives status 1, and null or any other text gives 2.
     */
    public void onRealNameResult(String errorCode, String contentResult) {
        String s2 = StringDecryptor.decryptString(new byte[]{}, 56) + errorCode
                + XorDecoder.decode(new byte[]{}, 214) + contentResult;
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 80), s2);
        if (realNameCallback == null)
            return;
        if (contentResult != null) {
            if (Boolean.parseBoolean(contentResult)) {
                notifyRealNameStatus(1);
                return;
            }
            notifyRealNameStatus(2);
            return;
        } else {
            notifyRealNameStatus(2);
            return;
        }
    }

    /**
     * A null result info or callback skips both the callback and the report; the report carries
     * the code and transNo.
     */
    public void notifyPayCallback(int retCode, OrderResultInfo orderResultInfo, VivoPayCallback vivoPayCallback) {
        if (orderResultInfo == null)
            return;
        if (vivoPayCallback == null)
            return;
        vivoPayCallback.onVivoPayResult(retCode, orderResultInfo);
        Context context1 = context;
        String[] stringParams = new String[]{null, String.valueOf(retCode), orderResultInfo.getTransNo()};
        ReportUtil.reportParams(context1, StringDecryptor.decryptString(new byte[]{}, 86), stringParams);
        return;
    }

    /**
     * Saves a login boolean that is true only for result 0 with a PluginInfo, and stores the
     * display name as the open id. Each registered account callback is then told: 0 login, 2
     * logout with the code, anything else cancel.
     */
    private void notifyAccountLoginResult(int result, PluginInfo pluginInfo, int errorCode) {
        if (context != null) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            boolean isLogin;
            if (result == 0 && pluginInfo != null) {
                isLogin = true;
            } else {
                isLogin = false;
            }
            sharedPreferences.edit().putBoolean(StringDecryptor.decryptString(new byte[]{}, 10), isLogin).commit();
            if (pluginInfo != null) {
                ChannelStore.getInstance(context).setOpenId(pluginInfo.getDisplayName());
            }
        }
        if (accountCallbacks != null) {
            for (VivoAccountCallback account : accountCallbacks) {
                if (account == null) {
                    continue;
                }
                String s1 = StringDecryptor.decryptString(new byte[]{}, 207) + account.toString();

                LOG.d(XorDecoder.decode(new byte[]{}, 240), s1);
                switch (result) {
                    case 0:
                        // The auth token is preferred and an empty one falls back to the access
                        // token; the user name is masked by PhoneMasker before it is passed on.
                        String s3 = pluginInfo.getAuthToken();
                        if (TextUtils.isEmpty(s3)) {
                            LOG.i(StringDecryptor.decryptString(new byte[]{}, 73),
                                    StringDecryptor.decryptString(new byte[]{}, 231));
                            s3 = pluginInfo.getAccessToken();
                        }
                        account.onVivoAccountLogin(PhoneMasker.maskNumber(pluginInfo.getUserName()),
                                pluginInfo.getOpenId(), s3);

                        // This sits inside the loop, so PayManager is told once per registered
                        // callback.
                        com.vivo.unionsdk.pay.PayManager.getInstance().onLogin(pluginInfo);
                        break;
                    case 2:
                        account.onVivoAccountLogout(errorCode);
                        break;
                    default:
                        account.onVivoAccountLoginCancel();
                        break;
                }
            }
        }
    }

    /**
     * The own package gets the local appType; any other package gets the type CommandServer holds
     * for it.
     */
    public static int getAppTypeFor(Context context_, String pkgName) {
        if (isCurrentApp(context_)) {
            return getInstance().getAppType2();
        }
        return CommandServer.getInstance(context_).getAppType(pkgName);
    }

    /**
     * Returns false until init2 has set packageName.
     */
    private static boolean isCurrentApp(Context context_) {
        String s = getInstance().getOwnPackageName();
        return !TextUtils.isEmpty(s) && s.equals(context_.getPackageName());
    }

    /**
     * Dropped silently when not ready. Versions 1 to 639 of the fixed package are answered with
     * failure at once. A version of 0 or below, or 640 and up, sends the query, which
     * onRealNameInfoResult answers.
     */
    public void queryRealNameInfo(Activity activity, final VivoRealNameInfoCallback vivoRealNameInfoCallback) {
        if (activity == null) {
            return;
        }
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (!isSdkReadyFor(SdkController.this))
                    return;
                setRealNameInfoCallback(SdkController.this, vivoRealNameInfoCallback);
                int version = Helpers.getAppVersionCode(activity,
                        StringDecryptor.decryptString(new byte[]{}, 49));
                if (version > 0 && version < 640) {
                    if (getRealNameInfoCallback(SdkController.this) != null) {
                        getRealNameInfoCallback(SdkController.this).onGetRealNameInfoFailed();
                        setRealNameInfoCallback(SdkController.this, null);
                    }
                } else {
                    GetRealNameInfoCommand getRealNameInfoCommand = new GetRealNameInfoCommand();
                    CommandClient.getInstance().
                            sendCommandToServer(activity.getPackageName(), getRealNameInfoCommand);
                }
            }
        });
    }

    /**
     * errorCode -1 means failure; any other code goes to onGetRealNameInfoSucc with the result.
     * The callback is cleared after one answer.
     */
    public void onRealNameInfoResult(boolean result, int errorCode) {
        if (realNameInfoCallback != null) {
            if (errorCode == -1) {
                realNameInfoCallback.onGetRealNameInfoFailed();
            } else {
                realNameInfoCallback.onGetRealNameInfoSucc(result, errorCode);
            }
            realNameInfoCallback = null;
            return;
        }
    }


    /**
     * Dropped when not ready. For a fixed package version of 640 or below, the callback answers at
     * once with a fixed status and an empty message. Otherwise it is stored by transNo until
     * onCallbackResult arrives, and reusing a transNo replaces the earlier callback.
     */
    public void callbackVivoCommand(final Context context_, final String transNo, final String params, final VivoCallback vivoCallback) {
        String s2 = StringDecryptor.decryptString(new byte[]{}, 20) + transNo;

        LOG.d(StringDecryptor.decryptString(new byte[]{}, 89), s2);
        if (context_ == null)
            return;
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (!isSdkReadyFor(SdkController.this))
                    return;
                if (Helpers.getAppVersionCode(context_,
                        StringDecryptor.decryptString(new byte[]{}, 85)) <= 640) {
                    vivoCallback.onCallbackResult(transNo, StringDecryptor.decryptString(new byte[]{}, 29), "");
                    return;
                }
                getCallbackMap(SdkController.this).put(transNo, vivoCallback);
                VivoUnionCommand vivoUnionCommand = new VivoUnionCommand();
                vivoUnionCommand.setCommandParams(transNo, params);
                CommandClient.getInstance().sendCommandToServer(context_.getPackageName(), vivoUnionCommand);
            }
        });
    }

    /**
     * The entry is removed whether or not a callback was found.
     */
    public void onCallbackResult(String transNo_, String status, String msg) {
        VivoCallback vivoCallback = gameCallbacks.get(transNo_);
        if (vivoCallback != null) {
            vivoCallback.onCallbackResult(transNo_, status, msg);
        }
        gameCallbacks.remove(transNo_);
        return;
    }

    /**
     * Dismisses whatever dialog the field holds; the activity argument only guards against a null
     * or finishing activity.
     */
    private void dismissProgressDialog(Activity activity) {
        if (activity == null)
            return;
        if (activity.isFinishing())
            return;
        if (progressDialog != null)
            progressDialog.dismiss();

        return;
    }

    /**
     * Unlike most entry points, readiness is checked right away on the calling thread, with a
     * toast. When ready, the account is registered in PluginCache and sent to the server on the
     * main handler. Otherwise the arguments are saved as pendingAction 4.
     */
    public void registerLogin(Activity activity, final String pkgName, final String openId,
                              final String prematchFlag, final String extraInfo) {
        if (context == null)
            return;
        if (checkReadyState(true)) {
            pendingAction = -1;
            final PluginInfo pluginInfo = new PluginInfo();
            pluginInfo.setPkgName(pkgName);
            pluginInfo.setOpenId(openId);
            pluginInfo.setPrematchFlag(prematchFlag);
            pluginInfo.setExtraInfo(extraInfo);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PluginCache.getInstance().register(
                            getContext(SdkController.this).getPackageName(), pluginInfo, null);
                    RegisterLoginCommand registerLoginCommand = new RegisterLoginCommand();
                    registerLoginCommand.setCommandParams(pkgName, openId, prematchFlag, extraInfo);
                    CommandClient.getInstance().
                            sendCommandToServer(getContext(SdkController.this).getPackageName(), registerLoginCommand);
                }
            });
        } else {
            pendingAction = 4;
            showProgressDialog(activity);
            pendingLoginName = pkgName;
            this.activity = activity;
            pendingLoginValue = openId;
            pendingLoginExtra = prematchFlag;
            pendingLoginExtraTwo = extraInfo;
        }
        return;
    }

    /**
     * A null type or missing context is logged and ignored; only SECRETARY and FORUM do anything.
     */
    public void jumpTo(VivoConstants.JumpType jumpType) {
        if (jumpType == null) {
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 165),
                    XorDecoder.decode(new byte[]{}, 95));
            return;
        }
        if (context == null) {
            LOG.e(XorDecoder.decode(new byte[]{}, 48),
                    XorDecoder.decode(new byte[]{}, 126));
            return;
        }
        switch (jumpType) {
            default:
                break;
            case SECRETARY:
                showSecretary();
                break;

            case FORUM:
                openForum();
                break;
        }
        return;
    }

    /**
     * The handler is stored before the checks so it can receive the outcome. Not ready gives
     * onSecretaryEnable(false, 1), ready but disabled gives (false, 2), and otherwise the
     * secretary is registered.
     */
    public void registerSecretaryHandler(Context context, SecretaryHandler secretaryHandler_) {
        if (secretaryHandler_ == null)
            throw new RuntimeException(StringDecryptor.decryptString(new byte[]{}, 129));
        secretaryHandler = secretaryHandler_;
        if (checkReadyState(false)) {
            if (!secretaryManager.isSecretaryEnabled()) {
                secretaryHandler.onSecretaryEnable(false, 2);
                return;
            }
            registerSecretary();
        } else {
            secretaryHandler.onSecretaryEnable(false, 1);
            return;
        }
    }

    /**
     * The callback is stored first so onVibrateStatus can answer it: 1 when not ready, 2 when
     * vibration is disabled, otherwise the status returned for the query.
     */
    public void queryVibrateStatus(final VibrateStatusCallback vibrateStatusCallback) {
        postToHandler(new Runnable() {
            @Override
            public void run() {
                setVibrateCallback(SdkController.this, vibrateStatusCallback);
                if (!isSdkReadyFor(SdkController.this)) {
                    onVibrateStatus(1);
                    return;
                }
                if (!getSecretaryManager(SdkController.this).isVibrateEnabled()) {
                    onVibrateStatus(2);
                    return;
                }
                QueryVibrateEnableStatusCommand queryVibrateEnableStatusCommand = new QueryVibrateEnableStatusCommand();
                CommandClient.getInstance().sendCommandToServer(getContext(SdkController.this).getPackageName(), queryVibrateEnableStatusCommand);
                return;
            }
        });
    }

    /**
     * The callback replaces any earlier one and is answered through onSecretaryAction; the command
     * goes through AuthManager to the target named by s1.
     */
    public void sendPluginCommand(BaseCommand baseCommand, ResultCallback pluginErrorCodeCallback, String s1) {
        pluginCallback = pluginErrorCodeCallback;
        AuthManager.getInstance().sendCommand(s1, baseCommand);
    }

    /**
     * The callback replaces any earlier one and is answered through notifyGamePay;
     * clearGameCallback releases it.
     */
    public void sendGameCommand(BaseCommand baseCommand, PayInfoCallback payInfoCallback_, String s1) {
        gameCallback = payInfoCallback_;
        AuthManager.getInstance().sendCommand(s1, baseCommand);
    }

    public void notifyGamePay(VivoPayInfo vivoPayInfo) {
        if (gameCallback != null)
            gameCallback.onPayInfo(vivoPayInfo);
    }

    public void onAccountChanged(String s) {
    }


}
