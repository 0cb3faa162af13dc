/*
 * Callback that, depending on `kind`, either applies a captured string to a semantics receiver or
 * runs a captured `Action`.
 */
package talnolor

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SemanticsLambda(
    val kind: Int,
    val captured: Any?,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?): Unit {
        // kind selects which captured action runs
        when (kind) {
            0 -> m6b.f(p1 as SemanticsPropertyReceiver, captured as String)
            else -> (captured as Action).invoke()
        }
    }
}
