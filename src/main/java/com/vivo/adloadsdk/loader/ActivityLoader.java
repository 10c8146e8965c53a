/*
 * Starts a plugin activity by pointing the caller's intent at a host container activity class and
 * passing the plugin id and target activity name as extras. loadPlugin parses the component
 * string, takes the launch class from intent extras, the component or the plugin's manifest data,
 * then starts it, for a result when an Activity context gives a positive request code. Because
 * createPluginContext returns null, PluginLoader.load runs this with the caller's own context.
 * Success yields 0; failures surface as PluginLoadException.
 */
package com.vivo.adloadsdk.loader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.activity.SingleInstanceContainerActivity;
import com.vivo.adloadsdk.activity.SingleTaskContainerActivity;
import com.vivo.adloadsdk.activity.StandardContainerActivity;
import com.vivo.adloadsdk.activity.base.ContainerProxyActivity;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class ActivityLoader extends PluginLoader<Intent, Integer> {
    /**
     * Launch mode 2 maps to SingleTaskContainerActivity and 3 to SingleInstanceContainerActivity;
     * every other value, including 0 and 1, maps to StandardContainerActivity.
     */
    private Class getContainerClass(int launchMode) {
        return launchMode == 2 ? SingleTaskContainerActivity.class
                : (launchMode == 3 ? SingleInstanceContainerActivity.class : StandardContainerActivity.class);
    }

    private Class resolveLaunchClass(Context context, ActivityInfoHolder activityInfoHolder, ApkLoadInfo apkLoadInfo, int launchMode) {
        // True only when a process name is set and differs from the host package, e.g.
        // "com.host:remote" against "com.host"; the container is then looked up under the plugin's
        // split prefix.
        boolean otherProcess = !TextUtils.isEmpty(activityInfoHolder.processName) && !TextUtils.equals(context.getPackageName(), activityInfoHolder.processName);
        AdLog.info(StringDecoder.decode(new byte[]{}, 74), StringDecoder2.decodeAndDecrypt(new byte[]{}, 211) + otherProcess);
        return otherProcess ? resolvePluginClass(apkLoadInfo, launchMode) : getContainerClass(launchMode);
    }

    /**
     * The name is the first split part, a decoded separator and the container's simple name; with
     * no split parts or a failed Class.forName, the default container for the launch mode is
     * returned.
     */
    private Class resolvePluginClass(ApkLoadInfo apkLoadInfo, int launchMode) {
        Class containerClass = getContainerClass(launchMode);
        String[] splitParts = apkLoadInfo.splitParts;
        if (splitParts != null && splitParts.length > 0) {
            String className = apkLoadInfo.splitParts[0] + StringDecoder2.decodeAndDecrypt(new byte[]{}, 0) + containerClass.getSimpleName();
            try {
                containerClass = Class.forName(className);
            } catch (ClassNotFoundException e) {
                AdLog.error(StringDecoder2.decodeAndDecrypt(new byte[]{}, 132), StringDecoder.decode(new byte[]{}, 171) + className, e);
            }
        }
        return containerClass;
    }

    /**
     * Walks the superclass chain from the named class towards Object and answers true if
     * ContainerProxyActivity appears anywhere in it; a name that cannot be loaded answers false.
     */
    private boolean isContainerProxy(String className) {
        try {
            for (Class<?> cls = Class.forName(className); cls != Object.class; cls = cls.getSuperclass()) {
                if (cls == ContainerProxyActivity.class) {
                    return true;
                }
            }
            return false;
        } catch (ClassNotFoundException unused) {
            return false;
        }
    }

    @Override // com.vivo.adloadsdk.loader.PluginLoader
    public Context createPluginContext(Context context, ApkLoadInfo apkLoadInfo) {
        return null;
    }

    @Override // com.vivo.adloadsdk.loader.PluginLoader
    public Integer loadPlugin(Context context, ApkLoadInfo apkLoadInfo, String component, Intent intent) throws PluginLoadException {
        String activityName;
        String targetClassName = "";
        String spec = component;
        // A component that splits into exactly two parts names both the launch class and the
        // plugin activity; anything else is taken whole as the activity name, leaving the class
        // name empty.
        if (spec.contains(StringDecoder2.decodeAndDecrypt(new byte[]{}, 120)) && spec.split(StringDecoder2.decodeAndDecrypt(new byte[]{}, 109)).length == 2) {
            String[] parts = spec.split(StringDecoder.decode(new byte[]{}, 171));
            targetClassName = parts[0];
            // A target class derived from ContainerProxyActivity is refused before the intent is
            // changed; this throw lies outside the try, so the failure log below does not run for
            // it.
            if (isContainerProxy(targetClassName)) {
                AdLog.warn(StringDecoder.decode(new byte[]{}, 217), StringDecoder.decode(new byte[]{}, 176));
                throw new PluginLoadException(new Exception(StringDecoder.decode(new byte[]{}, 120)));
            }
            activityName = parts[1];
        } else {
            activityName = spec;
        }
        // The container reads the plugin id and activity name from these extras to know what to
        // host.
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 212), apkLoadInfo.getPluginId());
        bundle.putString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 146), activityName);
        intent.putExtras(bundle);
        PluginClassLoader pluginClassLoader = apkLoadInfo.loader;
        // Lets extras whose classes live in the plugin be unmarshalled; if the plugin loader has
        // not been created yet, the intent's default loader stays.
        if (pluginClassLoader != null) {
            intent.setExtrasClassLoader(pluginClassLoader);
        }
        // With no class in the component, an intent extra may name it instead.
        if (TextUtils.isEmpty(targetClassName)) {
            targetClassName = intent.getStringExtra(StringDecoder.decode(new byte[]{}, 163));
        }
        try {
            // Launch class: explicit extra, then target class name, then fallback extra, then the activity's container.
            Class cls = null;
            String stringExtra = intent.getStringExtra(StringDecoder.decode(new byte[]{}, 176));
            if (!TextUtils.isEmpty(stringExtra)) {
                cls = Class.forName(stringExtra);
                AdLog.debug(StringDecoder2.decodeAndDecrypt(new byte[]{}, 161), StringDecoder2.decodeAndDecrypt(new byte[]{}, 205) + cls);
            } else if (!TextUtils.isEmpty(targetClassName)) {
                cls = Class.forName(targetClassName);
            } else {
                String fallbackClassName = intent.getStringExtra(StringDecoder.decode(new byte[]{}, 90));
                if (!TextUtils.isEmpty(fallbackClassName)) {
                    try {
                        cls = Class.forName(fallbackClassName);
                        AdLog.debug(StringDecoder.decode(new byte[]{}, 51), StringDecoder.decode(new byte[]{}, 39) + cls);
                    } catch (ClassNotFoundException notFound) {
                        AdLog.debug(StringDecoder2.decodeAndDecrypt(new byte[]{}, 189), StringDecoder.decode(new byte[]{}, 145) + cls + StringDecoder2.decodeAndDecrypt(new byte[]{}, 227), notFound);
                    }
                }
            }
            // Nothing named a class, so the plugin manifest decides: an unknown activity gets the
            // standard container, a known one is resolved by its launch mode and process.
            if (cls == null) {
                ActivityInfoHolder activityInfoHolder = apkLoadInfo.findActivity(activityName);
                if (activityInfoHolder == null) {
                    cls = getContainerClass(0);
                } else {
                    Class launchClass = resolveLaunchClass(context, activityInfoHolder, apkLoadInfo, activityInfoHolder.launchMode);
                    AdLog.debug(StringDecoder.decode(new byte[]{}, 85), StringDecoder.decode(new byte[]{}, 67) + activityInfoHolder + StringDecoder.decode(new byte[]{}, 64) + launchClass);
                    cls = launchClass;
                }
            }
            intent.setClass(context, cls);
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, the
            // 268435456 (0x10000000) flag.
            if (!(context instanceof Activity)) {
                AdLog.warn(StringDecoder2.decodeAndDecrypt(new byte[]{}, 204), StringDecoder2.decodeAndDecrypt(new byte[]{}, 184));
                intent.addFlags(268435456);
            }
            // The request code defaults to -1; only a positive code with an Activity context uses
            // startActivityForResult, so 0 and -1 both start normally.
            int requestCode = intent.getIntExtra(StringDecoder.decode(new byte[]{}, 123), -1);
            AdLog.debug(StringDecoder2.decodeAndDecrypt(new byte[]{}, 54), StringDecoder2.decodeAndDecrypt(new byte[]{}, 96) + requestCode + StringDecoder.decode(new byte[]{}, 143) + context);
            int enterAnim = intent.getIntExtra(StringDecoder2.decodeAndDecrypt(new byte[]{}, 171), 0);
            int exitAnim = intent.getIntExtra(StringDecoder.decode(new byte[]{}, 207), 0);
            if (requestCode > 0 && (context instanceof Activity)) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
            if (context instanceof Activity) {
                // The transition is overridden only after the start call, with an Activity context
                // and both animation ids positive; a zero on either side keeps the default
                // animation.
                if (enterAnim > 0 && exitAnim > 0) {
                    ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
                }
            }
        } catch (Exception e) {
            AdLog.warn(StringDecoder.decode(new byte[]{}, 194), StringDecoder2.decodeAndDecrypt(new byte[]{}, 202) + activityName + StringDecoder.decode(new byte[]{}, 109) + targetClassName + StringDecoder.decode(new byte[]{}, 134), e);
            throw new PluginLoadException(e);
        }
        return 0;
    }
}
