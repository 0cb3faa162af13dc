/*
 * Passes the a value of each received t99 to target.update.
 */
package talnolor

class TimeForwarder(val target: TimerCallback) : Function1<t99, Unit> {
    override fun invoke(offset: t99) {
        target.update(offset.a)
    }
}
