package talnolor

/**
 * Runs the coroutine to open context menu on right click.
 */
suspend fun AwaitPointerEventScope.rightClickDownCoroutine(
    contextMenuGesturesLambda: ContextMenuGesturesLambda,
) {
    val down = awaitRightClickDown()
    // Consuming the press keeps other gesture handlers from also reacting to the right click.
    down.consume()
    val newState = ContextMenuState.Status.Open(down.position)
    // The menu opens at the press position before the release arrives.
    contextMenuGesturesLambda.contextMenuGestures.state.value = newState
    // The release is consumed too; a cancellation yields null and nothing is consumed.
    waitForUpOrCancellation(PointerEventPass.Main)?.consume()
}
