/*
 * Deferred action that passes the slot's key, options and value to the composer's applySlot.
 */
package talnolor

class SlotUpdater(
    val holder: ComposerImpl,
    val slot: MapModeArgs,
) : () -> Unit {
    override fun invoke() {
        val key = slot.key
        val options = slot.options
        val value = slot.value
        holder.applySlot(key, options, value)
    }
}
