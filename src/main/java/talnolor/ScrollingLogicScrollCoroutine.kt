package talnolor

internal suspend fun ScrollDragController.scroll(
    scrollPriority: ScrollPriority,
    block: suspend Scrollable.ScrollScope.() -> Unit
): Unit {
    scrollableState.scroll(scrollPriority) {
        // Remember the scope of the running scroll before handing over to the block.
        scope = this
        // The block gets scrollScope, not the scope recorded above.
        block(scrollScope)
    }
}
