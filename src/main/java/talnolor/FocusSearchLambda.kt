/*
 * Runs FocusSearch.searchChildren for the captured nodes and direction. A miss is reported as null
 * instead of false while the scope still has more content.
 */
package talnolor

import androidx.compose.ui.focus.FocusTargetNode

class FocusSearchLambda(
    val node: FocusTargetNode,
    val otherNode: FocusTargetNode,
    val direction: Int,
    val searchOptions: androidx.compose.ui.focus.b.a
) : (BoundsSearch.Scope) -> Boolean? {
    override fun invoke(scope: BoundsSearch.Scope): Boolean? {
        val found = FocusSearch.searchChildren(node, otherNode, direction, searchOptions)
        return if (!found && scope.hasMoreContent()) null else found
    }
}
