/*
 * Locates a ZIP end of central directory record near the end of a file and reads fields from it.
 * findEndOfCentralDirectory returns a little-endian slice starting at the record plus its absolute
 * file offset; the slice feeds the two central directory getters and the offset feeds
 * hasZip64Locator.
 */
package com.vivo.mobilead.antifraud.signing.v2;

import android.util.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.crypto.codec.StringDecoder2;

public final class ZipEndRecordReader {

  private static final int MAX_COMMENT_SIZE = 65535;

  private static final int EOCD_MIN_SIZE = 22;

  private static final int EOCD_SIGNATURE = 0x06054b50;

  private static final int ZIP64_LOCATOR_SIZE = 20;

  private static final int ZIP64_LOCATOR_SIGNATURE = 0x504b0607;

  private static final int COMMENT_LENGTH_OFFSET = 20;

  private static final int CENTRAL_DIR_SIZE_OFFSET = 12;

  private static final int CENTRAL_DIR_OFFSET_OFFSET = 16;

  /**
   * RandomAccessFile.readInt is big-endian, so the literal, equal to ZIP64_LOCATOR_SIGNATURE,
   * matches the locator bytes in file order; false when the record starts within 20 bytes of the
   * file start.
   */
  public static final boolean hasZip64Locator(RandomAccessFile file, long endRecordOffset) throws IOException {
    long locatorOffset = endRecordOffset - 20;
    if (locatorOffset < 0) {
      return false;
    } else {
      file.seek(locatorOffset);
      return file.readInt() == 1347094023;
    }
  }

  public static Pair<ByteBuffer, Long> findEndOfCentralDirectory(RandomAccessFile randomAccessFile)
      throws IOException {
    if (randomAccessFile.length() < EOCD_MIN_SIZE) {
      return null;
    }

    // A zero comment size reads only the last 22 bytes; only on a miss are up to 65535 more read.
    Pair<ByteBuffer, Long> eocd = searchEndRecord(randomAccessFile, 0);
    if (eocd != null) {
      return eocd;
    }
    return searchEndRecord(randomAccessFile, MAX_COMMENT_SIZE);
  }

  private static Pair<ByteBuffer, Long> searchEndRecord(
      RandomAccessFile fd, int maxCommentSize) throws IOException {
    if (maxCommentSize < 0 || maxCommentSize > MAX_COMMENT_SIZE) {
      throw new IllegalArgumentException(StringDecoder2.decodeAndDecrypt(new byte[] {}, 236) + maxCommentSize);
    }

    long fileSize = fd.length();
    if (fileSize < EOCD_MIN_SIZE) {
      return null;
    }

    // Sized to hold a record plus a comment of up to maxCommentSize bytes, capped by the file: a
    // 100-byte file with 65535 gets a 100-byte buffer read from offset 0.
    ByteBuffer fileContents = ByteBuffer.allocate(
        EOCD_MIN_SIZE + (int) Math.min((long) maxCommentSize, fileSize - EOCD_MIN_SIZE));
    fileContents.order(ByteOrder.LITTLE_ENDIAN);

    long fileContentsPosition = fileSize - fileContents.capacity();
    fd.seek(fileContentsPosition);
    fd.readFully(fileContents.array(), fileContents.arrayOffset(), fileContents.capacity());

    int eocdOffsetInFileContents = findEocdOffset(fileContents);
    if (eocdOffsetInFileContents == -1) {
      return null;
    }

    ((Buffer) fileContents).position(eocdOffsetInFileContents);
    // slice() makes position 0 the record start but resets byte order to big-endian, so the order
    // is set again.
    ByteBuffer eocd = fileContents.slice();
    eocd.order(ByteOrder.LITTLE_ENDIAN);

    return Pair.create(eocd, fileContentsPosition + eocdOffsetInFileContents);
  }

  // Scans from the end of the buffer towards its start for a record whose comment length fits.
  private static int findEocdOffset(ByteBuffer zipContents) {
    checkLittleEndian(zipContents);

    int bufferSize = zipContents.capacity();
    if (bufferSize < EOCD_MIN_SIZE) {
      return -1;
    }

    int maxCommentSize = Math.min(bufferSize - EOCD_MIN_SIZE, MAX_COMMENT_SIZE);

    for (int eocdOffset = 0; eocdOffset <= maxCommentSize; eocdOffset++) {
      int eocdStartPos = bufferSize - (EOCD_MIN_SIZE + eocdOffset);
      if (zipContents.getInt(eocdStartPos) == EOCD_SIGNATURE) {
        // Only a comment-length field equal to the bytes after the 22-byte record counts: in a
        // 30-byte buffer, eocdOffset 8 checks position 0 and needs length 8, which rejects
        // signature bytes inside a comment.
        if (readUnsignedShort(zipContents, eocdStartPos + COMMENT_LENGTH_OFFSET) == eocdOffset) {
          return eocdStartPos;
        }
      }
    }

    return -1;
  }

  private static void checkLittleEndian(ByteBuffer buffer) {
    if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
      throw new IllegalArgumentException(StringDecoder2.decodeAndDecrypt(new byte[] {}, 150));
    }
  }

  /**
   * Both getters read at position() plus the field offset, so the buffer must be positioned at the
   * record start.
   */
  public static long getCentralDirectorySize(ByteBuffer zipEndRecord) {
    checkLittleEndian(zipEndRecord);
    return readUnsignedInt(zipEndRecord, zipEndRecord.position() + CENTRAL_DIR_SIZE_OFFSET);
  }

  public static long getCentralDirectoryOffset(ByteBuffer zipEndRecord) {
    checkLittleEndian(zipEndRecord);
    return readUnsignedInt(zipEndRecord, zipEndRecord.position() + CENTRAL_DIR_OFFSET_OFFSET);
  }

  /**
   * Masking undoes sign extension: a stored 0xFFFF reads as short -1 and becomes 65535.
   */
  private static int readUnsignedShort(ByteBuffer buffer, int offset) {
    return buffer.getShort(offset) & 0xffff;
  }

  private static long readUnsignedInt(ByteBuffer buffer, int offset) {
    return buffer.getInt(offset) & 0xffffffffL;
  }
}
