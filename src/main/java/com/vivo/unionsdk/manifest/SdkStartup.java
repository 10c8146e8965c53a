/*
 * Holds two startup checks: one runs AssetConfigChecker on a worker thread when SdkController
 * reports self-check mode outside a dynamic environment, the other throws when the shared client
 * interfaces lack their expected canonical names.
 */
package com.vivo.unionsdk.manifest;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.control.SdkController;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

public class SdkStartup {

    public static void startWorkerIfEnabled(Context ctx) {
        if (SdkController.getInstance().isSelfCheck() && !Helpers.isDynamicEnv()) {
            // isDynamicEnv is called again only for the log text; under the enclosing condition it
            // has just returned false.
            String msg = XorDecoder.decode(new byte[]{}, 42) + Helpers.isDynamicEnv();
            LOG.i(StringDecryptor.decryptString(new byte[]{}, 251), msg);
            ThreadUtils.runOnWorkerThread(new AssetConfigChecker(ctx));
        }
    }

    // Fails fast when the shared client interfaces no longer carry their expected class names.
    public static void verifyClientInterfaces() {
        boolean isSdkClientValid = TextUtils.equals(XorDecoder.decode(new byte[]{}, 105), ISdkClient.class.getCanonicalName());
        boolean isClientPolicyValid = TextUtils.equals(XorDecoder.decode(new byte[]{}, 148), IClientPolicy.class.getCanonicalName());
        // Both names are compared before deciding; a mismatch in either one throws and stops the
        // caller.
        if (!isSdkClientValid || !isClientPolicyValid) {
            throw new RuntimeException(XorDecoder.decode(new byte[]{}, 159));
        }
    }
}
