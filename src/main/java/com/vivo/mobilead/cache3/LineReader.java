package com.vivo.mobilead.cache3;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * Reads lines from an {@link InputStream}.
 */
public class LineReader implements Closeable {

    private final Charset charset;
    private byte[] buffer;
    /**
     * Buffered data is stored in {@code buffer[bufferPos .. bufferEnd]}.
     */
    private int bufferPos;
    private int bufferEnd;
    private final InputStream inputStream;

    public LineReader(InputStream in, Charset charset) {
        this(in, 8192, charset);
    }

    /**
     * Constructs a new {@code LineReader} with the specified capacity and charset.
     *
     * @param in the input stream from which to read characters. Must not be
     *           null.
     * @param capacity the capacity of the buffer.
     * @param charset the charset used to decode data. Only {@link IoUtils#charset}
     *                is supported.
     * @throws NullPointerException if {@code in} or {@code charset} is null.
     * @throws IllegalArgumentException if {@code capacity} is negative
     *                                  or the specified charset is not supported.
     */
    public LineReader(InputStream in, int capacity, Charset charset) {
        if (in == null || charset == null) {
            throw null;
        }
        if (capacity < 0) {
            throw new IllegalArgumentException(StringDecoder2.decode(new byte[]{}, 34));
        }
        if (!charset.equals(IoUtils.charset)) {

            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 103));
        }

        inputStream = in;
        this.charset = charset;
        buffer = new byte[capacity];
    }

    /**
     * Closes the reader by closing the underlying {@code InputStream} and
     * marking this reader as closed.
     *
     * @throws IOException for errors when closing the underlying {@code InputStream}.
     */
    @Override
    public void close() throws IOException {
        synchronized (inputStream) {
            if (buffer != null) {
                buffer = null;
                inputStream.close();
            }
        }
    }

    /**
     * Fills the internal buffer with data. Throws an IOException if the
     * operation fails.
     */
    private void fillBuffer() throws IOException {
        int result = inputStream.read(buffer, 0, buffer.length);
        if (result == -1) {
            throw new EOFException();
        }
        bufferPos = 0;
        bufferEnd = result;
    }

    /**
     * Returns the end of stream state. Will return true if the end of the
     * underlying stream has been reached.
     *
     * @return true if the end of the input stream has been reached.
     */
    public boolean isEndOfStream() {
        return (bufferEnd == -1);
    }

    /**
     * Reads the next line. A line ends with {@code "\n"} or {@code "\r\n"},
     * this end of line marker is not included in the result.
     *
     * @return the string read.
     * @throws IOException for underlying {@code InputStream} errors.
     * @throws EOFException for the end of source stream.
     */
    @SuppressWarnings("resource")
    public String readLine() throws IOException {
        synchronized (inputStream) {
            if (buffer == null) {
                throw new IOException(StringDecoder.decode(new byte[]{}, 227));
            }
            // Read more data if we are at the end of the buffered data.
            if (bufferPos >= bufferEnd) {
                fillBuffer();
            }
            // Try to find LF in the buffered data and return the line if successful.
            for (int i = bufferPos; i != bufferEnd; ++i) {
                if (buffer[i] == '\n') {
                    int lineEnd = (i != bufferPos && buffer[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buffer, bufferPos, lineEnd - bufferPos, charset.name());
                    bufferPos = i + 1;
                    return res;
                }
            }
            // Let's anticipate up to 80 characters on top of those already read.
            ByteArrayOutputStream out = new ByteArrayOutputStream(bufferEnd - bufferPos + 80) {
                @Override
                public String toString() {
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Since we control the charset this will never happen.
                    }
                }
            };
            while (true) {
                out.write(buffer, bufferPos, bufferEnd - bufferPos);
                // Mark unfilled
                bufferEnd = -1;

                fillBuffer();
                // Try to find LF in the buffered data and return the line if successful.
                for (int i = bufferPos; i != bufferEnd; ++i) {
                    if (buffer[i] == '\n') {
                        if (i != bufferPos) {
                            out.write(buffer, bufferPos, i - bufferPos);
                        }
                        bufferPos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }
}
