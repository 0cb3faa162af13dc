/*
 * Wraps a list item state and enabled flag so that invoking it renders one list item.
 */
package talnolor

import androidx.compose.runtime.Composable

class ListItemLambda(val state : ListItemState, val enabled : Boolean)
{

    @Composable
    operator fun invoke(scope: ListItemScope) {
        ListItems.Item(scope, null, enabled, state, null, null, 0.0f, 0.0f)
    }
}
