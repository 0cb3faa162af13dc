package talnolor

/** Orders [IndexedValue] items by their place. */
class ExtractorAll : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int =
        (a as IndexedValue<*>).index.compareTo((b as IndexedValue<*>).index)
}
