/*
 * Holds two static startup checks. runDynamicEnvCheck runs an AssetConfigChecker on a worker
 * thread only when self-check is on and the environment is not dynamic. verifyClientInterfaces
 * compares the canonical names of ISdkClient and IClientPolicy with decoded expected names, and
 * throws if either differs.
 */
package com.vivo.unionsdk.check;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.account.SdkManager;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.manifest.AssetConfigChecker;
import com.vivo.unionsdk.utils.ThreadUtils;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * sdk环境检测
 */
public class SdkEnvChecker {

    public static void runDynamicEnvCheck(Context context)
    {
        if (SdkManager.getInstance().isSelfCheck()
                && !Helpers.isDynamicEnv()) {
            // The enclosing condition requires isDynamicEnv to be false, so the value appended
            // here is always false.
            String content = StringDecoder2.decodeAndDecrypt(new byte[]{}, 82) + Helpers.isDynamicEnv();
            LOG.i(StringDecoder2.decodeAndDecrypt(new byte[]{}, 56), content);
            // The check runs asynchronously, so this method returns before it finishes.
            ThreadUtils.runOnWorkerThread(new AssetConfigChecker(context));
        }
    }


    public static void verifyClientInterfaces()
    {
        String clientClassName = ISdkClient.class.getCanonicalName();
        boolean isValid = TextUtils.equals(StringDecoder2.decodeAndDecrypt(new byte[]{}, 249), clientClassName);
        String policyClassName = IClientPolicy.class.getCanonicalName();
        // The &= keeps a false result from the first comparison, and both names are compared
        // before the single throw.
        isValid &= TextUtils.equals(StringDecoder.decode(new byte[]{}, 34), policyClassName);
        if (!isValid)
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 145));
    }


}
