/*
 * Shared function object that yields a new zero DurationValue on each call.
 */
package talnolor

class ZeroDurationFactory : () -> DurationValue {
    override fun invoke(): DurationValue = DurationValue(0L)

    companion object {
        val instance = ZeroDurationFactory()
    }
}
