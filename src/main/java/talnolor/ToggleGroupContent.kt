/*
 * Renders one "all" toggle banner for a list of request filters. The banner is active only when
 * every item's second constraint matches that item's current value, and a missing constraint
 * counts as no match. Checking the banner is handled by a ListFieldUpdater built from the same
 * items.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import de.talnolor.android.R

class ToggleGroupContent(
    val onItemChanged: (key: String, value: String) -> Unit,
    val items: ArrayList<RequestFilter2>,
    val filterValues: Map<String, String>,
) {
    @Composable
    operator fun invoke() {
        val newAllValue = stringResource(R.string.nxt_connection_overview_toggle_button_all)
        // the toggle is active when every filter matches its current value
        val preferenceValue = items.all { item ->
            item.constraints.getOrNull(1)?.matches(filterValues[item.id]) ?: false
        }
        // The updater is rebuilt only when the items or the callback change, not on every
        // recomposition.
        val groupChangeHandler = remember(items, onItemChanged) {
            ListFieldUpdater(items, onItemChanged)
        }
        BannerContent(
            label = newAllValue,
            isActive = preferenceValue,
            type = AlarmKind.TOGGLE,
            isChecked = groupChangeHandler
        )
    }

}
