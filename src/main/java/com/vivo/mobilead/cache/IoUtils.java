/*
 * Holds static helpers for deleting directory contents and closing resources, plus the single
 * charset that LineReader accepts.
 */
package com.vivo.mobilead.cache;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

public final class IoUtils {


  /**
   * Deletes everything inside the directory but not the directory itself. It stops at the first
   * failure, with an IOException, and also throws when listFiles returns null for a non-directory
   * or an I/O error.
   */
  public static void deleteDirectory(File directory) throws IOException {
    File[] files = directory.listFiles();
    if (files == null) {
      throw new IOException(StringDecryptor.decryptString(new byte[]{}, 205)
              + directory);
    }
    for (File file : files) {
      if (file.isDirectory()) {
        deleteDirectory(file);
      }
      if (!file.delete()) {
        throw new IOException(XorDecoder.decode(new byte[]{}, 117) + file);
      }
    }
  }


  /**
   * Checked exceptions from close are discarded, but RuntimeExceptions still propagate to the
   * caller.
   */
  public static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (RuntimeException rethrown) {
        throw rethrown;
      } catch (Exception ignored) {
      }
    }
  }

  public static final Charset CHARSET =
      Charset.forName(
              XorDecoder.decode(new byte[]{}, 172));

  static {
    // The lookup result is discarded; it only forces an unsupported charset name to fail while the
    // class initializes.
    Charset.forName(StringDecryptor.decryptString(new byte[]{},
            3));
  }
}
