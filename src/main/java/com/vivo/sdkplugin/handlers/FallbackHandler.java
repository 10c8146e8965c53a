/*
 * This handler step either lets the handler chain continue or, when the auth manager's ability
 * check fails, sends the user to a client activity instead. handle logs, then asks
 * AuthManager.checkApkAbility7 with a fixed key. On true it calls context.proceed; otherwise
 * jumpToClient builds extras and launches the client activity. The context must be a
 * PluginSession, since jumpToClient casts it.
 */
package com.vivo.sdkplugin.handlers;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.app.Activity;

import com.vivo.sdkplugin.PluginSession;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.control.AuthManager;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

public class FallbackHandler implements Handler2 {
    /**
     * Builds a two-entry extras map, one value being 1002 as text. The map is appended as
     * parameters to a base URL, and both the URL and the map go to JumpUtils with the session's
     * activity and package name. The cast throws ClassCastException if the context is not a
     * PluginSession.
     */
    private void jumpToClient(Handler2.HandlerContext context) {
        PluginSession session = (PluginSession) context;
        Activity activity = session.getActivity();
        HashMap<String, String> extras = new HashMap<>();
        extras.put(XorDecoder.decode(new byte[]{}, 204), String.valueOf(1002));
        extras.put(XorDecoder.decode(new byte[]{}, 222), XorDecoder.decode(new byte[]{}, 83));
        JumpUtils.jumpToClientActivity(activity, UrlHelpers.appendParams(StringDecryptor.decryptString(new byte[]{}, 110), extras), activity.getPackageName(), extras);
    }

    @Override
    public void handle(Handler2.HandlerContext context) {
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 13), XorDecoder.decode(new byte[]{}, 132));
        if (AuthManager.getInstance().checkApkAbility7(XorDecoder.decode(new byte[]{}, 137))) {
            LOG.d(StringDecryptor.decryptString(new byte[]{}, 169), XorDecoder.decode(new byte[]{}, 57));
            // The return keeps a passing check from also triggering the jump.
            context.proceed();
            return;
        }
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 213), StringDecryptor.decryptString(new byte[]{}, 237));
        // The chain is not continued on this path; the jump takes the place of proceed.
        jumpToClient(context);
    }
}
