/*
 * Returns true only when the popup's parent coordinates exist and are attached and the popup
 * content size is known; otherwise false.
 */
package talnolor

import androidx.compose.ui.window.PopupLayout

class PopupVisibleCheck(val layout: PopupLayout) : Function0<Boolean> {
    override fun invoke(): Boolean {
        val popupLayout = layout
        val value = popupLayout.parentLayoutCoordinates
        if (value?.takeIf { it.isAttached } != null) {
            if (popupLayout.popupContentSize != null) return true
        }
        return false
    }
}
