/*
 * Picks its behavior by kind: 0 returns the argument, asserting it non-null; other kinds pass it
 * as a SemanticsPropertyReceiver with true to m6b.g and return Unit.
 */
package talnolor

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SemanticsSetter(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                value!!
            }

            else -> {
                val receiver = value as SemanticsPropertyReceiver
                m6b.g(receiver, true)
                Unit
            }
        }
    }
}
