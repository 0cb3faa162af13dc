/*
 * Adapts a `Controller` to a no-argument callback that calls `onAction`.
 */
package talnolor

class OwnerLambda(
    private val owner: Controller,
) : () -> Unit {
    override fun invoke(): Unit {
        owner.onAction()
    }
}
