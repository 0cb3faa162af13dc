/*
 * A set callback that ignores every set it receives.
 */
package talnolor

class NoOpSetConsumer : (Set<*>) -> Unit {
    override fun invoke(set: Set<*>) { }
}
