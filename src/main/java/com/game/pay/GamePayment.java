/*
 * Adapts a vivo union SDK payment channel to the AdEvent plugin base. The overridden init, pay,
 * lifecycle and report methods, and every listener and callback body, are declared native, so the
 * Java here holds shared state and wiring. Each GamePayment owns the paying, ready and loginFlag
 * flags, the current DialogConfig order in payResult, a TipDialog, a TaskRunner and a one-thread
 * scheduler. It exposes these, and its private methods, through static methods that take the
 * instance as first argument. Several nested Runnable and callback classes keep that instance in a
 * payment field, while PayInfo reads the order and session string from its enclosing instance when
 * constructed.
 */
package com.game.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.util.xgtgU8lt;

import com.sdk.plugin.base.AdEvent;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;
import app.sdk.channel.common.pay.api.callback.PayCallback;
import app.sdk.bridge.SdkCore;
import app.sdk.core.data.ResultEvent;
import app.sdk.core.data.ResultInfo;
import app.callback.ResultHandler;
import app.account.model.DialogConfig;
import app.account.model.PaySdkHost;
import app.ui.TaskRunner;
import com.galdavik.views.TipDialog;
import app.account.callback.AccountListener;

public class GamePayment extends AdEvent {
    private TipDialog payCallback;
    /**
     * Both flags start false and change only through setPaying and setReady in this class's Java.
     * Each setter returns the value it stores, so a caller can set a flag and test it in one
     * expression.
     */
    private boolean paying;
    private boolean ready;
    /**
     * Both strings are computed once per instance by StringDecoder2 while the object is being
     * built, before the constructor body runs.
     */
    public final String primaryConfig = StringDecoder2.decodeAndDecrypt(new byte[]{}, 160);
    public final String secondaryConfig = StringDecoder2.decodeAndDecrypt(new byte[]{}, 233);
    public final int retryCount = 107;
    public final int maxAttempts = 3;
    private final String localConfig;
    /**
     * This is a boxed Boolean, so getLoginFlag returns an object rather than a primitive. It
     * starts as false, not null.
     */
    private Boolean loginFlag = false;
    /**
     * This starts null. PayInfo's constructor calls getPrice and getName on it, so it must hold
     * the current order before a PayInfo is created, or that constructor throws
     * NullPointerException.
     */
    private DialogConfig payResult = null;
    private int state = 0;
    private TaskRunner eventDispatcher = new TaskRunner();
    /**
     * The pool has a single core thread, so tasks scheduled on it run one after another rather
     * than in parallel. Each GamePayment creates its own pool.
     */
    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    private SdkCore.ResultListener resultListener = new SdkCore.ResultListener() {
        {
            // This instance initializer runs while the field initializer builds the listener,
            // which is during GamePayment construction and before onResult can ever be invoked.
            // The other three anonymous listeners follow the same pattern with their own argument.
            xgtgU8lt.classes3Init0(428);
        }

        @Override
        public native void onResult(int code);
    };
    private AccountListener actionListener = new AccountListener() {
        {
            xgtgU8lt.classes3Init0(32);
        }

        @Override
        public native void onLoginSuccess();

        @Override
        public native void onLoginFailure();
    };
    private VivoPayCallback vivoPayCallback = new VivoPayCallback() {
        {
            xgtgU8lt.classes3Init0(150);
        }

        @Override
        public native void onVivoPayResult(int resultCode, OrderResultInfo orderResultInfo);
    };
    private ResultHandler resultHandler = new ResultHandler() {
        {
            xgtgU8lt.classes3Init0(349);
        }

        @Override
        public native void handle(ResultEvent event, ResultInfo info);
    };

    static {
        // This runs once when the class is initialized, before any GamePayment constructor or
        // listener field initializer executes.
        xgtgU8lt.classes3Init0(315);
    }

    public GamePayment() {
        // localConfig is final and assigned only here. By this point every field initializer
        // above, including the four anonymous listeners, has already run.
        localConfig = StringDecoder.decode(new byte[]{}, 46);
    }

    /**
     * Accessors in this style take the instance explicitly, so callers holding only a GamePayment
     * reference can reach private fields and methods without their visibility being widened.
     */
    public static AccountListener getActionListener(GamePayment payment) {
        return payment.actionListener;
    }

    public static DialogConfig getPayResult(GamePayment payment) {
        return payment.payResult;
    }

    /**
     * This returns whatever the private native o0OOo0O yields. PayInfo calls length() on that
     * result immediately, so a null here surfaces there as a NullPointerException.
     */
    public static String readSessionInfo(GamePayment payment) {
        return payment.o0OOo0O();
    }

    private native void O0ooOo0();

    private native void O0oooooo();

    public static void callOOO0Oo(GamePayment payment) {
        payment.OOO0Oo();
    }

    private native String OO0o0o0(Context context);

    public static boolean isPaying(GamePayment payment) {
        return payment.paying;
    }

    private native String OOO0OOO0();

    private native void OOO0Oo();

    /**
     * The flag is stored, then the same argument is returned unchanged. For example, setReady(p,
     * true) makes isReady(p) true and evaluates to true.
     */
    public static boolean setReady(GamePayment payment, boolean ready) {
        payment.ready = ready;
        return ready;
    }

    public static boolean setPaying(GamePayment payment, boolean paying) {
        payment.paying = paying;
        return paying;
    }

    private native boolean OOooooo(Context context);

    public static void callO0Ooo(GamePayment payment, String value) {
        payment.o0Ooo(value);
    }

    public static boolean isReady(GamePayment payment) {
        return payment.ready;
    }

    public static void callO0OOO(GamePayment payment) {
        payment.o0OOO();
    }

    private native void Oooo();

    public static String callOOO0OOO0(GamePayment payment) {
        return payment.OOO0OOO0();
    }

    public static void callO0ooOo0(GamePayment payment) {
        payment.O0ooOo0();
    }

    private native void o0OOO();

    private native String o0OOo0O();

    public static TipDialog getPayCallback(GamePayment payment) {
        return payment.payCallback;
    }

    private native void o0OoOO();

    private native void o0Ooo(String value);

    private native void o0o0o0();

    public static Boolean getLoginFlag(GamePayment payment) {
        return payment.loginFlag;
    }

    private native void oO0O0o0();

    private native void oO0ooO();

    public static TaskRunner getEventDispatcher(GamePayment payment) {
        return payment.eventDispatcher;
    }

    public static VivoPayCallback getVivoPayCallback(GamePayment payment) {
        return payment.vivoPayCallback;
    }

    /**
     * Both arguments are forwarded unchanged to the private native ooooOOO0.
     */
    public static void dispatchState(GamePayment payment, boolean success, int code) {
        payment.ooooOOO0(success, code);
    }

    public static TipDialog setPayCallback(GamePayment payment, TipDialog dialog) {
        payment.payCallback = dialog;
        return dialog;
    }

    public static void callOooo(GamePayment payment) {
        payment.Oooo();
    }

    private native void ooooOOO0(boolean success, int code);

    public native void OOoOOO(String message, int code);

    @Override
    public native String getFeeInfoFileName();

    @Override
    public native int getPayAttribute();

    @Override
    public native int getPayType();

    @Override
    public native boolean init(Context context);

    @Override
    public native void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);

    @Override
    public native void onNewIntent(Intent intent);

    @Override
    public native void onPause(Activity activity);

    @Override
    public native void onPayFinish(DialogConfig dialogConfig);

    @Override
    public native void onResume(Activity activity);

    @Override
    public native void pay(Activity activity, DialogConfig dialogConfig);

    @Override
    public native void reportUserGameInfo(String userId, String userName,
                                          int isCreateRole,
                                          String roleId, String roleName,
                                          String server, int roleLevel, int vipLevel, String ServiceTime);

    /**
     * This is a non-static inner class, so every PayInfo is bound to the GamePayment that created
     * it. It reaches that instance's state through GamePayment.this and the static accessors.
     */
    public class PayInfo {
        /**
         * dialog is public, starts null and is not assigned anywhere in this class's Java.
         * getDialog returns it as it stands.
         */
        public ProgressDialog dialog;
        /**
         * Field initializers and the instance block below run in textual order before the
         * constructor body. So resolvedValue is resolved first, then classes3Init0 runs, then the
         * constructor.
         */
        public String resolvedValue = PaySdkHost.getInstance().resolve(StringDecoder.decode(new byte[]{}, 222));
        public String resolvedOption;
        public String sessionInfo;
        public String errorMsg;

        {
            xgtgU8lt.classes3Init0(231);
        }

        public PayInfo() {
            PaySdkHost.getInstance().resolve(StringDecoder2.decodeAndDecrypt(new byte[]{}, 190));
            resolvedOption = PaySdkHost.getInstance().resolve(StringDecoder.decode(new byte[]{}, 31));
            sessionInfo = GamePayment.readSessionInfo(GamePayment.this);
            // Session strings of 64 characters or more are cut to their first 60. For example, 70
            // characters become 60, while 63 stay 63, so the stored length never exceeds 63.
            if (sessionInfo.length() >= 64) {
                sessionInfo = sessionInfo.substring(0, 60);
            }
            // The order price is converted to text by the native O0o0OO0 and then parsed as a
            // double. If that text is not numeric, Double.parseDouble throws NumberFormatException
            // and the PayInfo is never completed.
            Double.parseDouble(O0o0OO0(GamePayment.getPayResult(GamePayment.this).getPrice()));
            String priceText = "" + GamePayment.getPayResult(GamePayment.this).getPrice();
            GamePayment.getPayResult(GamePayment.this).getName();
            GamePayment.getPayResult(GamePayment.this).getName();
            this.errorMsg = null;
        }

        public final native String O0o0OO0(int price);

        public native void ooo0o0O0();
    }

    public static ProgressDialog getDialog(PayInfo info) {
        return info.dialog;
    }

    /**
     * Packages one PayInfo and a text string as a Runnable. Both are final and fixed at
     * construction, so the task always acts on the pair it was built with.
     */
    public static class PayInfoTask implements Runnable {
        public final PayInfo info;
        public final String text;

        static {
            xgtgU8lt.classes3Init0(138);
        }

        public PayInfoTask(PayInfo payInfo, String text) {
            this.info = payInfo;
            this.text = text;
        }

        @Override
        public native void run();
    }

    /**
     * Binds a Runnable to one GamePayment through its final payment field. Its static block runs
     * once, when the class is first loaded.
     */
    public static class QueryTask implements Runnable {
        public final GamePayment payment;

        static {
            xgtgU8lt.classes3Init0(123);
        }

        public QueryTask(GamePayment g) {
            this.payment = g;
        }

        @Override
        public native void run();
    }

    public static class PayTask implements Runnable {
        public final GamePayment payment;

        static {
            xgtgU8lt.classes3Init0(203);
        }

        public PayTask(GamePayment gamePayment) {
            this.payment = gamePayment;
        }

        @Override
        public native void run();
    }

    /**
     * The constructor ignores its GamePayment argument and stores nothing, so an InitTask carries
     * no instance reference. ReportTask, CloseTask and ChannelCallback are built the same way.
     */
    public static class InitTask implements Runnable {
        static {
            xgtgU8lt.classes3Init0(52);
        }

        public InitTask(GamePayment gamePayment) {
        }

        @Override
        public native void run();
    }

    public static class ReportTask implements Runnable {
        static {
            xgtgU8lt.classes3Init0(43);
        }

        public ReportTask(GamePayment pluginBase) {
        }

        @Override
        public native void run();
    }

    /**
     * Implements PayCallback for one GamePayment. A success carries three strings, a failure
     * carries an int error code, and a cancel carries no data.
     */
    public static class PayListener implements PayCallback {
        public final GamePayment payment;

        static {
            xgtgU8lt.classes3Init0(659);
        }

        public PayListener(GamePayment g) {
            this.payment = g;
        }

        @Override
        public native void onPaySuccess(String first, String second, String third);

        @Override
        public native void onPayFailure(int errorCode);

        @Override
        public native void onPayCancel();
    }

    public static class ResultTask implements Runnable {
        public final GamePayment payment;

        static {
            xgtgU8lt.classes3Init0(450);
        }

        public ResultTask(GamePayment gamePayment) {
            this.payment = gamePayment;
        }

        @Override
        public native void run();
    }

    public static class CloseTask implements Runnable {
        static {
            xgtgU8lt.classes3Init0(159);
        }

        public CloseTask(GamePayment pluginBase) {
        }

        @Override
        public native void run();

        /**
         * ExitTask is nested inside CloseTask and takes a CloseTask but keeps no reference to it.
         * Its ExitCallback likewise drops the ExitTask it is given.
         */
        public static class ExitTask implements Runnable {
            static {
                xgtgU8lt.classes3Init0(667);
            }

            public ExitTask(CloseTask closeTask) {
            }

            @Override
            public native void run();

            /**
             * Implements VivoExitCallback with one method for a cancelled exit and one for a
             * confirmed exit.
             */
            public static class ExitCallback implements VivoExitCallback {
                static {
                    xgtgU8lt.classes3Init0(612);
                }

                public ExitCallback(ExitTask exitTask) {
                }

                @Override
                public native void onExitCancel();

                @Override
                public native void onExitConfirm();
            }
        }
    }

    /**
     * Implements TaskRunner.TaskCallback, the callback type of the TaskRunner that GamePayment
     * keeps as eventDispatcher. It is bound to one GamePayment through payment.
     */
    public static class ActionListener implements TaskRunner.TaskCallback {
        public final GamePayment payment;

        static {
            xgtgU8lt.classes3Init0(654);
        }

        public ActionListener(GamePayment pluginBase) {
            this.payment = pluginBase;
        }

        @Override
        public native void onComplete();
    }

    public static class LoginTask implements Runnable {
        public final GamePayment payment;

        static {
            xgtgU8lt.classes3Init0(662);
        }

        public LoginTask(GamePayment g) {
            this.payment = g;
        }

        @Override
        public native void run();

        /**
         * This task keeps the LoginTask it was built from, so it reaches the GamePayment only
         * through task.payment.
         */
        public static class LoginRetryTask implements Runnable {
            public final LoginTask task;

            static {
                xgtgU8lt.classes3Init0(235);
            }

            public LoginRetryTask(LoginTask loginTask) {
                this.task = loginTask;
            }

            @Override
            public native void run();
        }
    }

    /**
     * Receives the result of a vivo real-name lookup for one GamePayment. A failure carries no
     * data; a success carries a boolean flag and an int age code.
     */
    public static class RealNameCallback implements VivoRealNameInfoCallback {
        public final GamePayment payment;

        static {
            xgtgU8lt.classes3Init0(475);
        }

        public RealNameCallback(GamePayment pluginBase) {
            this.payment = pluginBase;
        }

        @Override
        public native void onGetRealNameInfoFailed();

        @Override
        public native void onGetRealNameInfoSucc(boolean success, int ageCode);
    }

    /**
     * Receives channel information as a single string. The GamePayment passed to the constructor
     * is not stored.
     */
    public static class ChannelCallback implements ChannelInfoCallback {
        static {
            xgtgU8lt.classes3Init0(45);
        }

        public ChannelCallback(GamePayment pluginBase) {
        }

        @Override
        public native void onReadResult(String callbackResult);
    }
}
