package com.vivo.sdkplugin.request;

import com.vivo.unionsdk.cmd.BaseCommand;

import java.util.Map;

/**
 * Asks the service app to verify a purchase with the game's and the account's keys.
 */
public class ServerRequest extends BaseCommand {
    public void setParams(Map<String, String> values) {
        params.putAll(values);
    }
}
