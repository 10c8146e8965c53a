/*
 * Gathers the device's OAID and VAID advertising ids and caches them in fields of one lazily
 * created shared instance. The getters return a cached id when it is non-empty; otherwise, on a
 * device whose manufacturer matches the decoded strings, they read it through DeviceInfo, and
 * elsewhere they call initIds. initIds tries ProviderInfo on a matching brand, then registers a
 * proxy listener with MdidSdkHelper.InitSdk, then hands idCallback to OaidLoader.load. Those
 * callbacks may write the fields later, so a first getter call can return null and a later one the
 * id. setContext must run before the getters, which pass the stored context on.
 */
package com.vivo.mobilead.device2;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.vivo.mobilead.device.IdentifierCallback;
import com.vivo.mobilead.device.OaidLoader;
import com.vivo.mobilead.identity.vendor.ProviderInfo;
import com.vivo.mobilead.metrics.DeviceInfo;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class DeviceIdProvider {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile DeviceIdProvider instance;
    private String oaid;
    private String vaid;
    /**
     * Set true by idCallback on success and false on failure.
     */
    private boolean idLoaded;
    /**
     * -1 means not queried yet; queryVivoType only yields 0, 1 or 2.
     */
    private int vivoType = -1;
    private Context context;
    /**
     * Set on the first initIds call and never cleared, so later calls return at once.
     */
    private volatile boolean initStarted = false; // 初始化开始标志
    /**
     * On success this overwrites oaid, so whichever of this and the MdidSdkHelper listener reports
     * last decides the cached value.
     */
    private IdentifierCallback idCallback = new IdentifierCallback() {
        @Override
        public void onSuccess(String oaid) {
            idLoaded = true;
            DeviceIdProvider.this.setOaid(oaid);
        }

        @Override
        public void onFailure(Exception e) {
            idLoaded = false;
        }
    };

    private DeviceIdProvider() {
    }

    /**
     * Case-insensitive match of Build.BRAND against a decoded string.
     */
    private static boolean isTargetBrand() {
        String brand = Build.BRAND;
        return StringDecryptor.decryptString(new byte[] {}, 20).equalsIgnoreCase(brand);
    }


    /**
     * A null or empty manufacturer gives false; otherwise the lowercased name must contain one
     * decoded string or start with another.
     */
    private static boolean isTargetManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        if (TextUtils.isEmpty(manufacturer)) {
            return false;
        }

        return manufacturer.toLowerCase().contains(XorDecoder.decode(new byte[] {}, 9)) || manufacturer.toLowerCase().startsWith(XorDecoder.decode(new byte[] {}, 42));
    }
    /**
     * The result is cached only on a matching manufacturer; elsewhere the field stays -1 and each
     * call checks again.
     */
    public int getVivoType() {
        // 检查是否已经查询过 vivoType
        if (vivoType == -1) {
            if (isTargetManufacturer()) {
                vivoType = queryVivoType(context);
            }
        }

        return vivoType;
    }

    public String getVaid() {
        // Null or empty both trigger a lookup, so an empty VAID from a source is fetched again on
        // the next call.
        if (TextUtils.isEmpty(vaid)) {
            if (isTargetManufacturer()) {
                vaid = DeviceInfo.getVaid(context);
            } else {
                // initIds only starts asynchronous work, so this call returns the current vaid,
                // which may still be null.
                initIds(context);
            }
        }
        return vaid;
    }

    private String setVaid(String vaid) {
        this.vaid = vaid;
        return vaid;
    }


    public void initIds(Context context) {
        // 如果已经初始化过了，就直接返回
        if (initStarted) {
            return;
        }
        try {
            // Set before the checks below, so the early returns also count as a finished start.
            initStarted = true;
            // On API level 23 no source is queried, and the ids remain whatever they were.
            if (Build.VERSION.SDK_INT == 23) {
                return;
            }

            // ProviderInfo is read only if the decoded class loads; any failure is swallowed. A
            // non-empty result skips both the SDK and OaidLoader.
            if (isTargetBrand()) {
                try {
                    Class.forName(XorDecoder.decode(new byte[] {}, 198));
                    oaid = ProviderInfo.getOaid(context);
                } catch (Throwable e) {
                }

                if (!TextUtils.isEmpty(oaid)) {
                    return;
                }
            }

            try {
                // 确认所需的类存在后再初始化 MSA SDK
                Class.forName(XorDecoder.decode(new byte[] {}, 222));
                Class.forName(StringDecryptor.decryptString(new byte[] {}, 7));
                Class.forName(StringDecryptor.decryptString(new byte[] {}, 81));
                // A dynamic proxy answers every listener method, whatever its signature, by
                // looking only at the argument count.
                MdidSdkHelper.InitSdk(context, true, (IIdentifierListener) Proxy.newProxyInstance(IIdentifierListener.class.getClassLoader(), new Class[] { IIdentifierListener.class }, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // 处理结果回调
                        if (args != null) {
                            // With one argument the supplier is that argument; with two it is the
                            // second; any other count is ignored. Returning null suits void
                            // callbacks.
                            if (args.length == 1) { // 只传递一个参数
                                handleIdentifiers(args[0]);
                            } else if (args.length == 2) { // 传递两个参数
                                handleIdentifiers(args[1]);
                            }
                        }
                        return null;
                    }

                    private void handleIdentifiers(Object idSupplier) {
                        // Non-IdSupplier arguments are ignored; if getVAID throws after getOAID
                        // succeeded, oaid is updated while vaid is not.
                        if (idSupplier instanceof IdSupplier) {
                            IdSupplier supplier = (IdSupplier) idSupplier;
                            try {
                                setOaid(supplier.getOAID());
                                setVaid(supplier.getVAID());
                            } catch (Throwable t) {

                            }
                        }
                    }
                }));
            } catch (Throwable e) {
                com.vivo.mobilead.util.VADLog.e(XorDecoder.decode(new byte[] {}, 193), StringDecryptor.decryptString(new byte[] {}, 128));
            }

            // Runs whether or not the SDK registration succeeded.
            OaidLoader.load(context, idCallback);
        } catch (Exception ignored) {
        }
    }


    // 获取单例实例
    public static DeviceIdProvider getInstance() {
        if (instance == null) {
            synchronized (DeviceIdProvider.class) {
                if (instance == null) {
                    instance = new DeviceIdProvider();
                }
            }
        }
        return instance;
    }

    /**
     * The local defaults to 2 and stays 2 on an exception or on a version matching neither decoded
     * string.
     */
    private int queryVivoType(Context context) {
        int vivoType = 2;
        try {
            String systemVersion = DeviceInfo.getSystemVersion(context);

            // 检查system版本信息
            if (XorDecoder.decode(new byte[] {}, 78).equals(systemVersion)) {
                vivoType = 1;
            } else if (XorDecoder.decode(new byte[] {}, 98).equals(systemVersion)) {
                vivoType = 0;
            }
        } catch (Exception ignored) {
        }

        return vivoType;
    }
    public void setContext(Context appContext) {
        // The given context itself is stored, not its application context; a null argument keeps
        // the previous one.
        if (appContext != null && appContext.getApplicationContext() != null) {
            this.context = appContext;
        }
    }

    private String setOaid(String oaid) {
           this.oaid = oaid;
           return oaid;
       }

    public String getOaid() {
        // Same flow as getVaid, reading DeviceInfo on a matching manufacturer and otherwise
        // starting initIds.
        if( TextUtils.isEmpty(oaid)){
            if(isTargetManufacturer()) {
                oaid = DeviceInfo.getOaid(context);
            }else{
                initIds(context);
            }
        }
        return oaid;
    }

    // ids that the ad requests carry beside the OAID and VAID; nothing in this program fills them yet
    private String waid;
    private String imei;
    private String aaid;
    private String uid;
    private String puuid;
    private String mediaSign;
    private String tValue;
    private String deviceExInfo;

    public String getWaid() {
        return waid;
    }

    public String getImei() {
        return imei;
    }

    public String getAaid() {
        return aaid;
    }

    public String getUid() {
        return uid;
    }

    public String getPuuid() {
        return puuid;
    }

    public String getMediaSign() {
        return mediaSign;
    }

    public String getTValue() {
        return tValue;
    }

    public String getDeviceExInfo() {
        return deviceExInfo;
    }

    /** Whether the person limits what ids may be read (no such setting here). */
    public boolean isUserControlled() {
        return false;
    }

    /**
     * Returns true unconditionally.
     */
    public boolean isAccessAllowed() {
        return true;
    }
}
