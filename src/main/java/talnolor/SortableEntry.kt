package talnolor

/** An entry LazyFactory.extractValues takes the value of: a value with its place, the runtime's IndexedValue. */
typealias SortableEntry = IndexedValue<*>

/** Orders [SortableEntry] items by their place. */
class ExtractorAll : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int =
        (a as SortableEntry).index.compareTo((b as SortableEntry).index)
}
