/*
 * Gives a live window onto a SnapshotStateList that starts at fromIndex and is count elements
 * long, adding fromIndex to every index before it reads or writes the backing list. Mutations and
 * most reads first compare the backing list's modificationCount with a saved copy and throw
 * ConcurrentModificationException if they differ. Each write made through the view saves the new
 * count again. Iterators only read, through get. Nested sub-lists share the same backing list,
 * with their offsets added together.
 */
package talnolor

import java.util.ConcurrentModificationException

class SnapshotStateSubList<T>(
    private val stateList: SnapshotStateList<T>,
    private val fromIndex: Int,
    toIndex: Int
):MutableList<T> {
    /**
     * Resynced after each write made through this view; a write made directly on stateList leaves
     * it stale, so the next checked call throws.
     */
    private var modCount: Int = stateList.modificationCount
    /**
     * Example: fromIndex 2 and toIndex 5 give count 3, which covers backing indices 2 to 4.
     */
    private var count: Int = toIndex - fromIndex
    override fun add(element: T): Boolean {
        checkForComodification()
        // Appends just past the window's last element; with fromIndex 2 and count 3 that is
        // backing index 5.
        stateList.add(fromIndex + count, element)
        count++
        modCount = stateList.modificationCount
        return true
    }
    override fun add(index: Int, element: T) {
        checkForComodification()
        stateList.add(fromIndex + index, element)
        count++
        modCount = stateList.modificationCount
    }
    override fun addAll(elements: Collection<T>): Boolean =addAll(count, elements)
    override fun addAll(index: Int, elements: Collection<T>): Boolean {
        checkForComodification()
        val changed=stateList.addAll(fromIndex + index, elements)
        // count and modCount change only when the backing list reports a change, so adding an
        // empty collection leaves both as they were.
        if (changed) {
            count+=elements.size
            modCount=stateList.modificationCount
        }
        return changed
    }
    override fun clear() {
        // An empty view returns without running the modification check.
        if (count>0){
            checkForComodification()
            // Clears the whole range inside one mutate call instead of removing elements one at a
            // time.
            stateList.mutate { it.subList(fromIndex, fromIndex + count).clear() }
            count=0
            modCount=stateList.modificationCount
        }
    }
    override val size: Int
        get() = count
    override fun contains(element: T): Boolean =indexOf(element)>=0
    override fun containsAll(elements: Collection<T>): Boolean =elements.all { contains(it) }
    override fun isEmpty(): Boolean =count==0
    override fun iterator(): MutableIterator<T>  =listIterator()
    override fun listIterator(): MutableListIterator<T> = listIterator(0)
    override fun listIterator(index: Int): MutableListIterator<T> {
        checkForComodification()
        return object : MutableListIterator<T> {
            // position is the index of the element that next last returned; starting at index-1
            // makes the first next return element index.
            private var position = index-1
            override fun add(element: T) {
                throw IllegalStateException("Cannot modify a state list through an iterator")
            }
            override fun hasNext(): Boolean =position < count - 1
            override fun hasPrevious(): Boolean =position >= 0
            override fun next(): T {
                val nextIndex=position+1
                checkIndex(nextIndex, count)
                position++
                return get(nextIndex)
            }
            override fun nextIndex(): Int {
                return position+1
            }
            override fun previous(): T {
                val previousIndex=position
                checkIndex(previousIndex, count)
                position--
                return get(previousIndex)
            }
            override fun previousIndex(): Int {
                return position
            }
            override fun remove() {
                throw IllegalStateException("Cannot modify a state list through an iterator")
            }
            override fun set(element: T) {
                throw IllegalStateException("Cannot modify a state list through an iterator")
            }
        }
    }
    override fun remove(element: T): Boolean {
        val index = indexOf(element)
        return if (index >= 0) {
            removeAt(index); true
        } else false
    }
    override fun removeAt(index: Int): T {
        checkForComodification()
        val removedElement = stateList.removeAt(fromIndex + index)
        count--
        modCount = stateList.modificationCount
        return removedElement
    }
    override fun removeAll(elements: Collection<T>): Boolean {
        var removed = false
        // The inner loop repeats until remove finds no further copy, so every occurrence of each
        // given element is removed.
        elements.forEach { while (remove(it)) removed = true }
        return removed
    }
    override fun retainAll(elements: Collection<T>): Boolean {
        checkForComodification()
        val previousCount = stateList.size
        stateList.mutate { it.subList(fromIndex, fromIndex + count).retainAll(elements) }
        // The number removed comes from the change in the backing list's size, because retainAll
        // on the range reports only whether anything changed.
        val removedCount = previousCount - stateList.size
        if (removedCount > 0){
            modCount = stateList.modificationCount
            count -= removedCount
        }
        return removedCount > 0
    }
    override fun set(index: Int, element: T): T {
        checkIndex(index, count)
        checkForComodification()
        val result = stateList.set(index + fromIndex, element)
        modCount = stateList.modificationCount
        return result
    }
    override fun indexOf(element: T): Int {
        checkForComodification()
        for (index in fromIndex until fromIndex + count) {
            // Returns a position relative to the view, which remove and contains rely on.
            if (element == stateList[index]) return index - fromIndex
        }
        return -1
    }
    override fun lastIndexOf(element: T): Int {
        checkForComodification()
        for (index in fromIndex + count - 1 downTo fromIndex) {
            if (element == stateList[index]) return index - fromIndex
        }
        return -1
    }
    override fun get(index: Int): T {
        checkForComodification()
        checkIndex(index, count)
        return stateList[index + fromIndex]
    }
    override fun subList(fromIndex: Int, toIndex: Int): MutableList<T> {
        if (!(fromIndex >= 0 && fromIndex <= toIndex && toIndex <= count)) {
            failPrecondition("fromIndex or toIndex are out of bounds")
        }
        checkForComodification()
        // Offsets add up: subList(1, 3) on a view that starts at 2 gives a view of backing indices
        // 3 to 4.
        return SnapshotStateSubList(stateList, this.fromIndex + fromIndex, toIndex + this.fromIndex)
    }
    private fun checkForComodification() {
        if (stateList.modificationCount != modCount)
            throw ConcurrentModificationException()
    }
}
