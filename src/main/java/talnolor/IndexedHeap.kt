/*
 * Binary min-heap whose items track their own array slot and owner, so an entry can be removed
 * from any position. Add appends and sifts up, removeAt refills the hole from the last slot and
 * sifts either way, and swap keeps every stored index matching its slot. The size lives in a
 * volatile field changed only through sizeUpdater.
 */
package talnolor

import java.util.Arrays
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal open class IndexedHeap<T> where T : HeapItem, T: Comparable<T> {

    // Heap size, accessed only through sizeUpdater
    @Volatile
    private var `_size$volatile`: Int = 0

    /**
     * Lazily allocated with 4 slots; slots at or past the size are null.
     */
    @JvmField
    var items: Array<T?>? = null

    fun add(c: HeapHost.HeapEntry) {
        c.setOwner(this as HeapHost.EntryQueue)

        val sz = sizeUpdater[this]
        val arr = items ?: (arrayOfNulls<HeapItem>(4) as Array<T?>)

        // Capacity doubles when full, e.g. size 4 in a 4-slot array grows to 8.
        val more = if (sz >= arr.size) {
            Arrays.copyOf(arr, sz * 2)
        } else {
            arr
        }

        items = more
        sizeUpdater.set(this, sz + 1)
        more[sz] = c as T
        c.heapIndex = sz

        this.siftUp(sz)
    }

    fun removeAt(index: Int): T {
        val arr = items!!

        // Size drops first so it names the last slot; e.g. size 5, removeAt(1) swaps slots 1 and
        // 4, then re-sifts the moved item.
        sizeUpdater.set(this, sizeUpdater.get(this) - 1)
        var i = index
        run siftDown@{
            if (i < sizeUpdater.get(this)) {
                swap(i, sizeUpdater.get(this))

                val parentIndex = (i - 1) / 2
                // A moved item smaller than its parent only needs sifting up.
                if (i > 0 && arr[i]!! < arr[parentIndex]!!) {
                    swap(i, parentIndex)
                    siftUp(parentIndex)
                    return@siftDown
                }

                // Children of i sit at 2i+1 and 2i+2; the smaller child is swapped up.
                while (i * 2 + 1 < sizeUpdater.get(this)) {
                    val arr = items!!
                    var j = i*2+1

                    if (j + 1 < sizeUpdater.get(this) && arr[j + 1]!!.compareTo(arr[j]!!) < 0) {
                        j++
                    }

                    if (arr[i]!!.compareTo(arr[j]!!) <= 0) {
                        break
                    }

                    swap(i, j)
                    i = j
                }
            }
        }

        // After the swap the removed item sits in the vacated last slot; it is detached and its
        // slot nulled.
        val itemRemoved = arr[sizeUpdater.get(this)]!!
        itemRemoved.setOwner(null)
        itemRemoved.setIndex(-1)
        arr[sizeUpdater.get(this)] = null

        return itemRemoved
    }

    fun siftUp(index: Int) {
        var i = index

        while (i > 0) {
            val arr = items!!
            val parentIndex = (i-1)/2
            if (arr[parentIndex]!!.compareTo(arr[i]!!) <= 0) {
                return
            }

            swap(i, parentIndex)
            i = parentIndex
        }
    }

    /**
     * Both items get their new indices so the heap positions stay in sync.
     */
    fun swap(index1: Int, index2: Int) {
        val arr = items!!

        val item2 = arr[index2]!!
        val item1 = arr[index1]!!

        arr[index1] = item2
        arr[index2] = item1
        item2.setIndex(index1)
        item1.setIndex(index2)
    }

    companion object {
        @JvmField
        val sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(IndexedHeap::class.java, "_size\$volatile")
    }


}
