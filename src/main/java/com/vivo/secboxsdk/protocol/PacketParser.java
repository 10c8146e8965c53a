package com.vivo.secboxsdk.protocol;

import java.nio.charset.StandardCharsets;

/** Reads a packet written by {@link CryptoPacket#toBytes()}; a field that is absent or cut short reads as null. */
public class PacketParser {
    private CryptoHeader header;
    private final byte[][] fields = new byte[CryptoPacket.FIELD_COUNT][];

    public PacketParser(byte[] packet) {
        if (packet == null || packet.length < CryptoPacket.HEADER_LENGTH
                || PacketUtils.readUnsignedShort(packet, 8) != CryptoPacket.FIELD_COUNT) {
            return;
        }
        int offset = CryptoPacket.HEADER_LENGTH;
        for (int i = 0; i < fields.length; i++) {
            if (offset + 4 > packet.length) {
                return;
            }
            int length = ((packet[offset] & 0xff) << 24) | ((packet[offset + 1] & 0xff) << 16)
                    | ((packet[offset + 2] & 0xff) << 8) | (packet[offset + 3] & 0xff);
            offset += 4;
            if (length < 0 || offset + length > packet.length) {
                return;
            }
            if (length > 0) {
                fields[i] = new byte[length];
                System.arraycopy(packet, offset, fields[i], 0, length);
            }
            offset += length;
        }
        String token = fields[0] == null ? null : new String(fields[0], StandardCharsets.UTF_8);
        header = new CryptoHeader(token, PacketUtils.readUnsignedShort(packet, 4), PacketUtils.readUnsignedShort(packet, 6));
    }

    public CryptoHeader getHeader() {
        return header;
    }

    public byte[] getIv() {
        return fields[1];
    }

    public byte[] getRsaKey() {
        return fields[2];
    }

    public byte[] getAad() {
        return fields[3];
    }

    public byte[] getTag() {
        return fields[4];
    }

    public byte[] getMac() {
        return fields[5];
    }

    public byte[] getBody() {
        return fields[6];
    }
}
