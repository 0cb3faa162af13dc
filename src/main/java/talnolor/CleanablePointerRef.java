/*
 * Reference-counted list node for concurrent users. One atomic int packs a pointer count in its
 * upper 16 bits and a count of cleaned slots in the lower bits. Pointers are added and dropped by
 * compare-and-set and slots are counted by release. Once the word equals getMaxPointers() while a
 * next node exists, the node counts as removed.
 */
package talnolor;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public abstract class CleanablePointerRef<S extends CleanablePointerRef<S>> extends ListNode2<S> implements Marker8 {
    public final long keyHash;
    // Upper 16 bits count pointers, lower bits count cleaned slots.
    private volatile int cleanedAndPointers$volatile;

    public static final AtomicIntegerFieldUpdater pointersUpdater = AtomicIntegerFieldUpdater.newUpdater(CleanablePointerRef.class, "cleanedAndPointers$volatile");

    public CleanablePointerRef(long retClzId, S nextObj, int retIndex) {
        super(nextObj);
        this.keyHash = retClzId;
        // The initial pointer count goes into the upper 16 bits; for example, retIndex 2 gives
        // 131072 with no slots cleaned.
        this.cleanedAndPointers$volatile = retIndex << 16;
    }

    public final boolean addPointer() {
        AtomicIntegerFieldUpdater pointersUpdate;
        int value;
        do {
            pointersUpdate = CleanablePointerRef.pointersUpdater;
            value = pointersUpdate.get(this);
            // A removed node refuses new pointers; the tail, which has no next node, never
            // refuses.
            if (value == getMaxPointers() && getNext() != null) {
                return false;
            }
        } while (!pointersUpdate.compareAndSet(this, value, value + 65536));
        return true;
    }

    @Override
    public final boolean isRemoved() {
        return CleanablePointerRef.pointersUpdater.get(this) == getMaxPointers() && getNext() != null;
    }

    public final boolean removePointer() {
        return CleanablePointerRef.pointersUpdater.addAndGet(this, -65536) == getMaxPointers() &&
                getNext() != null;
    }

    public abstract void cleanup(int index,  CoroutineContext context);

    public abstract int getMaxPointers();

    public final void release() {
        // Each call counts one cleaned slot; with getMaxPointers() 32 and no pointers, the 32nd
        // call reaches 32 and calls remove().
        if (CleanablePointerRef.pointersUpdater.incrementAndGet(this) == getMaxPointers()) {
            remove();
        }
    }
}
