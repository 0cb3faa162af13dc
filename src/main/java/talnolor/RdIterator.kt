/*
 * An iterator that is always empty: hasNext is false and next throws NoSuchElementException.
 */
package talnolor

internal class RdIterator : Iterator<RdItem> {

    override fun hasNext(): Boolean = false

    override fun next(): RdItem = throw NoSuchElementException()
}
