package com.vivo.secboxsdk.protocol;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A cipher packet. Layout (big-endian): 10 bytes [total length int][key version short][encrypt type short]
 * [field count short], the version 500 as a short at offset 10, then the fields key token, iv, encrypted key,
 * aad, tag, mac and body, each as [length int][bytes].
 */
public class CryptoPacket {
    static final int VERSION = 500;
    static final int HEADER_LENGTH = 12;
    static final int FIELD_COUNT = 7;

    private final String keyToken;
    private final int keyVersion;
    private final int encryptType;
    private final byte[] data;
    private final byte[] iv;
    private final byte[] key;
    private byte[] aad;
    private byte[] tag;
    private byte[] mac;

    public CryptoPacket(String keyToken, int keyVersion, int encryptType, byte[] data, byte[] iv, byte[] key) {
        this.keyToken = keyToken;
        this.keyVersion = keyVersion;
        this.encryptType = encryptType;
        this.data = data;
        this.iv = iv;
        this.key = key;
    }

    public void setAad(byte[] aad) {
        this.aad = aad;
    }

    public void setTag(byte[] tag) {
        this.tag = tag;
    }

    public void setMac(byte[] mac) {
        this.mac = mac;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] getKey() {
        return key;
    }

    public byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[][] fields = {keyToken == null ? null : keyToken.getBytes(StandardCharsets.UTF_8), iv, key, aad, tag, mac, data};
        for (byte[] field : fields) {
            int length = field == null ? 0 : field.length;
            out.write(length >>> 24);
            out.write(length >>> 16);
            out.write(length >>> 8);
            out.write(length);
            if (length > 0) {
                out.write(field, 0, length);
            }
        }
        byte[] body = out.toByteArray();
        byte[] packet = new byte[HEADER_LENGTH + body.length];
        int total = packet.length;
        packet[0] = (byte) (total >>> 24);
        packet[1] = (byte) (total >>> 16);
        packet[2] = (byte) (total >>> 8);
        packet[3] = (byte) total;
        PacketUtils.writeShort(packet, 4, keyVersion);
        PacketUtils.writeShort(packet, 6, encryptType);
        PacketUtils.writeShort(packet, 8, FIELD_COUNT);
        PacketUtils.writeShort(packet, 10, VERSION);
        System.arraycopy(body, 0, packet, HEADER_LENGTH, body.length);
        return packet;
    }
}
