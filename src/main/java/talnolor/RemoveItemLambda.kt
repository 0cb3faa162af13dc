/*
 * Ignores the action result, removes the stored item from the owner's items, and returns an
 * ItemRemoval pairing owner and item.
 */
package talnolor

import kotlin.jvm.functions.Function1

class RemoveItemLambda(
    val owner: ItemOwner,
    val item: Any?
) : Function1<ActionResult, ItemRemoval> {

    override fun invoke(action: ActionResult): ItemRemoval {
        this.owner.items.remove(item)
        return ItemRemoval(this.owner, item)
    }
}
