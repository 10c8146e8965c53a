/*
 * Checks whether the installed client reports a required ability. If it does, the handler chain
 * continues through context.proceed(); otherwise the chain stops here and the user is sent to a
 * client activity instead. Both paths need the context to be an SdkPluginContext, because the jump
 * path casts it to reach the activity.
 */
package com.vivo.sdkplugin.handlers;

import android.app.Activity;

import com.vivo.sdkplugin.SdkPluginContext;
import com.vivo.unionsdk.account.AuthManager;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * 检查客户端能力，不满足时跳转客户端
 */
public class ConfigJumpStep implements HandlerStep {

    /**
     * Builds one parameter map holding result code 1002 and one more fixed entry. It passes that
     * map to UrlHelpers.appendParams with a decoded base URL, then opens the client activity with
     * the resulting URL, the host package name and the same map.
     */
    private void jumpToClient(HandlerStep.HandlerContext context) {
        Activity activity = ((SdkPluginContext) context).getActivity();
        HashMap<String, String> jumpParams = new HashMap<String, String>();
        String resultCode = String.valueOf(1002);
        jumpParams.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 82), resultCode);
        jumpParams.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 137),
                StringDecoder.decodeAndDecrypt(new byte[]{}, 53));
        String jumpUrl = UrlHelpers.appendParams(StringDecoder.decodeAndDecrypt(new byte[]{}, 150), jumpParams);
        JumpUtils.jumpToClientActivity(activity, jumpUrl, activity.getPackageName(), jumpParams);
    }

    @Override
    public void handle(HandlerStep.HandlerContext context) {
        LOG.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 81),
                StringDecoder2.decodeAndDecrypt(new byte[]{}, 184));

        // Only a true result from checkApkAbility advances the chain; a false result never calls
        // proceed, so no later step runs.
        if (AuthManager.getInstance().checkApkAbility(StringDecoder.decodeAndDecrypt(new byte[]{}, 9))) {
            LOG.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 42), StringDecoder.decodeAndDecrypt(new byte[]{}, 234));
            context.proceed();
        } else {
            LOG.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 195), StringDecoder2.decodeAndDecrypt(new byte[]{}, 246));
            // The jump replaces proceed rather than following it, so this step ends the chain on
            // this path.
            jumpToClient(context);
        }
    }

}
