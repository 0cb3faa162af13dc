/*
 * Dispatches on EventHandlerKind: kind 0 applies a packed offset's integer to an IntValueProperty
 * owner, and any other kind resets the fragment's map viewport when consuming the event yields
 * non-null.
 */
package talnolor

import de.talnolor.utils.livedata.Event

class EventHandler(
    val EventHandlerKind: Int,
    val owner: Any,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (EventHandlerKind) {
            0 -> (owner as IntValueProperty).applyValue((p1 as PackedIntOffset).packed.toInt())

            else -> {
                if ((p1 as Event<*>).consume() != null) {
                    (owner as MapScreenFragment).mapComponent.resetViewport()
                }
            }
        }
    }
}
