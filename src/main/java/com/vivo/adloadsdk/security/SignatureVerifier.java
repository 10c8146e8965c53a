/*
 * Checks a Base64 signature over a byte message against a built-in public key, and separately
 * reads a whole file into a byte array.
 */
package com.vivo.adloadsdk.security;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;

import app.crypto.codec.StringDecoder;

public class SignatureVerifier {

  public static boolean verify(byte[] message, String signature) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException, InvalidKeySpecException {
    // The key text comes from StringDecoder.decode and is parsed again on every call, so each
    // verify rebuilds the PublicKey.
    PublicKey publicKey = PublicKeyParser.parse(StringDecoder.decode(new byte[] {}, 43));
    // The signature algorithm name also comes from StringDecoder.decode. Signature requires
    // initVerify before update and verify.
    Signature sig = Signature.getInstance(StringDecoder.decode(new byte[] {}, 209));
    sig.initVerify(publicKey);
    sig.update(message);
    // A well-formed signature that doesn't match gives false. Badly encoded or wrong-length
    // signature bytes may raise SignatureException instead.
    return sig.verify(Base64.decode(signature.getBytes(), Base64.DEFAULT));
  }

  /**
   * try-with-resources closes both streams even when read throws, and the IOException goes to the
   * caller.
   */
  public static byte[] readFile(final File file) throws IOException {
    try (InputStream inputStream = new FileInputStream(file);
        ByteArrayOutputStream result = new ByteArrayOutputStream()) {
      byte[] buffer = new byte[1024];
      // read returns -1 only at end of file. Each pass copies just the length bytes read, because
      // the rest of the buffer may hold bytes from the previous pass.
      for (int length = 0; (length = inputStream.read(buffer)) != -1; ) {
        result.write(buffer, 0, length);
      }
      return result.toByteArray();
    }
  }

}
