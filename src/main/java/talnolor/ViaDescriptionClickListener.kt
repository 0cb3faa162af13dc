package talnolor

import android.view.View

/** Opens the via editor from the planner's via description. */
class ViaDescriptionClickListener(private val actions: ConnectionRequestFragment) : View.OnClickListener {
    override fun onClick(view: View?) = actions.onViaPressed()
}
