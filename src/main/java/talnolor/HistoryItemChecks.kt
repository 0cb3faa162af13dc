package talnolor

/** The null check the history item observers make before reading an item. */
object HistoryItemChecks {
    @JvmStatic
    fun check(item: Any?) {
        checkNotNull(item)
    }
}
