/*
 * Acts as a factory function that builds a new RequestParamsViewModel2 from the screen's activity
 * application on every invoke.
 */
package talnolor

import android.app.Application

import de.talnolor.ui.planner.screen.ViaEditScreen

class ViaEditAppProvider(val viaEditScreen: ViaEditScreen) : () -> RequestParamsViewModel2 {
    override fun invoke(): RequestParamsViewModel2 {
        val application: Application = viaEditScreen.requireActivity().application
        return RequestParamsViewModel2(application)
    }
}
