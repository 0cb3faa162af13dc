/*
 * Builds a pointer-input handler that calls onDismiss on every tap.
 */
package talnolor

fun scrimDismissDrawer(onDismiss: () -> Unit): suspend PointerInputScope.() -> Unit = {
    detectTapGestures(onTap = { _: Offset -> onDismiss() })
}
