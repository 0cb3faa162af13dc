package talnolor

/**
 * Forwards every update with the fixed code 10000; the Boolean argument is ignored.
 */
class LocationUpdateListener(private val listener: LocationSink) : Function2<Location5, Boolean, Unit> {
    override fun invoke(loc: Location5, flag: Boolean) {
        listener.report(10000, loc)
    }
}
