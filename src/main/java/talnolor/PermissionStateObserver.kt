package talnolor

import androidx.lifecycle.Observer
import de.talnolor.ui.view.ShowPermissionButton
import de.talnolor.utils.PermissionUtils.PermissionGroupState

/**
 * Shows a permission row's state as its status: on, the item's partial text, or off.
 */
class PermissionStateObserver(
    private val button: ShowPermissionButton,
    private val item: PermissionItem
) : Observer<PermissionGroupState> {
    override fun onChanged(value: PermissionGroupState) {
        when (value) {
            PermissionGroupState.GRANTED -> button.setStatus(item.onTextRes, true)
            PermissionGroupState.PARTIALLY_GRANTED -> button.setStatus(item.onStatusRes, true)
            PermissionGroupState.DENIED -> button.setStatus(item.offTextRes, false)
        }
    }
}
