package com.vivo.unionsdk.cmd;

import android.app.Activity;

import java.util.Map;

/**
 * Opens a page of the service app (account centre 2, pay 3/27/39/40/45/49, recharge 13, exit 31 ...).
 */
public class JumpCommand extends BaseCommand {
    public JumpCommand(Activity activity, int jumpType, Map<String, String> jumpParams) {
        if (jumpParams != null) {
            params.putAll(jumpParams);
        }
        put("jumpType", jumpType);
        put("callerPackage", activity == null ? null : activity.getPackageName());
    }
}
