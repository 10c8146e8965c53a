/*
 * Holds one profile of device and app values as public mutable fields: level, app key, channel,
 * user id, versions, user agent, device identifiers, model, brand, OS version and country. A
 * public static instance field sits beside the native getInstance. The native refresh and getters
 * supply device and app details from native code.
 */
package app.sdk.core.model;

import android.support.util.xgtgU8lt;

import app.crypto.codec.StringDecoder2;

public class SdkInfo {
    /**
     * This field is public and not final, so any code can replace or clear the shared instance.
     */
    public static SdkInfo instance;
    /**
     * level starts at 0 and the string fields start as empty strings, not null. Readers can use
     * them without null checks as long as nothing assigns null.
     */
    public int level = 0;
    public String appKey = "";
    public String channel = "";
    public String userId = "";
    public String gameVersion = "";
    public String userAgent = "";
    public String sdkVersion = "";
    public String imei = "";
    public String androidId = "";
    public String model = "";
    public String brand = "";
    public String osVersion = "";
    /**
     * This initializer runs for every new SdkInfo before the constructor body, so each instance
     * computes its own defaultKey.
     */
    public String defaultKey = StringDecoder2.decodeAndDecrypt(new byte[]{}, 3);
    public String country = "";

    // Native method registration for this class.
    static {
        xgtgU8lt.classes3Init0(324);
    }

    public static native SdkInfo getInstance();

    public native void refresh();

    public native String getAppKey();

    public native String getChannel();

    public native String getUserIdValue();

    public native String getAppVersion();

    public native int getVersionCode();

    public native String getSdkVersion();

    public native String getImei();

    public native String getAndroidId();

    public native String getModel();

    public native String getBrandName();

    public native String getBrandTag();

    public native String getDeviceName();

    public native String getOsVersion();

    public native String getLanguage();

    public native String getCountry();

    public native String getTimezone();

    public native String getCarrier();

    public native String getNetworkType();

    public native String getLevelName();

    public native String getResolution();

    public native int getScreenWidth();

    public native String getUserAgent();
}
