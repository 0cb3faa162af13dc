/*
 * Renders the fragment's filter chips from two Compose states, wiring click, filter and reset
 * actions back to the fragment.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class ScrollOffsetComposable(
    private val fragment: ConnectionOverviewFragment,
    private val widgetState: MutableState<ConnectionRequest2?>,
    private val itemsState: MutableState<List<Any?>?>,
) {
    @Composable
    fun show() {
        // Nothing is drawn until the widget state holds a request; the items list may still be
        // null.
        val value = widgetState.value ?: return
        val value1 = itemsState.value
        fragment.ShowFilterChips(
            value,
            value1,
            ClickAction(0, fragment),
            FilterChipsAction(fragment, value),
            FilterChipsReset(fragment),
        )
    }
}
