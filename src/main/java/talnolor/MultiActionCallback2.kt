package talnolor

import android.content.Context

import androidx.compose.ui.platform.ComposeView

import de.talnolor.utils.AppUtils

// region Callbacks
/**
 * Runs the action chosen by [index] on [receiver]:
 * 0 shows a toast on a [Context], 1 builds a [RippleAlphaSpec] from a [ColorIndication],
 * any other index opens the app's system permission settings from a [ComposeView].
 */
internal class MultiActionCallback2(private val index: Int, val receiver: Any) : Function0<Any> {
    override fun invoke(): Any =
        when(index) {
            0 -> {
                // A receiver of the wrong type for the index throws ClassCastException.
                receiver as Context
                showToast(receiver, "Link pressed!")
            }
            1 -> {
                receiver as ColorIndication
                // The first alpha is fixed at 0. The other three are taken from the receiver's
                // stateIndications, rippleColor and floatingRippleColor.
                RippleAlphaSpec(
                    0.0f,
                    receiver.stateIndications.alpha,
                    receiver.rippleColor.alpha,
                    receiver.floatingRippleColor.alpha
                )
            }
            else -> {
                receiver as ComposeView
                AppUtils.openSystemPermissionSettingsForApp(receiver.context)
            }
        }
}
// endregion
