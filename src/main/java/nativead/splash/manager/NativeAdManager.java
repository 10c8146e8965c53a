/*
 * Tracks ads by integer id in two SparseArrays, one of AdActionRegistry data and one of AdListener
 * views, through native put, get and remove methods. It also holds the current SplashAdView.
 * Showing, dispatching, closing and embedded-ad handling are native. The two static helpers let
 * code outside the class call the private show method and set the splash view field.
 */
package nativead.splash.manager;

import ad.sdk.agent.AdContainer;
import ad.sdk.agent.AdItem;
import app.ads.bridge.view.AdActionRegistry;
import app.ads.bridge.view.AdNativeView;
import app.ad.banner.view.AdListener;
import app.ads.nativead.view.SplashAdView;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.support.util.PFm5Lgp2X8;
import android.util.SparseArray;

import java.util.List;

public class NativeAdManager {
	/**
	 * Computed per instance at construction by decrypting a string. It is public and not final, so
	 * callers can replace it.
	 */
	public String TAG = StringDecryptor.decryptString(new byte[]{}, 152);

	/**
	 * Both maps are keyed by ad id without boxing. SparseArray is not synchronized, so access
	 * should come from one thread at a time.
	 */
	private SparseArray<AdActionRegistry> nativeDataArray = new SparseArray<>();
	private SparseArray<AdListener> nativeViewArray = new SparseArray<>();
	private SplashAdView nativeSplashView;

	static {
		PFm5Lgp2X8.classes2Init0(147);
	}

	/**
	 * A static bridge that forwards straight to the private show method with the same three
	 * arguments.
	 */
	public static void invokeShow(NativeAdManager manager, AdItem data, AdContainer adContainer,
								  AdListener nativeViewListener) {
		manager.show(data, adContainer, nativeViewListener);
	}

	/**
	 * Stores the view and returns the same instance, so a caller can assign it and use it in one
	 * expression.
	 */
	public static SplashAdView setSplashView(NativeAdManager manager, SplashAdView nativeSplashView) {
		manager.nativeSplashView = nativeSplashView;
		return nativeSplashView;
	}

	public native AdListener getBaseNativeViewById(int adId);

	public native void putBaseNativeView(int adId, AdListener nativeViewListener);

	public native void removeBaseNativeView(int adId);

	public native Object getNativeDataById(int adId);

	public native void putNativeData(int adId, Object item);

	public native void removeNativeData(int adId);

	public native void eventCallBack(int opeType, int clickType, Object data);

	public native void closeNativeAdById(int adId);

	public native boolean dispatchNativeAd(AdItem adItem, AdContainer adContainer);

	/**
	 * Two overloads: one builds a listener from a single AdItem and AdNativeView, the other from a
	 * list of each.
	 */
	private native AdListener getMsgViewByOpentype(Context context, AdItem data, AdNativeView mNativeView);

	private native AdListener getMsgViewByOpentype(Context context, List<AdItem> data, List<AdNativeView> nativeDataView);

	private native void show(AdItem data, AdContainer mAdContainer,
							 AdListener nativeViewListener);

	public native void closeNativeAD(String tag);

	public native void showNatSplash(AdActionRegistry actionRegistry);

	private native boolean isHwTemplateType(AdItem data);

	public native boolean openEmbeddedAd(AdActionRegistry actionRegistry,
										 AdContainer mAdContainer);

	public native boolean closeEmbeddedAd(AdItem data);
}
