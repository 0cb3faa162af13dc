/*
 * Sets the state to the request's b when c is true, otherwise to its a; other value types fail the
 * cast.
 */
package talnolor

import androidx.compose.foundation.text.modifiers.b

class SelectionHandleSetter(
    val state: ColorState<AnnotatedText>,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        val request = value as b.a
        state.value = if (request.c) request.b else request.a
    }
}
