/*
 * Supplies an OAID and a VAID device identifier from one process-wide instance, and caches each
 * value in a field once it is obtained. When the manufacturer check passes, getOaid, getVaid and
 * getSupportStatus read through IdentifierFetcher using the stored context. On other devices the
 * two getters fall back to initSdk, which may fill the fields from a vendor provider or from the
 * MdidSdkHelper listener. setContext should run before the getters, because until then they pass a
 * null context.
 */
package com.vivo.mobilead.deviceid;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.vivo.mobilead.device.IdCallback;
import com.vivo.mobilead.device.ListenerRegistry;
import com.vivo.mobilead.provider.IdentifierFetcher;
import com.vivo.mobilead.deviceid.vendor.VendorIdProvider;
import com.vivo.mobilead.util.VADLog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class OaidManager {

    private static volatile OaidManager instance;

    /**
     * -1 means not yet queried. getSupportStatus replaces it with 1, 0 or 2, but only when the
     * manufacturer check passes, so other devices keep -1.
     */
    private int supportStatus = -1;
    /**
     * Records whether idCallback last reported success or failure.
     */
    private boolean callbackSucceeded;

    private Context context;

    private String oaid;

    private String vaid;

    /**
     * volatile so a flag set on one thread is seen by others. It is set before any work, so a call
     * that returns early on API 23 or fails still counts as started.
     */
    private volatile boolean initStarted = false;

    /**
     * Registered at the end of initSdk. A success overwrites oaid; a failure leaves the earlier
     * oaid in place.
     */
    private IdCallback idCallback = new IdCallback() {
        @Override
        public void onSuccess(String id) {
            OaidManager.this.callbackSucceeded = true;
            OaidManager.this.oaid = id;
        }

        @Override
        public void onFailure(Exception e) {
            OaidManager.this.callbackSucceeded = false;
        }
    };

    private OaidManager() {
    }

    /**
     * Double-checked locking. It relies on instance being volatile, so no thread sees a partly
     * built object.
     */
    public static OaidManager getInstance() {
        if (instance == null) {
            synchronized (OaidManager.class) {
                if (instance == null) {
                    instance = new OaidManager();
                }
            }
        }
        return instance;
    }

    private static boolean isManufacturerSupported() {
        String manufacturer = Build.MANUFACTURER;
        if (TextUtils.isEmpty(manufacturer)) {
            return false;
        }
        // Either a substring match or a prefix match on the lowercased name is enough. An empty or
        // null manufacturer has already returned false above.
        return manufacturer.toLowerCase().contains(StringDecoder2.decode(new byte[]{}, 126)) || manufacturer.toLowerCase().startsWith(StringDecoder.decode(new byte[]{}, 147));
    }

    private static boolean isTargetBrand() {
        return StringDecoder2.decode(new byte[]{}, 192).equalsIgnoreCase(Build.BRAND);
    }

    /**
     * One status value maps to 1 and another to 0. Any other value, including null, and any
     * exception map to 2.
     */
    private int querySupportStatus(Context context) {
        int i;
        try {
            String status = IdentifierFetcher.getStatus(context);
            if (StringDecoder.decode(new byte[]{}, 234).equals(status)) {
                i = 1;
            } else {
                i = StringDecoder2.decode(new byte[]{}, 118).equals(status) ? 0 : 2;
            }
            return i;
        } catch (Exception e) {
            return 2;
        }
    }

    public void setContext(Context context) {
        // A context without an application context is ignored, and any earlier context is kept.
        if (context == null || context.getApplicationContext() == null) {
            return;
        }
        this.context = context;
    }

    /**
     * A non-empty cached oaid is returned at once. Otherwise supported manufacturers fetch it
     * synchronously, while others start initSdk, and the returned value can still be null if the
     * listener has not yet filled it.
     */
    public String getOaid() {
        if (TextUtils.isEmpty(this.oaid)) {
            if (isManufacturerSupported()) {
                this.oaid = IdentifierFetcher.getOaid(this.context);
            } else {
                initSdk(this.context);
            }
        }
        return this.oaid;
    }

    public void initSdk(Context context) {
        if (this.initStarted) {
            return;
        }
        try {
            // Set first so that every exit below, including the API 23 return, stops initSdk from
            // running its body again.
            this.initStarted = true;
            // On API level 23 nothing more happens: no vendor lookup, no SDK setup and no callback
            // registration.
            if (Build.VERSION.SDK_INT == 23) {
                return;
            }
            // One brand tries the vendor path first. If the class probe throws, the catch drops
            // through to the SDK path.
            if (isTargetBrand()) {
                try {
                    Class.forName(StringDecoder2.decode(new byte[]{}, 153));
                    this.oaid = VendorIdProvider.getOaid(context);
                } catch (Throwable e) {
                }
                // A non-empty vendor result ends initialization here, so neither the SDK setup nor
                // idCallback is registered.
                if (!TextUtils.isEmpty(this.oaid)) {
                    return;
                }
            }
            // If any of the three class probes throws, InitSdk is not called and only a log line
            // is written. idCallback is still registered below.
            try {
                Class.forName(StringDecoder2.decode(new byte[]{}, 127));
                Class.forName(StringDecoder.decode(new byte[]{}, 113));
                Class.forName(StringDecoder2.decode(new byte[]{}, 68));
                // The listener is a dynamic proxy, so every interface method reaches invoke, which
                // looks for the supplier among the arguments.
                MdidSdkHelper.InitSdk(context, true, (IIdentifierListener) Proxy.newProxyInstance(IIdentifierListener.class.getClassLoader(), new Class[]{IIdentifierListener.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] argv) {
                        if (argv != null) {
                            // The supplier is either the only argument or the second of two.
                            Object idSupplier = null;
                            // A call with any other argument count passes null, which the
                            // instanceof check in readIdentifiers ignores.
                            if (argv.length == 1) {
                                idSupplier = argv[0];
                            } else if (argv.length == 2) {
                                idSupplier = argv[1];
                            }
                            readIdentifiers(idSupplier);
                            return null;
                        }
                        return null;
                    }

                    // If getOAID throws, both fields stay unchanged. If getVAID throws, oaid has
                    // already been replaced.
                    private void readIdentifiers(Object supplier) {
                        if (supplier instanceof IdSupplier) {
                            IdSupplier idSupplier = (IdSupplier) supplier;
                            try {
                                OaidManager.this.oaid = idSupplier.getOAID();
                                OaidManager.this.vaid = idSupplier.getVAID();
                            } catch (Throwable e) {
                            }
                        }
                    }
                }));
            } catch (Throwable th) {
                VADLog.e(StringDecoder.decode(new byte[]{}, 215), StringDecoder.decode(new byte[]{}, 100));
            }
            ListenerRegistry.register(context, this.idCallback);
        } catch (Exception e) {
        }
    }

    public int getSupportStatus() {
        // Once a status is stored, it is returned without another query.
        if (this.supportStatus == -1 && isManufacturerSupported()) {
            this.supportStatus = querySupportStatus(this.context);
        }
        return this.supportStatus;
    }

    /**
     * Works like getOaid, but in initSdk only the SDK listener stores vaid. The vendor path and
     * idCallback leave it unset.
     */
    public String getVaid() {
        if (TextUtils.isEmpty(this.vaid)) {
            if (isManufacturerSupported()) {
                this.vaid = IdentifierFetcher.getVaid(this.context);
            } else {
                initSdk(this.context);
            }
        }
        return this.vaid;
    }
}
