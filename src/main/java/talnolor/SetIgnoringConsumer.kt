/*
 * Accepts a set and ignores it, serving as a no-op callback.
 */
package talnolor

class SetIgnoringConsumer : Function1<Set<*>, Unit> {
    override fun invoke(set: Set<*>) {}
}
