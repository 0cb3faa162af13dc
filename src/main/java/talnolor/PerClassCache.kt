package talnolor

/**
 * Keeps a separate SoftValueCache for each class.
 */
class PerClassCache<T> : ClassValue<SoftValueCache<T>>() {
    /**
     * ClassValue calls this lazily and stores one cache per class for reuse.
     */
    override fun computeValue(type: Class<*>): SoftValueCache<T> =
        SoftValueCache()

}
