package com.vivo.mobilead.antifraud.report;

/** The report buffer's timing as the id server sets it: flush interval and server time. */
public final class BufferReader {
    private static final BufferReader INSTANCE = new BufferReader();
    private volatile int flushInterval = -1;
    private volatile int serverTime = -1;

    private BufferReader() {
    }

    public static BufferReader getInstance() {
        return INSTANCE;
    }

    public void update(int flushInterval, int serverTime) {
        this.flushInterval = flushInterval;
        this.serverTime = serverTime;
    }
}
