/*
 * Locates a ZIP end-of-central-directory (EOCD) record by reading the file's tail and scanning it
 * for a signature whose comment-length field equals the bytes left after the record.
 * findEndOfCentralDirectory first reads 22 bytes for an archive with no comment, then widens the
 * read to the largest comment. It returns a little-endian buffer starting at the record, plus the
 * record's file offset; the buffer feeds the central-directory getters and the offset feeds
 * hasZip64Locator.
 */
package com.vivo.mobilead.antifraud.archive.zip;

import app.crypto.strings.XorDecoder;

import android.util.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ZipEocdReader {
    private static final int zip64LocatorSignature = 1347094023;
    private static final int eocdSignature = 101010256;
    private static final int zip64LocatorSize = 20;
    private static final int eocdSize = 22;
    private static final int maxCommentLength = 65535;
    /**
     * Offsets inside the EOCD record: a 16-bit comment length at 20, and 32-bit central directory
     * size and offset at 12 and 16.
     */
    private static final int commentLengthOffset = 20;
    private static final int centralDirSizeOffset = 12;
    private static final int centralDirOffsetOffset = 16;

    public static Pair<ByteBuffer, Long> findEndOfCentralDirectory(RandomAccessFile file) throws IOException {
        long fileSize = file.length();
        // A file shorter than one bare EOCD record cannot hold one, so null is returned without
        // reading.
        if (fileSize < (long) eocdSize) return null;

        // 第一次不带注释的快速搜索
        Pair<ByteBuffer, Long> result = searchEndOfCentralDirectory(file, 0);
        // Null here only means no comment-free record ends the file; the second pass reads up to
        // 22 + 65535 = 65557 bytes.
        if (result != null) return result;

        // 再向后搜索包含最大长度注释部分的区域
        return searchEndOfCentralDirectory(file, maxCommentLength);
    }

    private static Pair<ByteBuffer, Long> searchEndOfCentralDirectory(RandomAccessFile file, int maxCommentLength)
            throws IOException {
        // The comment-length field is 16 bits, so only 0 to 65535 is accepted.
        if (maxCommentLength < 0 || maxCommentLength > 65535)
            throw new IllegalArgumentException(XorDecoder.decode(new byte[]{}, 12) + maxCommentLength);

        long fileSize = file.length();
        if (fileSize < (long) eocdSize) return null;
        // Clamps the read so it never starts before the file: a 100-byte file with limit 65535
        // reads 22 + 78 = 100 bytes from offset 0.
        int commentLength = (int) Math.min((long) maxCommentLength, fileSize - eocdSize);
        ByteBuffer buffer = ByteBuffer.allocate(eocdSize + commentLength);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        long bufferStartInFile = fileSize - buffer.capacity();
        file.seek(bufferStartInFile);
        file.readFully(buffer.array(), buffer.arrayOffset(), buffer.capacity());

        int eocdPosition = indexOfEocdSignature(buffer);
        if (eocdPosition == -1) return null;

        ((Buffer) buffer).position(eocdPosition);
        // The slice starts at the signature, so its position 0 is the record start; slice()
        // returns big-endian order, hence the order is set again.
        ByteBuffer eocdBuffer = buffer.slice();
        eocdBuffer.order(ByteOrder.LITTLE_ENDIAN);
        return Pair.create(eocdBuffer, bufferStartInFile + eocdPosition);
    }

    public static final boolean hasZip64Locator(RandomAccessFile file, long eocdOffset)
            throws IOException {
        final long LOCATOR_SIZE = zip64LocatorSize;
        // The ZIP64 locator is a fixed 20-byte record directly before the EOCD; a negative offset
        // means the file is too short, giving false.
        long zip64LocatorOffset = eocdOffset - LOCATOR_SIZE;
        if (zip64LocatorOffset < 0) return false;
        file.seek(zip64LocatorOffset);
        int zip64LocatorSignature = file.readInt();
        return (zip64LocatorSignature == ZipEocdReader.zip64LocatorSignature);
    }

    public static long getCentralDirectoryOffset(ByteBuffer eocd) {
        requireLittleEndian(eocd);
        // Field offsets are added to the buffer's current position, which is 0 for a buffer from
        // findEndOfCentralDirectory.
        return readUint32(eocd, eocd.position() + centralDirOffsetOffset);
    }

    public static long getCentralDirectorySize(ByteBuffer eocd) {
        requireLittleEndian(eocd);
        return readUint32(eocd, eocd.position() + centralDirSizeOffset);
    }

    private static int indexOfEocdSignature(ByteBuffer archive) {
        requireLittleEndian(archive);
        final int STARTING_DISTANCE_TO_END_OF_BUFFER = eocdSize;
        int capacity = archive.capacity();
        if (capacity < STARTING_DISTANCE_TO_END_OF_BUFFER) return -1;

        // The greatest possible distance between the start of the buffer and the EOCD signature,
        // taking into account the minimum possible distance between the signature and the EOCD
        // end.
        int maxDistanceToStartOfBuffer = capacity - STARTING_DISTANCE_TO_END_OF_BUFFER;

        // Smallest comment length to try: the ZIP file has no comment.
        final int MAX_DISTANCE_TO_START_OF_BUFFER_WHEN_NO_COMMENT = 0;

        // Largest comment length to try: limited by the buffer and the maximum comment length.
        final int MAX_DISTANCE_TO_START_OF_BUFFER_WHEN_MAX_COMMENT =
                Math.min(maxDistanceToStartOfBuffer, maxCommentLength);

        // End of the signature in the no-comment case; +4 is the signature length.
        int endOfSearch = maxDistanceToStartOfBuffer + 4;

        // Scan backwards, starting with the no-comment case.
        for (int expectedCommentLength = MAX_DISTANCE_TO_START_OF_BUFFER_WHEN_NO_COMMENT;
             expectedCommentLength <= MAX_DISTANCE_TO_START_OF_BUFFER_WHEN_MAX_COMMENT;
             expectedCommentLength++) {
            // With capacity 100, endOfSearch is 82, so expected comment length 0 checks index 78
            // (record ends at the buffer end) and length 5 checks index 73.
            int eocdStartPos = endOfSearch - expectedCommentLength - 4;
            if (archive.getInt(eocdStartPos) == eocdSignature) {
                int actualCommentLength = readUint16(archive, eocdStartPos + commentLengthOffset);
                // Requiring the stored length to equal the trailing byte count rejects signature
                // bytes that merely occur inside a comment.
                if (actualCommentLength == expectedCommentLength) {
                    return eocdStartPos;
                }
            }
        }

        return -1;
    }

    private static void requireLittleEndian(ByteBuffer eocd) {
        if (eocd.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(XorDecoder.decode(new byte[]{}, 209));
        }
    }

    private static long readUint32(ByteBuffer buffer, int offset) {
        int result = buffer.getInt(offset);
        // Masking keeps the field unsigned: an int of -1 becomes 4294967295 rather than
        // sign-extending.
        return ((long) result) & 0xffffffffL;
    }

    private static int readUint16(ByteBuffer buffer, int offset) {
        short result = buffer.getShort(offset);
        return ((int) result) & 0xffff;
    }
}
