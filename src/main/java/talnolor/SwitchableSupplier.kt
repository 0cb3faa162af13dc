/*
 * Chooses an action by variant and casts target to the type that action needs. Variant 0 shows a
 * toast on a Context and returns VoidResult. Variant 1 looks up text_connection_time_work in a
 * ConnectionTravelInfoView. Any other variant builds an AnimationManager from a
 * MapScreenFragment's context, mapComponent and viewScreen.
 */
package talnolor

import android.content.Context
import android.widget.TextView
import de.talnolor.common.R
import de.talnolor.maps.component.MapComponent
import de.talnolor.ui.view.ConnectionTravelInfoView

class SwitchableSupplier(val variant: Int, val target: Any?) : Invocable0<Any?> {
    override fun invoke(): Any? {
        val value = target
        // A target of the wrong type for its variant makes the cast throw.
        return when (variant) {
            0 -> {
                Toasts.showToast(value as Context, "Via!")
                VoidResult
            }
            1 -> {
                (value as ConnectionTravelInfoView).findViewById<TextView>(R.id.text_connection_time_work)
            }
            else -> {
                val fragment = value as MapScreenFragment
                val context = fragment.requireContext()
                val component: MapComponent = fragment.mapComponent
                AnimationManager(context, component, fragment.viewScreen)
            }
        }
    }
}
