/*
 * Supplies a shared one-argument semantics block, used by ChartComponents.paddedModifier, that
 * only casts its argument and sets nothing.
 */
package talnolor

import kotlin.jvm.internal.Lambda
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsReceiver
import kotlin.Unit

class EmptyDrawScope(arity: Int) : Lambda<Unit>(arity), (Any?) -> Unit {

    companion object {
        @JvmField val INSTANCE: EmptyDrawScope = EmptyDrawScope(1)
    }

    override fun invoke(p0: Any?) {
        // The cast throws ClassCastException for any other argument type.
        p0 as SemanticsReceiver
    }
}
