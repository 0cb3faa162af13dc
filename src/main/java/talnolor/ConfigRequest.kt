package talnolor

import android.app.Activity
import android.content.Context
import android.view.View
import de.talnolor.android.R

/** A configuration the screen asks of its host: whether the host's sheet may change its state. */
data class ConfigRequest(val enabledSheetStates: Boolean)

/** Hands a screen's ConfigRequest to the host activity's sheet, when the host has one. */
object ConfigRequester {
    fun request(context: Context, config: ConfigRequest) {
        (context as? Activity)?.findViewById<View?>(R.id.sheet_controller)?.isEnabled = config.enabledSheetStates
    }
}
