/*
 * Returns a pointer handler that stores a right-click press as Pressed, with its packed offset, in
 * gestureState.
 */
package talnolor

internal fun contextMenuGestures(
    gestureState: GestureState
): suspend PointerScope.() -> Unit = {
    rightClickDownCoroutine(
        onStart = { offset ->
            gestureState.pressedState.value = GestureState.PressStatus.Pressed(offset.packedValue)
        },
    )
}
