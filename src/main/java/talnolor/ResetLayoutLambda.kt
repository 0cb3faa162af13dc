/*
 * Sets the captured modifier's O to null, passes it to L1, and returns true.
 */
package talnolor

class ResetLayoutLambda(
    private val modifier: androidx.compose.foundation.text.modifiers.b
) : () -> Boolean {
    override fun invoke(): Boolean {
        modifier.O = null
        androidx.compose.foundation.text.modifiers.b.L1(modifier)
        return true
    }
}
