/*
 * A single shared SelectionEvent handler that does nothing, exposed to Java as the static field
 * instance.
 */
package talnolor

import kotlin.jvm.internal.Lambda

internal class IgnoreLambda(argumentCount: Int) : Lambda<Unit>(argumentCount), (SelectionEvent) -> Unit {
    override fun invoke(p1: SelectionEvent) {}

    companion object {
        @JvmField
        val instance = IgnoreLambda(1)
    }
}
