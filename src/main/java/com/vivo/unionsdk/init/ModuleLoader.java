/*
 * Reads a configuration map and treats the value of each key that starts with a fixed prefix as a
 * class name. Each such class is instantiated by reflection as a Module and registered with the
 * ModuleRegistry singleton. After all keys are visited, every registered module is initialized.
 */
package com.vivo.unionsdk.init;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.dynamic.stability.ExceptionReporter;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

/**
 * 从配置中加载模块列表
 */
public class ModuleLoader {
    public static void loadModules(Context context, Map<String, String> configMap) {
        for (String key : configMap.keySet()) {
            // Keys that are empty or lack the prefix are skipped.
            if (!TextUtils.isEmpty(key) && key.startsWith(StringDecryptor.decryptString(new byte[]{}, 62))) {
                String clsName = configMap.get(key);
                if (!TextUtils.isEmpty(clsName)) {
                    try {
                        // The class needs a public no-argument constructor and must implement
                        // Module; otherwise the catch logs and reports the error and the loop
                        // continues.
                        Module module = (Module) Class.forName(clsName).newInstance();
                        ModuleRegistry.getInstance().register(module);
                    } catch (Exception e) {
                        String msg = StringDecryptor.decryptString(new byte[]{}, 157) + clsName +StringDecryptor.decryptString(new byte[]{}, 54);
                        LOG.e(XorDecoder.decode(new byte[]{},155), msg, e);
                        ExceptionReporter.getInstance().report(e, false);
                    }
                }
            }
        }
        // This call initializes every module in the registry, including ones registered by earlier
        // calls, so calling loadModules twice initializes those modules again.
        ModuleRegistry.getInstance().initAll(context);
    }

}
