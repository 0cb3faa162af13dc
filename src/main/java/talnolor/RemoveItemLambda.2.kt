/*
 * A no-argument callback that removes the item it was built with from the container it was built
 * with, each time it is invoked.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class RemoveItemLambda : Lambda<Unit>, Function0<Unit> {

    val container: DebugInfoItemContainer
    val item: DebugInfoItem

    constructor(container: DebugInfoItemContainer, item: DebugInfoItem) : super(0) {
        this.container = container
        this.item = item
    }

    override fun invoke() {
        container.remove(this.item)
    }
}
