/*
 * Observes a nullable NavigationConfig and, for each non-null value, pushes a new
 * ConnectionOverviewFragment through the suggestion screen's forward navigator; null values do
 * nothing.
 */
package talnolor

import androidx.lifecycle.Observer

class ConnectionOverviewObserver(private val fragment: SuggestionScreenFragment) :
    Observer<NavigationConfig?> {
    override fun onChanged(value: NavigationConfig?) {
        value?.let {
            val navigator = fragment.getNavigatorForwardGo()
            val overview = ConnectionOverviewFragment()
            overview.arguments = ConnectionOverviewFragment.createArguments()
            navigator.navigate(overview, 7)
        }
    }
}
