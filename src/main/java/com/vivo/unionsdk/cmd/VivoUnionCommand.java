package com.vivo.unionsdk.cmd;

/** A named request that the game sends through sendCommand. */
public class VivoUnionCommand extends BaseCommand {
    public void setCommandParams(String apiName, String request) {
        put("apiName", apiName);
        put("request", request);
    }
}
