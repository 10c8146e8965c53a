package com.vivo.unionsdk.cmd;

import com.vivo.sdkplugin.info.PayParams;

/** Restores the logged-in account (and its parent account) after a reconnect. */
public class RestoreLoginStateCommand extends BaseCommand {
    public void setCommandPrams(PayParams account) {
        put("account", account.getPreferredId());
    }

    public void addParentParam(PayParams parent) {
        put("parentAccount", parent.getPreferredId());
    }
}
