package com.vivo.unionsdk.cmd;

/** Tells the service app that the game has started, with its channel and version. */
public class ClientLaunchCommand extends BaseCommand {
    public void setParams(String channel, String gameVersion) {
        put("channel", channel);
        put("gameVersion", gameVersion);
    }
}
