/*
 * Supplies a zero Dp as a default spacing value, shared through one instance.
 */
package talnolor

class DefaultSpacing : () -> Dp {
    override fun invoke() = Dp(0.0f)

    companion object {
        val instance = DefaultSpacing()
    }
}
