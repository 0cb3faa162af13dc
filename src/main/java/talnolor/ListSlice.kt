/*
 * Shows size elements of backingList starting at offset; get checks the index only against size,
 * not against the backing list.
 */
package talnolor

import java.util.RandomAccess

class ListSlice<E>(private val backingList: List<E>) : AbstractList<E>(), RandomAccess {
    var offset = 0
    override var size = 0
        get() = field

    override fun get(index: Int): E {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        } else {
            return backingList[offset + index]
        }
    }
}
