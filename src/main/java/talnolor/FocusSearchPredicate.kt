/*
 * Turns FocusSearchHelper.search with a fixed direction into a Boolean predicate over focus
 * targets, where a null result counts as false.
 */
package talnolor

import androidx.compose.ui.focus.FocusTargetNode

class FocusSearchPredicate(val _searchDirection: Int) : Function1<FocusTargetNode, Boolean> {
    override fun invoke(focusTarget: FocusTargetNode): Boolean {
        return FocusSearchHelper.search(focusTarget, _searchDirection) ?: false
    }
}
