/*
 * Draws one toggle row of a list for a given index, followed by an 8 dp spacer.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ListItemsContent2(
    val items: List<ToggleItemData>
) : @Composable (ListItemScope, Int) -> Unit {

    @Composable
    override fun invoke(itemScope: ListItemScope, index: Int) {
        // The index must lie within items, or this lookup throws.
        val item = items[index]
        // Keyed on index, so the click action is rebuilt only when the row's index changes.
        ToggleItem(
            modifier = Modifier.withProperties(false, remember(index) { ToggleClickAction(index) }),
            item = item
        )
        ItemSpacer(modifier = androidx.compose.foundation.layout.g.n(Modifier, 8.dp))
    }
}
