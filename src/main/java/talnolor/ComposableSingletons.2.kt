/*
 * Holds two shared ComposableContent2 instances, each wrapping one of the no-op singleton lambdas
 * with a fixed number.
 */
package talnolor

object ComposableSingletons {
    @JvmField
    val firstContent = ComposableContent2(954879418, ComposableSingletonsLambda0, false)

    @JvmField
    val secondContent = ComposableContent2(1918065384, ComposableSingletonsLambda1, false)
}
