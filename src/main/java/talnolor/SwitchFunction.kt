/*
 * Single-argument function whose behavior depends on kind. Kind 0 reads the element of the target
 * list at the numeric argument. Any other kind applies the target's clickable value to a semantics
 * receiver.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class SwitchFunction(
    private val kind: Int,
    private val target: Any,
) : Lambda<Any?>(1),
    Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val index: Int = (arg as Number).toInt()
                val list: List<*> = target as List<*>
                // Only the access itself matters; the element is not returned.
                list.get(index)
                return null
            }
            else -> {
                applySemantics(arg as SemanticsReceiver, (target as ClickableState).value)
                return Unit
            }
        }
    }
}
