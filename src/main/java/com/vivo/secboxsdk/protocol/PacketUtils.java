package com.vivo.secboxsdk.protocol;

/** Big-endian reads and writes of the packet's numbers. */
public final class PacketUtils {
    private PacketUtils() {
    }

    public static int readUnsignedShort(byte[] bytes) {
        return readUnsignedShort(bytes, 0);
    }

    static int readUnsignedShort(byte[] bytes, int offset) {
        return ((bytes[offset] & 0xff) << 8) | (bytes[offset + 1] & 0xff);
    }

    static void writeShort(byte[] bytes, int offset, int value) {
        bytes[offset] = (byte) (value >> 8);
        bytes[offset + 1] = (byte) value;
    }
}
