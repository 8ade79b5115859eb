/*
 * A growable list of primitive floats backed by data, whose first size slots hold the elements. It
 * boxes to Float at the List interface. Every mutator calls ensureMutable first, so a list built
 * with mutable false rejects changes.
 */
package app.ads.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

public final class FloatArrayList extends MutableListBase implements RandomAccess, PrimitiveList {
    public float[] data;
    public int size;

    static {
        new FloatArrayList(new float[0], 0, false);
    }

    public FloatArrayList() {
        // A new list starts with room for 10 floats.
        this(new float[10], 0, true);
    }

    public FloatArrayList(float[] data, int size, boolean mutable) {
        super(mutable);
        this.data = data;
        this.size = size;
    }

    public final void addFloat(float value) {
        ensureMutable();
        int count = this.size;
        float[] current = this.data;
        if (count == current.length) {
            // Capacity grows by half plus one, so 10 becomes 16 and 16 becomes 25.
            int newCapacity = ((count * 3) / 2) + 1;
            float[] grown = new float[newCapacity];
            System.arraycopy(current, 0, grown, 0, count);
            this.data = grown;
        }
        float[] target = this.data;
        int position = this.size;
        this.size = position + 1;
        target[position] = value;
    }

    public final void checkIndex(int index) {
        int count;
        if (index >= 0) {
            count = this.size;
            // Valid indexes run from 0 to size - 1, so an empty list rejects every index.
            if (index < count) {
                return;
            }
        }
        throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
    }

    public final String outOfBoundsMessage(int index) {
        return androidx.fragment.app.r0.f("Index:", index, ", Size:", this.size);
    }

    @Override
    public final void add(int index, Object element) {
        // Unboxing comes before ensureMutable, so a null or non-Float element throws before the
        // mutability check.
        float value = ((Float) element).floatValue();
        ensureMutable();
        if (index >= 0) {
            int count = this.size;
            // index == size is accepted and appends.
            if (index <= count) {
                int next = index + 1;
                float[] current = this.data;
                if (count < current.length) {
                    // Spare capacity lets the tail shift right by one in place to open the slot.
                    System.arraycopy(current, index, current, next, count - index);
                } else {
                    int newCapacity = ((count * 3) / 2) + 1;
                    float[] grown = new float[newCapacity];
                    // When the array is full, the head and tail are copied into the grown array
                    // around the gap at index.
                    System.arraycopy(current, 0, grown, 0, index);
                    float[] old = this.data;
                    System.arraycopy(old, index, grown, next, this.size - index);
                    this.data = grown;
                }
                this.data[index] = value;
                this.size++;
                this.modCount++;
                return;
            }
        }
        throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
    }

    @Override
    public final boolean add(Object element) {
        addFloat(((Float) element).floatValue());
        return true;
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureMutable();
        // Reading the field makes sure ListSupport is initialised.
        byte[] sharedBytes = ListSupport.SHARED_BYTES;
        Objects.requireNonNull(collection);
        if (!(collection instanceof FloatArrayList)) {
            // Other collections go through the superclass, one element at a time.
            return super.addAll(collection);
        }
        FloatArrayList other = (FloatArrayList) collection;
        int otherSize = other.size;
        if (otherSize == 0) {
            return false;
        }
        int count = this.size;
        // Rejects a combined size beyond Integer.MAX_VALUE before adding, since the sum would
        // overflow.
        if (Integer.MAX_VALUE - count >= otherSize) {
            int newSize = count + otherSize;
            float[] current = this.data;
            if (newSize > current.length) {
                // Grows to exactly newSize with no slack: size 10 plus 5 gives capacity 15.
                this.data = Arrays.copyOf(current, newSize);
            }
            System.arraycopy(other.data, 0, this.data, this.size, other.size);
            this.size = newSize;
            this.modCount++;
            return true;
        }
        throw new OutOfMemoryError();
    }

    @Override
    public final boolean contains(Object element) {
        return indexOf(element) != -1;
    }

    @Override
    public final CopyableList copyWithCapacity(int capacity) {
        // The copy is always mutable, even when this list is not.
        if (capacity >= this.size) {
            return new FloatArrayList(Arrays.copyOf(this.data, capacity), this.size, true);
        } else {
            // A capacity below size would drop elements.
            throw new IllegalArgumentException();
        }
    }

    @Override
    public final boolean equals(Object other) {
        int bits;
        int otherBits;
        if (this == other) {
            return true;
        }
        if (!(other instanceof FloatArrayList)) {
            return super.equals(other);
        }
        FloatArrayList otherList = (FloatArrayList) other;
        if (this.size != otherList.size) {
            return false;
        }
        float[] otherData = otherList.data;
        for (int index = 0; index < this.size; index++) {
            // Bit patterns are compared, so NaN equals NaN while 0.0f and -0.0f differ.
            bits = Float.floatToIntBits(this.data[index]);
            otherBits = Float.floatToIntBits(otherData[index]);
            if (bits != otherBits) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return Float.valueOf(this.data[index]);
    }

    @Override
    public final int hashCode() {
        int bits;
        int scaled;
        int hash = 1;
        for (int index = 0; index < this.size; index++) {
            scaled = hash * 31;
            bits = Float.floatToIntBits(this.data[index]);
            // Uses the same bits as equals; for [1.0f] the hash is 31 + 1065353216 = 1065353247.
            hash = scaled + bits;
        }
        return hash;
    }

    @Override
    public final int indexOf(Object element) {
        float current;
        if (!(element instanceof Float)) {
            return -1;
        }
        float floatValue = ((Float) element).floatValue();
        int count = this.size;
        for (int index = 0; index < count; index++) {
            current = this.data[index];
            // Primitive == means a NaN is never found and 0.0f matches -0.0f, unlike equals.
            if (current == floatValue) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public final Object remove(int index) {
        ensureMutable();
        checkIndex(index);
        float removed = this.data[index];
        int count = this.size;
        if (index < count - 1) {
            // Removing the last element needs no shift.
            System.arraycopy(this.data, index + 1, this.data, index, count - index - 1);
        }
        this.size--;
        this.modCount++;
        return Float.valueOf(removed);
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        ensureMutable();
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        float[] current = this.data;
        // Any range error other than reversed bounds comes from System.arraycopy.
        System.arraycopy(current, toIndex, current, fromIndex, this.size - toIndex);
        this.size -= toIndex - fromIndex;
        this.modCount++;
    }

    @Override
    public final Object set(int index, Object element) {
        float value = ((Float) element).floatValue();
        ensureMutable();
        checkIndex(index);
        float[] current = this.data;
        float previous = current[index];
        current[index] = value;
        // set leaves modCount alone because the structure is unchanged.
        return Float.valueOf(previous);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
