/*
 * Exposes a reader position as an Iterable; each iterator() call builds a fresh GroupIterator from
 * the same four fields.
 */
package talnolor

class ItemIterable(
    @JvmField val reader: ItemReader,
    @JvmField val start: Int,
    @JvmField val resolver: ItemResolver,
    @JvmField val formatter: ItemFormatter
) : Iterable<Any> {
    override fun iterator(): Iterator<Any> = GroupIterator(reader, start, resolver, formatter)
}
