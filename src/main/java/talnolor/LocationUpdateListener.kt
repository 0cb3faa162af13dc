/*
 * Forwards every location to the sink's report with 10000 as the first argument; the Boolean is
 * ignored.
 */
package talnolor

class LocationUpdateListener(private val listener: LocationSink) : Function2<Location, Boolean, Unit> {
    override fun invoke(loc: Location, flag: Boolean) {
        listener.report(10000, loc)
    }
}
