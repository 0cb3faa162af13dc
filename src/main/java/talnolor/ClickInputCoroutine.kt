/*
 * Handles a press at an offset: when the owner is enabled and has an interaction source, it runs
 * the press coroutine in a new coroutine scope, and otherwise it does nothing.
 */
package talnolor

class ClickInputCoroutine(val owner: DialogController2) : suspend (SuspendableAction, Offset) -> Unit {

    override suspend fun invoke(pointerInputScope: SuspendableAction, pressOffset: Offset) {
        if (owner.enabled) {
            val interactionSource: InteractionSource? = owner.interactionSource
            if (interactionSource != null) {
                coroutineScope(ClickablePressCoroutine(pointerInputScope, pressOffset, interactionSource, owner, null))
            }
        }
    }
}
