/*
 * Recycles byte arrays: put stores each array twice, in buffers by arrival order and in
 * buffersBySize by SIZE_COMPARATOR order, and get hands back the first array in that order that is
 * long enough. The running total in currentSize drives evict, which drops the oldest arrays first.
 * Every method is synchronized on the pool, so the two lists and the total stay in step.
 */
package app.ads.core;

import java.util.ArrayList;
import java.util.Collections;

// Arrays above 4096 bytes are not pooled, and the pool keeps at most 4096 bytes in total.
public final class ByteArrayPool {
    public final ArrayList buffers = new ArrayList();
    public final ArrayList buffersBySize = new ArrayList(64);
    public int currentSize = 0;
    public static final ByteArrayComparator SIZE_COMPARATOR = new ByteArrayComparator();

    public final synchronized void put(byte[] buffer) {
        if (buffer != null) {
            if (buffer.length <= 4096) {
                this.buffers.add(buffer);
                // A negative binarySearch result encodes the insertion point as -(point + 1);
                // converting it keeps buffersBySize sorted.
                int insertAt = Collections.binarySearch(this.buffersBySize, buffer, SIZE_COMPARATOR);
                if (insertAt < 0) {
                    insertAt = -(insertAt + 1);
                }
                this.buffersBySize.add(insertAt, buffer);
                this.currentSize += buffer.length;
                // Example: putting 3000 and then 2000 bytes gives 5000, so evict drops the
                // 3000-byte array and keeps the 2000-byte one.
                evict();
            }
        }
    }

    public final synchronized byte[] get(int minLength) {
        int index = 0;
        while (true) {
            if (index >= this.buffersBySize.size()) {
                // On a miss a new array of exactly minLength bytes is returned; a hit may be
                // longer.
                return new byte[minLength];
            }
            byte[] buffer = (byte[]) this.buffersBySize.get(index);
            if (buffer.length >= minLength) {
                this.currentSize -= buffer.length;
                this.buffersBySize.remove(index);
                this.buffers.remove(buffer);
                return buffer;
            }
            index++;
        }
    }

    public final synchronized void evict() {
        while (true) {
            int total = this.currentSize;
            if (total > 4096) {
                byte[] oldest = (byte[]) this.buffers.remove(0);
                this.buffersBySize.remove(oldest);
                this.currentSize -= oldest.length;
            } else {
                return;
            }
        }
    }
}
