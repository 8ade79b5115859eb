/*
 * Reads from a duplicate of a ByteBuffer, so it has its own position and limit but shares content
 * with the source. read copies bytes out, seek and position move the cursor, and slice returns a
 * view of a range without moving it.
 */
package app.ads.core;

import java.io.Closeable;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Wraps a {@link ByteBuffer} with its own read position that can be moved.
 */
public final class SeekableByteBuffer implements Closeable {
    public final ByteBuffer buffer;

    public SeekableByteBuffer(ByteBuffer byteBuffer) {
        // The duplicate has an independent position, so seeking here leaves the caller's buffer
        // untouched.
        this.buffer = byteBuffer.duplicate();
    }


    public int read(ByteBuffer dst) {
        // Returns -1 only when the source is exhausted and dst still has room; if dst is full, it
        // returns 0.
        if (buffer.remaining() == 0 && dst.remaining() > 0) {
            return -1;
        } else {
            // For example, if dst has 10 bytes left and the buffer has 4, it copies 4 and returns
            // 4.
            int len = Math.min(dst.remaining(), buffer.remaining());
            byte[] buf = new byte[len];
            buffer.get(buf);
            dst.put(buf);

            return len;
        }
    }


    public long position() {
        return buffer.position();
    }


    /**
     * The long is narrowed to int. Buffer.position throws if the value is negative or past the
     * limit.
     */
    public void seek(long position) {
        ((Buffer) buffer).position((int) position);
    }

    @Override
    public void close() {
        // No-op.
    }


    /**
     * Moves to offset, slices, caps the slice at size bytes, then restores the old position. A
     * size larger than what remains after offset makes limit throw.
     */
    public ByteBuffer slice(long offset, long size) {
        int position = buffer.position();
        ((Buffer) buffer).position((int) offset);
        ByteBuffer result = buffer.slice();
        ((Buffer) result).limit((int) size);
        ((Buffer) buffer).position(position);
        return result;
    }
}
