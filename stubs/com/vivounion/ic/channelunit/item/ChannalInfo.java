/*
 * Stand-in for the channel reader library's result (com.vivounion.ic.channelunit), which is not served:
 * the channel read from an APK, or the error that stopped the read.
 */
package com.vivounion.ic.channelunit.item;

public class ChannalInfo {
    public Exception mException;
    private final String channel;

    public ChannalInfo(String channel, Exception exception) {
        this.channel = channel;
        this.mException = exception;
    }

    public String getChannel() {
        return channel;
    }

    /** A channel was read. */
    public boolean isRight() {
        return channel != null && channel.length() > 0;
    }
}
