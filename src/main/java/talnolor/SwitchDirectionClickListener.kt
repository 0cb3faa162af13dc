/*
 * Builds a copy with start and target exchanged, stores it as the holder's current request, then
 * has the view model refresh its via text.
 */
package talnolor

import android.view.View

/** Swaps the planner's start and target. */
class SwitchDirectionClickListener(private val actions: ConnectionRequestFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val request = actions.requestHolder.current
        actions.requestHolder.update(request.copy(start = request.target, target = request.start))
        actions.viewModel.refreshViaText()
    }
}
