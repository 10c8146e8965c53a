/*
 * Reads lines of text from a byte stream through a reusable buffer, splitting on '\n' and dropping
 * a '\r' just before it. readLine scans the buffered bytes; when a line spans a refill, it gathers
 * the pieces in a ByteArrayOutputStream. fillBuffer refills from the start of the buffer and
 * signals end of stream with EOFException. readLine and close both lock on the stream, and close
 * releases the buffer so later reads fail.
 */
package com.vivo.mobilead.cache;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class LineReader implements Closeable {

  /** Number of bytes read from the input stream. */
  private int end;
  private final InputStream stream;

    private final Charset charset;

    /**
     * Set to null by close; readLine treats null as a closed reader.
     */
    private byte[] buffer;

    /**
     * Index of the next unread byte; bytes from position up to end are pending.
     */
    private int position;

    public LineReader(InputStream in, Charset charset) {
        this(in, 8192, charset);
    }

    public LineReader(InputStream in, int capacity, Charset charset) {
        if (in == null || charset == null) {
            // Throwing null raises a NullPointerException.
            throw null;
        } else if (capacity < 0) {
            throw new IllegalArgumentException(XorDecoder.decode(new byte[]{}, 135));
        } else {
            // Only the charset held in IoUtils.CHARSET is accepted.
            if (!(charset.equals(IoUtils.CHARSET))) {
                throw new IllegalArgumentException(
                        StringDecryptor.decryptString(new byte[]{}, 191));
            } else {
                this.stream = in;
            }

            this.charset = charset;
            this.buffer = new byte[capacity];
        }
    }

    /**
     * end becomes -1 only in readLine's refill loop, when fillBuffer then throws EOFException and
     * leaves it unchanged.
     */
    public boolean isEof() {
        return this.end == -1;
    }

    public String readLine() throws IOException {
        synchronized(stream) {
            if (buffer == null) {
                throw new IOException(XorDecoder.decode(new byte[]{}, 205));
            } else {
                int lineEnd;
                // At start, end and position are both 0, so the first call fills the buffer.
                if (position >= end) {
                    fillBuffer();
                }

                for(int i = position; i != end; ++i) {
                    // For example, with "ab\r\ncd" at position 0, index 3 is '\n' and index 2 is
                    // '\r', so "ab" is returned and position becomes 4.
                    if (buffer[i] == (byte)'\n') {
                        int pos;
                        if (i != position && buffer[i - 1] == (byte)'\r') {
                            pos = i - 1;
                        } else {
                            pos = i;
                        }
                        String res = new String(buffer, position, pos - position, charset.name());
                        position = i + 1;
                        return res;
                    }
                }

                // A '\r' that ends one chunk and meets the '\n' only after a refill is trimmed
                // here, in toString, using the stream's protected buf and count.
                ByteArrayOutputStream out = new ByteArrayOutputStream(end - position + 80) {
                    @Override
                    public String toString() {
                        int lineEnd = count;
                        if (lineEnd > 0 && buf[count - 1] == (byte)'\r') {
                            lineEnd = count - 1;
                        }

                        try {
                            return new String(buf, 0, lineEnd, charset.name());
                        } catch (UnsupportedEncodingException e) {
                            throw new AssertionError(e);
                        }
                    }
                };

                do {
                    out.write(buffer, position, end - position);
                    // Marks end of stream in advance: if fillBuffer throws, end stays -1 and the
                    // partial line is not returned.
                    end = -1;
                    fillBuffer();

                    for(lineEnd = position; lineEnd != end; ++lineEnd) {
                        if (buffer[lineEnd] == (byte)'\n') {
                            if (lineEnd != position) {
                                out.write(buffer, position, lineEnd - position);
                            }
                            position = lineEnd + 1;
                            return out.toString();
                        }
                    }
                } while(true);
            }
        }
    }

    @Override
    public void close() throws IOException {
        synchronized (stream) {
            if (buffer != null) {
                buffer = null;
                stream.close();
            }
        }
    }


  /**
   * Always refills from index 0; a read of -1 ends the stream with EOFException and leaves
   * position and end unchanged.
   */
  private void fillBuffer() throws IOException {
    int result = stream.read(buffer, 0, buffer.length);
    if (result == -1) {
      throw new EOFException();
    }
    position = 0;
    end = result;
  }
}
