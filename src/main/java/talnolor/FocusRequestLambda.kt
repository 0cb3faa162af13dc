package talnolor

import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.focus.b

class FocusRequestLambda(
    val searchDirection: Int,
    val focusDirection: b.a,
    val focusTargetNode: FocusTargetNode,
    val focusEnabled: FocusSearchCallback,
) : (BoundsLayout.Scope) -> Boolean? {
    override fun invoke(focusedRect: BoundsLayout.Scope): Boolean? {
        val result = FocusSearch.searchChildren(searchDirection, focusDirection, focusTargetNode, focusEnabled)
        // null keeps the search going while nothing was found and more content is available
        return if (!result && focusedRect.hasMoreContent()) {
            null
        } else {
            result
        }
    }
}
