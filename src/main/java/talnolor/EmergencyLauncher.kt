package talnolor

import android.app.Activity
import android.content.Context
import de.talnolor.app.menu.actions.ShowEmergencyMenuAction

/**
 * Gives the main activity's emergency menu entry the activity it starts the emergency screen from.
 */
class EmergencyLauncher(private val activity: Activity) : ShowEmergencyMenuAction.ContextProvider {
    override fun getContext(): Context = activity
}
