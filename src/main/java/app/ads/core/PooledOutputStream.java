/*
 * Extends ByteArrayOutputStream so that its backing array is taken from a ByteArrayPool. The array
 * is handed back to the pool when it is replaced during growth, when the stream is closed, and on
 * finalization.
 */
package app.ads.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class PooledOutputStream extends ByteArrayOutputStream {
    public final ByteArrayPool pool;

    public PooledOutputStream(ByteArrayPool pool, int size) {
        this.pool = pool;
        // At least 256 bytes are requested, so a size of 0 or 100 still asks the pool for 256.
        this.buf = pool.get(Math.max(size, 256));
    }

    // Grows the buffer to twice the needed size, returning the old one to the pool.
    public final void ensureCapacity(int extra) {
        // For example, with count 250 and a 256-byte buffer, writing 10 bytes needs 260. So 520
        // bytes are requested and the 250 written bytes are copied over.
        if (this.count + extra > this.buf.length) {
            byte[] newbuf = this.pool.get((this.count + extra) * 2);
            System.arraycopy(this.buf, 0, newbuf, 0, this.count);
            this.pool.put(this.buf);
            this.buf = newbuf;
        }
    }

    @Override
    public final synchronized void write(int b) {
        this.ensureCapacity(1);
        super.write(b);
    }

    @Override
    public final synchronized void write(byte[] b, int off, int len) {
        this.ensureCapacity(len);
        super.write(b, off, len);
    }

    @Override
    public final void close() throws IOException {
        this.pool.put(this.buf);
        this.buf = null;
        super.close();
    }

    @Override
    public final void finalize() {
        this.pool.put(this.buf);
    }
}
