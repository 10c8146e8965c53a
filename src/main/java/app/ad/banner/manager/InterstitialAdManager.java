/*
 * Keeps per-manager interstitial state (enabled, ready and mute flags, two float offsets, and a
 * SparseArray of UnifiedVivoInterstitialAd keyed by int), while loading, showing, hiding, closing,
 * timeouts, touch handling and state reporting run in native methods. The public static helpers
 * take the manager as their first argument and either read or write one field or forward straight
 * to one final native method. Code holding only a manager reference can therefore reach both its
 * state and its behavior through these static entry points.
 */
package app.ad.banner.manager;

import android.support.util.xgtgU8lt;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;

import ad.sdk.agent.AdItem;
import ad.sdk.agent.AdContainer;

public class InterstitialAdManager {
   public boolean enabled = true;
   /**
    * Int keys avoid boxing. A lookup of a key that was never put returns null, so every reader
    * must handle an absent ad.
    */
   public SparseArray<UnifiedVivoInterstitialAd> ads = new SparseArray<>();
   /**
    * Both offsets start at zero, so getOffsetX and getOffsetY report no offset until a setter has
    * run.
    */
   public float offsetX = 0.0f;
   public float offsetY = 0.0F;
   /**
    * Starts true, and none of the static helpers here reads or writes it.
    */
   public boolean ready = true;
   public boolean muted = false;

   static {
      // Runs once when the class is first initialized, so it always completes before any static
      // helper or native method of this class can run.
      xgtgU8lt.classes3Init0(42);
   }

   public static void callReleaseAd(InterstitialAdManager manager, AdItem info) {
      manager.releaseAd(info);
   }

   public static String callBuildAdTag(InterstitialAdManager manager, UnifiedVivoInterstitialAd ad, boolean flag,
         AdItem info) {
      return manager.buildAdTag(ad, flag, info);
   }

   public static void callReportState(InterstitialAdManager manager, boolean state, boolean notify, AdItem info) {
      manager.reportState(state, notify, info);
   }

   public static boolean isMuted(InterstitialAdManager manager) {
      return manager.muted;
   }

   /**
    * Returns the value just stored, not the previous one. For example, setOffsetY(m, 2.5f) yields
    * 2.5f and leaves m.offsetY at 2.5f, so a caller can assign and use the value in one
    * expression.
    */
   public static float setOffsetY(InterstitialAdManager manager, float value) {
      manager.offsetY = value;
      return value;
   }

   public static float getOffsetX(InterstitialAdManager manager) {
      return manager.offsetX;
   }

   public static void callDispatchTouch(InterstitialAdManager manager, AdItem info, MotionEvent event,
         boolean intercept) {
      manager.dispatchTouch(info, event, intercept);
   }

   public static float getOffsetY(InterstitialAdManager manager) {
      return manager.offsetY;
   }

   /**
    * Same contract as the offset setters: setMutedFlag(m, true) stores true and returns true.
    */
   public static boolean setMutedFlag(InterstitialAdManager manager, boolean value) {
      manager.muted = value;
      return value;
   }

   public static void callCancelTimeout(InterstitialAdManager manager, AdItem info) {
      manager.cancelTimeout(info);
   }

   public static boolean isEnabled(InterstitialAdManager manager) {
      return manager.enabled;
   }

   public static float setOffsetX(InterstitialAdManager manager, float value) {
      manager.offsetX = value;
      return value;
   }

   public static void callScheduleTimeout(InterstitialAdManager manager, AdItem info) {
      manager.scheduleTimeout(info);
   }

   public static void callCheckAdState(InterstitialAdManager manager, boolean success, String type, String code,
         String message) {
      manager.checkAdState(success, type, code, message);
   }

   /**
    * Hands out the live array rather than a copy, so caller edits change the manager's own ads.
    * The raw type means callers must cast elements back to UnifiedVivoInterstitialAd.
    */
   public static SparseArray getAds(InterstitialAdManager manager) {
      return manager.ads;
   }

   public static boolean setEnabledFlag(InterstitialAdManager manager, boolean value) {
      manager.enabled = value;
      return value;
   }

   public static boolean callCheckState(InterstitialAdManager manager, AdItem info, boolean flag) {
      return manager.checkState(info, flag);
   }

   public static void callReset(InterstitialAdManager manager) {
      manager.reset();
   }

   public static boolean callIsReady(InterstitialAdManager manager, AdItem info) {
      return manager.isReady(info);
   }

   /**
    * Only loadAd receives an AdContainer besides the AdItem; the other lifecycle calls work from
    * the AdItem alone.
    */
   native public void loadAd(AdItem info, AdContainer host);

   native public void hideAd(AdItem info);

   native public void showAd(AdItem info);

   native public void closeAd(AdItem info);

   /**
    * The final native methods from here down are what the static call helpers forward to. Being
    * final, a subclass cannot change what those helpers reach.
    */
   final native public void dispatchTouch(AdItem info, MotionEvent event, boolean intercept);

   final native public boolean isReady(AdItem info);

   final native public void setMuted(boolean muted);

   final native public void updateState(boolean state);

   final native public void cancelTimeout(AdItem info);

   final native public void scheduleTimeout(AdItem info);

   final native public void offsetView(View view, float x, float y, boolean animate);

   final native public void releaseAd(AdItem info);

   final native public String buildAdTag(UnifiedVivoInterstitialAd ad, boolean flag, AdItem info);

   final native public void checkAdState(boolean success, String type, String code, String message);

   final native public boolean checkState(AdItem info, boolean flag);

   final native public void reportState(boolean state, boolean notify, AdItem info);

   final native public void reset();

}
