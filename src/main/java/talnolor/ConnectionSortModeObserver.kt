/*
 * Reacts to a new sort type by passing it to the dropdown layout and selecting the matching
 * spinner entry. The layout is shown only when a type is set and more than one sort mode exists.
 */
package talnolor

import de.talnolor.data.request.connection.groups.ConnectionSortMode
import de.talnolor.ui.view.ConnectionSortDropdownLayout
import de.talnolor.utils.ViewUtils

class ConnectionSortModeObserver(
    val sortLayout: ConnectionSortDropdownLayout,
    val owner: ConnectionOverviewViewModel
) : Function1<ConnectionSortType?, Unit> {
    override fun invoke(it: ConnectionSortType?) {
        sortLayout.setListener(it)

        // Select the spinner entry of the current sort type
        val index: Int =
            owner.groupData.sortModes.indexOfFirst { mode: ConnectionSortMode -> mode.type == it }
        // indexOfFirst gives -1 when no mode matches, so the spinner keeps its current selection.
        if (index >= 0) {
            sortLayout.sortSpinner.setSelection(index)
        }
        ViewUtils.setVisible(sortLayout, it != null && owner.groupData.sortModes.size > 1)
    }
}
