/*
 * Provides the charset that LineReader requires, plus helpers to close a stream quietly and to
 * empty a directory tree.
 */
package com.vivo.mobilead.cache3;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public final class IoUtils {

  /** The only charset accepted by {@link LineReader}. */
  public static final Charset charset =
      Charset.forName(StringDecoder.decode(new byte[]{}, 126));

  // Looked up only so that class initialization fails if this charset is unavailable.
  static {
    Charset.forName(StringDecoder2.decode(new byte[]{}, 122));
  }

  /**
   * Unlike FileUtils2's version, runtime exceptions from close are rethrown; only checked
   * exceptions are swallowed.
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

  /**
   * Removes everything below dir but keeps dir itself, emptying each subdirectory before deleting
   * it. Throws on the first entry it cannot delete, leaving the rest in place. When listFiles
   * returns null, the IOException message ends with the path.
   */
  public static void deleteContents(File dir) throws IOException {
    File[] files = dir.listFiles();
    if (files == null) {
      throw new IOException(StringDecoder2.decode(new byte[]{}, 146) + dir);
    }
    for (File file : files) {
      if (file.isDirectory()) {
        deleteContents(file);
      }
      if (!file.delete()) {
        throw new IOException(StringDecoder.decode(new byte[]{}, 42) + file);
      }
    }
  }
}
