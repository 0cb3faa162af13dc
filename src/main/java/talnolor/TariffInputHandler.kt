/*
 * Single-argument callback whose behavior depends on kind. Kind 0 passes a checked flag to a
 * favorite-location dialog's view model. Any other kind sets a message as a tariff list's empty
 * text and rebuilds the list.
 */
package talnolor

import androidx.fragment.app.Fragment
import de.talnolor.tariff.TariffListScreen
import de.talnolor.utils.UiUtils

class TariffInputHandler(
    private val target: Fragment,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val checked: Boolean = p1 as Boolean
                val dialog: FavoriteLocationDialog = target as FavoriteLocationDialog
                dialog.getViewModel().setChecked(checked)
                return Unit
            }
            else -> {
                val message: String? = p1 as String?
                val screen: TariffListScreen = target as TariffListScreen
                val adapter = screen.tariffAdapter
                if (adapter != null) {
                    adapter.emptyMessage = message
                    adapter.buildItems()
                }
                // The adapter is read again after the rebuild. A toast appears only when the
                // rebuilt adapter has items and the message is non-empty. A null or empty message,
                // or an empty list, shows no toast.
                val adapter2 = screen.tariffAdapter
                if (adapter2 != null && adapter2.hasItems) {
                    if (message != null && message.length > 0) {
                        UiUtils.showToast(screen.requireContext(), message)
                    }
                }
                return Unit
            }
        }
    }
}
