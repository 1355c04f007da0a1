package app.image;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import pool.ArrayPool;

/**
 * Reads through a buffer taken from the ArrayPool. The bytes read since the mark stay in the
 * buffer for markLimit bytes, so a reset reads them again.
 */
public final class BufferedImageStream extends FilterInputStream {
    public byte[] buffer;
    public int markLimit;
    private int count;
    private int pos;
    private int markPos = -1;

    public BufferedImageStream(InputStream in, ArrayPool arrayPool) {
        super(in);
        buffer = arrayPool.pool.get(64 * 1024, byte[].class);
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public synchronized void mark(int readLimit) {
        markLimit = readLimit;
        markPos = pos;
    }

    @Override
    public synchronized void reset() {
        if (markPos < 0) {
            throw new IllegalStateException("Mark has been invalidated");
        }
        pos = markPos;
    }

    @Override
    public synchronized int read() throws IOException {
        return pos < count || fill() ? buffer[pos++] & 0xff : -1;
    }

    @Override
    public synchronized int read(byte[] b, int off, int len) throws IOException {
        if (len == 0) {
            return 0;
        }
        if (pos == count && !fill()) {
            return -1;
        }
        int n = Math.min(len, count - pos);
        System.arraycopy(buffer, pos, b, off, n);
        pos += n;
        return n;
    }

    @Override
    public synchronized long skip(long n) throws IOException {
        if (n <= 0 || pos == count && !fill()) {
            return 0;
        }
        int skipped = (int) Math.min(n, count - pos);
        pos += skipped;
        return skipped;
    }

    @Override
    public synchronized int available() throws IOException {
        return count - pos + in.available();
    }

    /** Reads more of the stream after the buffered bytes; past markLimit the mark is dropped. */
    private boolean fill() throws IOException {
        if (markPos < 0 || pos - markPos >= markLimit) {
            markPos = -1;
            pos = 0;
            count = 0;
        } else if (count == buffer.length) {
            System.arraycopy(buffer, markPos, buffer, 0, count - markPos);
            pos -= markPos;
            count -= markPos;
            markPos = 0;
            if (count == buffer.length) {
                buffer = Arrays.copyOf(buffer, buffer.length * 2);
            }
        }
        int n = in.read(buffer, count, buffer.length - count);
        if (n <= 0) {
            return false;
        }
        count += n;
        return true;
    }
}
