package com.vivo.secboxsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.Base64;

import com.vivo.secboxsdk.protocol.CryptoPacket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The cipher's Java part (input checks, Base64, packet reading) runs; its crypto is the SDK's native
 * library, which this project does not hold, so a call that gets past the checks ends at that boundary.
 */
@RunWith(RobolectricTestRunner.class)
public class SecBoxCipherNativeBoundaryTest {
    private final byte[] key = "0123456789abcdef".getBytes();

    @Test
    public void encryptAndDecryptEndAtTheNativeLibrary() throws Exception {
        SecBoxCipher cipher = SecBoxCipher.getInstance();
        assertNativeBoundary(() -> cipher.aesEncrypt("payload".getBytes(), key));

        byte[] packet = new CryptoPacket("token", 1, 19, "body".getBytes(), new byte[16], key).toBytes();
        String response = Base64.encodeToString(packet, SecBoxCipher.BASE64_FLAG);
        assertNativeBoundary(() -> cipher.decryptResponse(response, key));
    }

    @Test
    public void refusesBadInputBeforeTheNativeLibrary() {
        SecBoxCipher cipher = SecBoxCipher.getInstance();
        assertCode(-1, () -> cipher.aesEncrypt(new byte[0], key));
        // shorter than a packet header
        assertCode(-20, () -> cipher.decryptResponse(Base64.encodeToString(new byte[8], SecBoxCipher.BASE64_FLAG), key));
        // a packet of another version
        byte[] packet = new CryptoPacket("token", 1, 19, "body".getBytes(), new byte[16], key).toBytes();
        packet[11] = 1;
        assertCode(-21, () -> cipher.aesDecrypt(packet, key));
        // a packet without a key token
        assertCode(-20, () -> cipher.aesDecrypt(new CryptoPacket(null, 1, 19, "body".getBytes(), null, key).toBytes(), key));
    }

    private interface CipherCall {
        Object run() throws SecBoxCipherException;
    }

    private static void assertNativeBoundary(CipherCall call) {
        try {
            call.run();
            fail("the crypto has no native library here");
        } catch (SecBoxCipherException e) {
            assertEquals(-1000, e.getErrorCode());
            assertTrue(e.getCause() instanceof UnsatisfiedLinkError);
            assertTrue(e.getCause().getMessage().contains("SecBoxNative"));
        }
    }

    private static void assertCode(int code, CipherCall call) {
        try {
            call.run();
            fail("expected the cipher to refuse its input");
        } catch (SecBoxCipherException e) {
            assertEquals(code, e.getErrorCode());
        }
    }
}
