package com.vivo.sdkplugin.request;

import com.vivo.unionsdk.cmd.BaseCommand;

import java.util.Map;

/**
 * Asks the service app for the pay info of the purchase being verified.
 */
public class PayRequest extends BaseCommand {
    public void setParams(Map<String, String> values) {
        params.putAll(values);
    }
}
