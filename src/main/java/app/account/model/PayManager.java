/*
 * Acts as the Java entry point for payments. Every behaviour is declared native: lifecycle
 * forwarding, placing orders, reporting results, market and exit-game prompts, certification and
 * unshipped-order queries. The Java side holds only the instance fields and the ResultCallback
 * interface. The JVM runs the static block on first use of the class, so it always completes
 * before any native method here can run. Every helper class in this package takes a PayManager in
 * its constructor, and most keep it in a final field.
 */
package app.account.model;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.util.xgtgU8lt;

import java.util.HashMap;
import java.util.Map;

import app.callback.QueryResultCallback;
import app.registry.ComponentRegistry;

public class PayManager extends ComponentRegistry {

    private DialogConfig payParams;
    private boolean ready = true;
    /**
     * java.util.HashMap is unsynchronized, so payMaps and tempInfo need outside locking if they
     * are read and written from different threads. payMaps nests a map of string pairs under each
     * string key, the same shape as the (String, HashMap<String,String>) pair that putPayMap
     * takes.
     */
    private HashMap<String, HashMap<String,String>> payMaps = new HashMap();
    private HashMap<String,String> tempInfo = new HashMap<>();
    /**
     * Both start as null, unlike the two maps above, so any reader must check for null first;
     * setUnshippedCallback takes the same ResultCallback type as unshippedCallback.
     */
    private HashMap<String, String> giftParams = null;
    private ResultCallback unshippedCallback = null;

    static {
        xgtgU8lt.classes3Init0(671);
    }

    
    /**
     * Static, so callers reach the instance without constructing one.
     */
    public native static PayManager getInstance();

    public native int getDefaultPayType();
    public native int getPayOperator();

    
    public native void init(Context context);
    
    /**
     * Each lifecycle method takes the Application or Activity of the host callback with the
     * matching name, so callers forward from inside that callback. For example,
     * activityOnActivityResult passes on the requestCode, resultCode and Intent it received
     * unchanged.
     */
    public native void applicationAttachBaseContext(Application application, Context base);
    
    public native void applicationOnCreate(Application application);
    
    public native void activityOnCreate(Activity activity);
    
    public native void activityOnNewIntent(Activity activity, Intent intent);
    
    public native void activityOnResume(Activity activity);
    
    public native void activityOnPause(Activity activity);
    
    public native void activityOnStart(Activity activity);
    
    public native void activityOnDestroy(Activity activity);
    
    public native void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    
    public native void addPayResultCallback(final PaySdkHost.OrderListener callback);
    
    public native void queryAliPaySubResult(String orderId, final QueryResultCallback callback);
    
    public native void queryAliPaySubResult(final QueryResultCallback callback);
    
    public native void addPaySubResultCallback(PaySdkHost.SubResultCallback callback);
    
    /**
     * The overload is picked at compile time by argument types: orderPay("p", "o") reaches the
     * (String, String) form, orderPay("p", 6) the (String, int) form, and orderPay("p", 6, "o")
     * the three-argument form. A bare orderPay(null) does not compile, since both the String form
     * and the Map form accept it.
     */
    public native void orderPay(String productId, String orderId);
    
    public native void orderPay(String productId, int currentAmount);
    
    public native void orderPay(String productId, int currentAmount, String orderId);
    
    public native void orderPay(String productId, int currentAmount, int type, String orderId, String extras);
    
    public native void orderPay(String desc, int type, int amount, String orderId, String sign, int count, String currencyCode, String deviceId, String ssoid, String extra);
    
    public native void orderPay(Map<String, Object> params);
    
    public native void orderPay(int type, HashMap<String, String> params);
    
    public native void orderPay(String provider, int type, int leventUpData, String coId);
    
    public native void orderPay(String coId);
    
    private native void a(String productId, int type, int amount, String orderId, String currencyCode, int count, String ssoid, String extraData, String orderId2, HashMap<String, String> params, boolean zero);
    
    private native String a(Map<String, Object> data, String text, String str1);
    
    private native HashMap<String, String> a(String productId, int amount, int type, String orderId, String currencyCode, int count, String ssoid, String extraData);
    
    public native void TJChargeResult(String provider);
    
    public native void TjPayCharge(HashMap<String, String> params, String orderId, int type, String productId, int amount);
    
    private native void a();
    
    public native void a(String orderId, int status);
    
    /**
     * Returns the same HashMap<String,String> type that the giftParams field holds.
     */
    public native HashMap<String, String> getPayGiftParam(String pkg, boolean isCsj);
    
    public native void setTradeIdListener(PaySdkHost.PayStatusListener listener);
    
    public native void clearOrderTempInfo();
    
    public native void reportPayResult(String orderId, int payType, int amount, int status);
    
    public native void checkAndReportPayOnAccount(String orderId);
    
    public native HashMap<String, String> getOrderTempInfo();
    
    public native void putPayMap(String orderId, HashMap<String, String> params);
    
    public native void setCCertificationListener(PaySdkHost.CertificationListener listener);
    
    public native void setGameExitCallback(Runnable callback);
    
    public native void setOpenExitGameCallback(Runnable callback);
    
    public native void setvivoPrivilegeGame(Runnable callback);
    
    public native boolean openMarket(String packageName);
    
    public native boolean openAppraise();
    
    public native boolean isMoreGame();
    
    public native boolean isExitGame();
    
    public native void openMoreGame();
    
    public native void openExitGame();
    
    public native void openCertification(PaySdkHost.CertificationListener listener);
    
    public native boolean isCertificationed();
    
    public native DialogConfig getPayParams();
    
    public native OrderCache getFeeInfo(int type);
    
    public native OrderCache getDefaultFeeInfo();
    
    public native void checkOrderId(String orderId);
    
    public native String consumeOrderLocked(String orderId);
    
    public native void showPayFailDialog(Context context, DialogConfig config);
    
    public native void showApproveCommonDialog();
    
    /**
     * Of the two forms, only getUnshippedOrderList hands a result straight back to its caller, as
     * a String; the InThread form returns nothing.
     */
    public native void getUnshippedOrderListInThread();
    
    public native String getUnshippedOrderList();
    
    public native void setUnshippedCallback(ResultCallback callback);
    
    /**
     * Callback type for unshipped-order results, carrying an int result code and an order id on
     * each call; ResultCallbackImpl implements it.
     */
    public interface ResultCallback {
        void oO0ooO0(int resultCode, String orderId);
    }
        
    public native int getMarketType();
}
