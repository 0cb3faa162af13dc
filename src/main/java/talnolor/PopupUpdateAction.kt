/*
 * Packages a PopupLayout call as a no-argument function: invoking it hands the stored dismiss
 * callback, properties and layout direction to the layout's i method.
 */
package talnolor

import androidx.compose.ui.window.PopupLayout

import kotlin.jvm.internal.Lambda

class PopupUpdateAction(
    @JvmField val layout: PopupLayout,
    @JvmField val onDismiss: () -> Unit,
    @JvmField val popupProperties: PopupProperties,
    testTag: String,
    @JvmField val layoutDir: LayoutDirection
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        layout.i(onDismiss, popupProperties, layoutDir)
    }

}
