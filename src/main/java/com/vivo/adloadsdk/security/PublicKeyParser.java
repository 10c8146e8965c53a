/*
 * Turns a Base64 text public key into a PublicKey by decoding it to X.509 SubjectPublicKeyInfo
 * bytes and passing them to a KeyFactory.
 */
package com.vivo.adloadsdk.security;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import app.crypto.codec.StringDecoder;

public class PublicKeyParser {

  public static PublicKey parse(final String publicKeyString) throws NoSuchAlgorithmException, InvalidKeySpecException {
    byte[] publicKeyBytes = Base64.decode(publicKeyString, Base64.DEFAULT);
    X509EncodedKeySpec spec = new X509EncodedKeySpec(publicKeyBytes);
    // The key algorithm name comes from StringDecoder.decode. An unsupported name raises
    // NoSuchAlgorithmException, and bytes that don't fit that algorithm raise
    // InvalidKeySpecException.
    KeyFactory kf = KeyFactory.getInstance(StringDecoder.decode(new byte[] {}, 232));
    return kf.generatePublic(spec);
  }

}
