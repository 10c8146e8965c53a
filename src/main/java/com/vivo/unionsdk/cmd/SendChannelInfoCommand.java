package com.vivo.unionsdk.cmd;

/** Hands the game's channel to the service app. */
public class SendChannelInfoCommand extends BaseCommand {
    public void setParams(String channel) {
        put("channel", channel);
    }
}
