package talnolor

import android.app.Application

import de.talnolor.ui.planner.screen.ViaEditScreen

class ViaEditAppProvider(val viaEditScreen: ViaEditScreen) : () -> RequestParamsViewModel {
    override fun invoke(): RequestParamsViewModel {
        // requireActivity throws if the screen is not attached to an activity.
        val application: Application = viaEditScreen.requireActivity().application
        return RequestParamsViewModel(application)
    }
}
