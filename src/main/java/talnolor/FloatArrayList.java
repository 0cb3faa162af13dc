/*
 * Growable list of primitive floats backed by an array f whose first size slots hold the elements,
 * exposed through the boxed List interface. Mutating methods call b() first, and structural
 * changes bump modCount. Growth goes through ScaleMath.scaleAndOffset on the current length, while
 * addAll from another FloatArrayList grows to exactly the needed length. equals and hashCode
 * compare raw float bits, while indexOf and contains compare with ==.
 */
package talnolor;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class FloatArrayList extends kme implements xse, RandomAccess {
    /**
     * Backing array; slots from size up to f.length are spare capacity and may hold leftover
     * values.
     */
    public float[] f;
    public int size;

    static {
        new FloatArrayList(new float[0], 0, false);
    }

    /**
     * Starts empty with room for 10 elements; the true flag goes to the kme constructor.
     */
    public FloatArrayList() {
        this(new float[10], 0, true);
    }

    /**
     * Appends without boxing; when the array is full it is copied into a larger one sized by
     * ScaleMath.scaleAndOffset from the old length, then the value goes at index size.
     */
    public final void addFloat(float value) {
        b();
        int i = this.size;
        float[] array = this.f;
        if (i == array.length) {
            int scaleAndOffset = ScaleMath.scaleAndOffset(i, 3, 2, 1);
            float[] grown = new float[scaleAndOffset];
            System.arraycopy(array, 0, grown, 0, i);
            this.f = grown;
        }
        float[] target = this.f;
        int i2 = this.size;
        this.size = i2 + 1;
        target[i2] = value;
    }

    /**
     * Checks against size, not capacity: with size 3, index 3 throws even if the array has room.
     */
    public final void e(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException("Index:" + i + ", Size:" + this.size);
        }
    }

    @Override
    public final boolean add(Object obj) {
        // Unboxes the argument, so a null or non-Float throws before anything is added.
        addFloat((Float) obj);
        return true;
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FloatArrayList)) {
            return super.equals(obj);
        }
        FloatArrayList other = (FloatArrayList) obj;
        if (this.size != other.size) {
            return false;
        }
        float[] otherArray = other.f;
        for (int i = 0; i < this.size; i++) {
            // Bit comparison makes NaN equal to NaN and 0.0f different from -0.0f.
            if (Float.floatToIntBits(this.f[i]) != Float.floatToIntBits(otherArray[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies the elements into an array of length i; e.g. size 4 and i 10 give a mutable copy with
     * 6 spare slots, while an i below size throws IllegalArgumentException.
     */
    @Override
    public final gqe mutableCopyWithCapacity(int i) {
        if (i >= this.size) {
            return new FloatArrayList(Arrays.copyOf(this.f, i), this.size, true);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final Object get(int i) {
        e(i);
        return Float.valueOf(this.f[i]);
    }

    @Override
    public final int hashCode() {
        int i = 1;
        for (int i2 = 0; i2 < this.size; i2++) {
            // Uses the same bits as equals, so equal lists hash alike; e.g. a single 1.0f gives 31
            // + 0x3f800000.
            i = (i * 31) + Float.floatToIntBits(this.f[i2]);
        }
        return i;
    }

    @Override
    public final int indexOf(Object obj) {
        // Only Float arguments can match; a Double 1.0 returns -1.
        if (!(obj instanceof Float)) {
            return -1;
        }
        float floatValue = ((Float) obj).floatValue();
        for (int i = 0; i < this.size; i++) {
            // Uses ==, so NaN is never found and 0.0f matches -0.0f, unlike equals.
            if (this.f[i] == floatValue) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Shifts the elements from i2 onward down to i; e.g. size 5 with removeRange(1, 3) moves 2
     * elements and leaves size 3, and an i2 below i throws.
     */
    @Override
    public final void removeRange(int i, int i2) {
        b();
        if (i2 >= i) {
            float[] array = this.f;
            System.arraycopy(array, i2, array, i, this.size - i2);
            this.size -= i2 - i;
            this.modCount++;
            return;
        }
        throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }

    @Override
    public final Object remove(int i) {
        b();
        e(i);
        float[] array = this.f;
        float removed = array[i];
        // Removing the last element needs no shift; the freed slot keeps its old value.
        if (i < this.size - 1) {
            System.arraycopy(array, i + 1, array, i, this.size - i - 1);
        }
        this.size--;
        this.modCount++;
        return Float.valueOf(removed);
    }

    @Override
    public final boolean addAll(Collection collection) {
        b();
        // Other collections go through the superclass; only another FloatArrayList takes the
        // array-copy path below.
        if (!(collection instanceof FloatArrayList)) {
            return super.addAll(collection);
        }
        FloatArrayList other = (FloatArrayList) collection;
        int otherSize = other.size;
        // Adding an empty FloatArrayList changes nothing and reports false.
        if (otherSize == 0) {
            return false;
        }
        int i = this.size;
        // Guards against int overflow of size plus otherSize, which is reported as
        // OutOfMemoryError.
        if (Integer.MAX_VALUE - i >= otherSize) {
            int i2 = i + otherSize;
            float[] array = this.f;
            // Grows to exactly the combined size, leaving no spare capacity.
            if (i2 > array.length) {
                this.f = Arrays.copyOf(array, i2);
            }
            System.arraycopy(other.f, 0, this.f, this.size, other.size);
            this.size = i2;
            this.modCount++;
            return true;
        }
        throw new OutOfMemoryError();
    }

    @Override
    public final Object set(int i, Object obj) {
        // Unboxes before b() and e(i), so a bad argument throws first; set leaves modCount
        // unchanged.
        float floatValue = ((Float) obj).floatValue();
        b();
        e(i);
        float[] array = this.f;
        float floatValue2 = array[i];
        array[i] = floatValue;
        return Float.valueOf(floatValue2);
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final void add(int i, Object obj) {
        float floatValue = ((Float) obj).floatValue();
        b();
        // The index may equal size, which appends.
        if (i < 0 || i > this.size) {
            throw new IndexOutOfBoundsException("Index:" + i + ", Size:" + this.size);
        }
        int i2 = this.size;
        float[] array = this.f;
        if (i2 < array.length) {
            System.arraycopy(array, i, array, i + 1, i2 - i);
        } else {
            // When full, copies the prefix and the suffix into the new array around the free slot
            // i, in one pass instead of growing and then shifting.
            int scaleAndOffset = ScaleMath.scaleAndOffset(i2, 3, 2, 1);
            float[] grown = new float[scaleAndOffset];
            System.arraycopy(array, 0, grown, 0, i);
            System.arraycopy(this.f, i, grown, i + 1, this.size - i);
            this.f = grown;
        }
        this.f[i] = floatValue;
        this.size++;
        this.modCount++;
    }

    /**
     * Adopts the given array without copying and treats its first i entries as the elements; z
     * goes to kme.
     */
    public FloatArrayList(float[] array, int i, boolean z) {
        super(z);
        this.f = array;
        this.size = i;
    }
}
