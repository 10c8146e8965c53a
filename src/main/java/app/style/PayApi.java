/*
 * Payment entry point whose state is six private fields, an enabled flag, a map of string maps, a
 * temporary string map, extra params, the current TextStyle and a ResultCallback, and whose
 * behavior is nearly all native. Every PayApi$ class shown takes a PayApi in its constructor. Host
 * apps pass Activity and Application events in through the activity* and application* methods.
 */
package app.style;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.util.PFm5Lgp2X8;

import app.sdk.pay.callback.SubResultQueryCallback;
import app.ad.base.ComponentRegistry;

import java.util.HashMap;
import java.util.Map;

public class PayApi extends ComponentRegistry {
	/**
	 * Starts true; setEnabled writes it and isEnabled reads it.
	 */
	private boolean enabled = true;
	private HashMap<String, HashMap<String, String>> payMaps = new HashMap();
	/**
	 * Returned as is, not copied, by getOrderTempInfoMap, so edits through that reference change
	 * this map.
	 */
	private HashMap<String, String> orderTempInfo = new HashMap();
	private HashMap<String, String> extraParams = null;
	/**
	 * No initializer, so it is null until a value is stored, e.g. through setPayParams.
	 */
	private TextStyle payParams;
	/**
	 * Null until set, so getUnshippedCallback can return null and callers must check before
	 * invoking it.
	 */
	private ResultCallback unshippedCallback = null;

	// Registers the native methods of this class.
	static {
		PFm5Lgp2X8.classes3Init0(37);
	}

	// Static accessors used by the PayApi$ helper classes.
	public static TextStyle setPayParams(PayApi api, TextStyle payParams) {
		// Returns the value it stores, so setPayParams(api, p) both sets api.payParams to p and
		// evaluates to p; setEnabled follows the same pattern.
		api.payParams = payParams;
		return payParams;
	}

	public static HashMap getOrderTempInfoMap(PayApi api) {
		return api.orderTempInfo;
	}

	public static boolean setEnabled(PayApi api, boolean enabled) {
		api.enabled = enabled;
		return enabled;
	}

	public static ResultCallback getUnshippedCallback(PayApi api) {
		return api.unshippedCallback;
	}

	public static boolean isEnabled(PayApi api) {
		return api.enabled;
	}

	private native String a(Map<String, Object> p0, String p1, String p2);

	private native HashMap<String, String> a(String p0, int p1, int p2, String p3, String p4, int p5, String p6,
			String p7);

	private native void a();

	private native void a(String p0, int p1, int p2, String p3, String p4, int p5, String p6, String p7, String p8,
			HashMap<String, String> p9, boolean p10);

	public static native PayApi getInstance();
	public native void init(Context context);

	/**
	 * First of nine native orderPay overloads; Java chooses among them by static argument types,
	 * so orderPay("x", 2) binds to (String, int) and orderPay("x", "y") to (String, String), and
	 * changing a parameter type can redirect existing calls.
	 */
	public native void orderPay(int groupId, HashMap<String, String> params);

	public native void orderPay(String orderId);
	
	public native void TJChargeResult(String out_trade_no);

	public native void orderPay(String orderId, String extraData);

	public native void orderPay(String orderId, int group_id);

	public native void orderPay(String orderId, int group_id, int itemPosition, String backTrade);

	public native void orderPay(String orderId, int group_id, int itemPosition,
								String backTrade, String paytype);

	/**
	 * Its four trailing String parameters are adjacent, so swapping two still compiles; callers
	 * must keep the declared order.
	 */
	public native void orderPay(String orderId, int group_id, int itemPosition,
								String backTrade, String paytype, int itemCount, String currency, String discount,
								String priceNum, String discountNum);

	public native void orderPay(String orderId, int group_id, String extraData);

	public native void checkAndReportPayOnAccount(String params);
	
	public native void checkOrderId(String params);

	/**
	 * Has a single abstract method, so a lambda can implement it; PayApi$ResultCallbackImpl is one
	 * implementation.
	 */
	public static interface ResultCallback {
		public void OOooO0oo(int type, String msg);
	}

	public native boolean isMoreGame();

	public native void openMoreGame();

	public native void openExitGame();

	public native boolean isExitGame();

	public native boolean openMarket(String url);

	public native void openCertification(PayHelper.CertificationListener listener);

	public native void addPayResultCallback(PayHelper.PayListener listener);

	public native void addPaySubResultCallback(PayHelper.PaySubResultCallback callback);

	public native int getPayOperator();

	public native boolean isCertificationed();

	public native OrderInfo getFeeInfo(int itemPosition);

	public native OrderInfo getDefaultFeeInfo();

	public native void setCCertificationListener(PayHelper.CertificationListener listener);

	public native void putPayMap(String orderId, HashMap<String, String> params);

	public native TextStyle getPayParams();

	public native void a(String orderId, int status);

	public native void queryAliPaySubResult(final SubResultQueryCallback rc);

	public native void queryAliPaySubResult(String orderId, final SubResultQueryCallback rc);

	public native void setTradeIdListener(PayHelper.LoginListener listener);

	public native boolean openAppraise();

	public native HashMap<String, String> getOrderTempInfo();

	public native void clearOrderTempInfo();

	public native String consumeOrderLocked(String orderId);

	public native void setUnshippedCallback(ResultCallback resultCallback);

	/**
	 * Generics are invariant, so a HashMap<String, String> does not match this Map<String, Object>
	 * parameter, and a one-argument call with it does not compile.
	 */
	public native void orderPay(Map<String, Object> params);

	public native void TjPayCharge(HashMap<String, String> params, String p1, int p2, String p3, int p4);

	/**
	 * Each activity* method takes the Activity first, then the arguments of the matching Activity
	 * callback, e.g. requestCode, resultCode and the Intent here.
	 */
	public native void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	public native void activityOnCreate(Activity activity);

	public native void activityOnDestroy(Activity activity);

	public native void activityOnNewIntent(Activity activity, Intent intent);

	public native void activityOnPause(Activity activity);

	public native void activityOnResume(Activity activity);

	public native void activityOnStart(Activity activity);

	public native void applicationAttachBaseContext(Application application, Context context);

	public native void applicationOnCreate(Application application);

	public native int getDefaultPayType();

	public native int getMarketType();

	public native HashMap<String, String> getPayGiftParam(String p0, boolean p1);

	public native String getUnshippedOrderList();

	public native void getUnshippedOrderListInThread();

	public native void reportPayResult(String orderId, int p1, int p2, int p3);

	public native void setGameExitCallback(Runnable callback);

	public native void setOpenExitGameCallback(Runnable callback);

	public native void setvivoPrivilegeGame(Runnable callback);

	public native void showApproveCommonDialog();

	public native void showPayFailDialog(Context context, TextStyle payParams);
}
