/*
 * Walks a DOM NamedNodeMap's attributes in index order.
 */
package talnolor

import org.w3c.dom.Attr
import org.w3c.dom.NamedNodeMap

class AttributeIterator(private val map: NamedNodeMap) : Iterator<Attr> {
    private var index = 0

    override fun hasNext(): Boolean {
        return index < map.length
    }

    override fun next(): Attr {
        // Out of range, item returns null, so the cast throws.
        return map.item(index++) as Attr
    }
}
