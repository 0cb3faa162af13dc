/*
 * Singleton function that always returns null; AvailabilityUtils.nullLazy is built from it.
 */
package talnolor

object NullSupplier : () -> Nothing? {
    override fun invoke(): Nothing? {
        return null
    }
}
