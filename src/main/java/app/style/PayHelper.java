package app.style;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.util.PFm5Lgp2X8;
import android.widget.LinearLayout;

import app.ad.base.AppStub;
import app.crypto.strings.StringDecryptor;
import app.model2.RequestOptions;
import app.model2.RequestParams2;
import app.style.OrderInfo.OrderItem;
import com.render.text.core.TextRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps payment, login and lifecycle state. All behavior is native; the static accessors below
 * hand fields to the runnables in this package.
 */
public class PayHelper extends AppStub {
 /**
  * Static, so every PayHelper instance shares these two lists; the static block creates them once.
  */
 public static final List<String> orderKeys;
 public static final List<String> productKeys;
 /**
  * Only the references are final; the map and lists below stay mutable, so callers can add to or
  * clear them.
  */
 public final HashMap<String, Integer> countsByKey;
 public int loginState;
 public final List<TextRenderer> orders;
 public final List<OrderItem> products;
 public final List<TextStyle> resultCallbacks;
 public Runnable loginRunnable;
 public Runnable initRunnable;
 public Runnable startRunnable;
 public Runnable cancelRunnable;
 public Runnable errorRunnable;
 public Runnable successRunnable;
 public Runnable exitRunnable;
 public Runnable closeRunnable;
 public int retryTimes;
 public int currentOrderIndex;
 public String statusText;
 public boolean initialized;
 public boolean paying;
 public boolean certified;
 public PayListener currentListener;
 public List<PayCallback> payCallbacks;
 public int errorCode;
 public String lookupKey;
 public List<PaySubResultCallback> subResultCallbacks;
 public ResultCallback payResultHandler;
 public PayPreferences preferences;
 public ProgressDialog progressDialog;
 public int requestId;

 static {
  // This call runs before the static lists exist; every class here starts its static block the
  // same way, each with its own number.
  PFm5Lgp2X8.classes3Init0(400);
  orderKeys = new ArrayList<>();
  productKeys = new ArrayList<>();
 }

 public PayHelper() {
  this.countsByKey = new HashMap<>();
  this.loginState = 0;
  this.orders = new ArrayList<>();
  this.products = new ArrayList<>();
  this.resultCallbacks = new ArrayList<>();
  this.loginRunnable = null;
  this.initRunnable = null;
  this.startRunnable = null;
  this.cancelRunnable = null;
  this.errorRunnable = null;
  this.successRunnable = null;
  this.exitRunnable = null;
  this.closeRunnable = null;
  this.retryTimes = 0;
  // -1 lies outside any list index, so no entry of orders is selected at construction.
  this.currentOrderIndex = -1;
  this.statusText = "";
  this.initialized = false;
  this.paying = false;
  this.certified = false;
  this.currentListener = null;
  this.payCallbacks = new ArrayList<>();
  this.errorCode = 0;
  // Decoded once per instance from the byte array; getLookupKey returns this value unchanged.
  this.lookupKey = StringDecryptor.decryptString(new byte[]{78, 108, 99, 117, 65,
    50, 52, 80, 89, 81, 66, 110, 65, 110, 65, 61, 10}, 70);
  this.subResultCallbacks = new ArrayList<>();
  // Each helper gets its own handler, and getPayResultHandler exposes it. Its only method is
  // native.
  this.payResultHandler = new ResultCallback() {
   {
    PFm5Lgp2X8.classes3Init0(233);
   }

   @Override
   public native void OOooO0oo(TextStyle style);
  };
  // Starts with prefs null and savedVersion -1; see PayPreferences.
  this.preferences = new PayPreferences();
  this.progressDialog = null;
 }

 public static native PayHelper O0OOOOo0();

 public static native void oo0O0O(LinearLayout layout);

 public native boolean O0O0o0o0();

 public native void O0OOooO(int times);

 public native void O0Oooo();

 public final native void O0o0oO0();

 public native void O0ooo();

 public native void OO0o0o0(PayListener listener);

 public native void OO0o0oo(TextRenderer order);

 public final native void OOO0O0O();

 public native TextRenderer OOO0o(int index);

 public final native boolean OOOOooO0(TextRenderer order);

 public native void OOo0OOO(String sessionId, String productId);

 public native void OOo0o0o0(PayCallback callback);

 public native int OOoOOo(int index);

 public final native Bitmap OOoo0o0(Drawable drawable);

 public final native Bitmap OOooO0oo();

 public native boolean Oo0o0O(int index);

 public native void Oo0o0oo(Runnable runnable);

 public native void Oooo0O0(Runnable runnable);

 public final native void a(Context context);

 public native void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

 public native void activityOnCreate(Activity activity);

 public native void activityOnDestroy(Activity activity);

 public native void activityOnNewIntent(Activity activity, Intent intent);

 public native void activityOnPause(Activity activity);

 public native void activityOnResume(Activity activity);

 public native void activityOnStart(Activity activity);

 public native void addPaySubResultCallback(PaySubResultCallback callback);

 public native void applicationAttachBaseContext(Application application, Context context);

 public native void applicationOnCreate(Application application);

 public native Application getApplication();

 public native int getDefaultPayType();

 public native int getMarketType();

 public native void init(Context context);

 public native boolean isCertificationed();

 public native boolean isExitGame();

 public native boolean isMoreGame();

 public native void o0O0o0(TextStyle style);

 public native void o0OOO0O();

 public native void o0Oooo(TextStyle style);

 public final native boolean o0Ooooo(List<TextRenderer> orders);

 public native void o0o0oOO(TextStyle style);

 public native void o0oO(RequestParams2 params, RequestOptions options);

 public native void o0ooO0OO(Context context);

 public final native int o0ooOOoo();

 public native void o0oooo(int state);

 public final native void oO0O0O0(TextStyle style);

 public native void oO0O0o0();

 public native void oO0OO0(int index);

 public native void oo0o0();

 public native void oo0o0OO();

 public native void oo0o0o(int id);

 public native void oo0oOO(String sessionId, String productId, int price, String orderNumber, String token, String callbackUrl, int amount, int quantity, String description);

 public native String ooO0O0oo(String productId);

 public native void ooOoOO(TextStyle style);

 public native Context oooo0o0();

 public native int ooooo0oo();

 public native boolean openAppraise();

 public native void openCertification(CertificationListener listener);

 public native void openExitGame();

 public native boolean openMarket(String marketName);

 public native void openMoreGame();

 public native void setCCertificationListener(CertificationListener listener);

 public native void setOpenExitGameCallback(Runnable runnable);

 public native void setvivoPrivilegeGame(Runnable runnable);

 /**
  * Each accessor takes the helper explicitly; a null helper throws NullPointerException.
  */
 public static String getLookupKey(PayHelper helper) {
  return helper.lookupKey;
 }

 public static Runnable getStartRunnable(PayHelper helper) {
  return helper.startRunnable;
 }

 /**
  * Lets classes outside PayHelper reach oO0O0O0, which is final and native.
  */
 public static void dispatchCallback(PayHelper helper, TextStyle style) {
  helper.oO0O0O0(style);
 }

 public static Runnable getCancelRunnable(PayHelper helper) {
  return helper.cancelRunnable;
 }

 /**
  * Returns the field itself, not a copy, through a raw List; changes made through it change the
  * helper's list.
  */
 public static List getPayCallbacks(PayHelper helper) {
  return helper.payCallbacks;
 }

 public static Runnable getErrorRunnable(PayHelper helper) {
  return helper.errorRunnable;
 }

 public static Runnable getInitRunnable(PayHelper helper) {
  return helper.initRunnable;
 }

 public static PayListener getCurrentListener(PayHelper helper) {
  return helper.currentListener;
 }

 public static ResultCallback getPayResultHandler(PayHelper helper) {
  return helper.payResultHandler;
 }

 public static Runnable getLoginRunnable(PayHelper helper) {
  return helper.loginRunnable;
 }

 public static Runnable getSuccessRunnable(PayHelper helper) {
  return helper.successRunnable;
 }

 /**
  * Raw List: callers reading TextStyle items need unchecked casts.
  */
 public static List getResultCallbacks(PayHelper helper) {
  return helper.resultCallbacks;
 }
 public interface ResultCallback {
  void OOooO0oo(TextStyle style);
 }
 public interface PayListener {
  void OOoo0o0(TextRenderer order);

  void OOooO0oo(TextStyle result);
 }
 public interface LoginListener {
  void OOooO0oo();

  void OOoo0o0(TextStyle error);
 }
 public interface PayCallback {
  void OOooO0oo(TextStyle result);
 }
 /**
  * Declares no methods, so any class can implement it.
  */
 public interface PaySubResultCallback {
 }
 public interface CertificationListener {
 }

}
