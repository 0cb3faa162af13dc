package talnolor

/**
 * Base for lists built from intervals, each supplying per-index key and content type factories.
 */
abstract class IntervalList<Interval : IntervalList.Interval> {
    interface Interval {
        /** Key factory for an item index; items have no key by default. */
        val key: ((index: Int) -> Any)? get() = null

        /** Content type factory for an item index. */
        val type: (index: Int) -> Any? get() = DefaultTypeLambda.INSTANCE
    }
}
