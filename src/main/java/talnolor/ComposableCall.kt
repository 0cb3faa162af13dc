/*
 * Restart callback that takes the composer as its first argument and reruns owner.compose with the
 * saved changed flags, bit 0 set, passed through ChangedFlags.update.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ComposableCall(
    @JvmField val owner: ListenerRegistry2,
    @JvmField val changed: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as UiComposer
        val flags = ChangedFlags.update(changed or 1)
        owner.compose(flags, composer)
        return Unit
    }
}
