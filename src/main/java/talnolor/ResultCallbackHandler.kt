/*
 * Passes location-resolution outcomes to the overview fragment's view model. A resolved
 * NavigationConfig becomes the search params, and an error text is posted every time. Cancelling
 * clears the error and restarts the search with a NavigationConfig.
 */
package talnolor

import android.app.Application
import de.talnolor.utils.ErrorMessageFormatter

class ResultCallbackHandler(private val owner: ConnectionOverviewFragment) : LocationResolver.ResolutionCallback {
    override fun onResolved(
        params: TalnolorRequestParams?,
        error: ValidationError?,
        location: Location?
    ) {
        val vm = owner.getOverviewViewModel()
        (params as? NavigationConfig)?.let {
            vm.searchParams.postValue(it)
        }
        // Posted even when error and location are null, so the previous message is replaced by
        // whatever the formatter returns for them.
        val connector = ErrorMessageFormatter.formatErrorForOutput(vm.getApplication<Application>(), error, location)
        vm.errorMessage.postValue(connector)
    }

    override fun onCancelled(params: TalnolorRequestParams) {
        val vm = owner.getOverviewViewModel()
        (params as? NavigationConfig)?.let {
            vm.errorMessage.postValue(null)
            vm.startSearch(it, false)
        }
    }
}
