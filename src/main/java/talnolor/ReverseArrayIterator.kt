/*
 * Yields a descriptor's element names from first to last: with three names, index goes 3, 2, 1 and
 * reads positions 0, 1, 2.
 */
package talnolor

class ReverseArrayIterator(private val array: NamedElementsDescriptor) : Iterator<String> {
    var index = array.elementCount
    override fun hasNext(): Boolean {
        return index > 0
    }

    override fun next(): String {
        return array.elementNames[array.elementCount - (index--)]
    }
}
