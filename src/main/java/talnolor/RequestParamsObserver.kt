/*
 * Reacts to each new overview request by starting a fresh route planning task for the fragment.
 */
package talnolor

class RequestParamsObserver(val fragment: ConnectionOverviewFragment) : Observer2<OverviewRequest> {
    override fun onChanged(requestParams: OverviewRequest) {
        val task = RoutePlanTask(
            fragment.activity,
            fragment,
            HafTariff.getNavigationInterface(fragment),
            fragment.permissionsRequest,
            fragment.parentFragmentManager,
            fragment.viewModel.requestParams.value,
            RoutePlanCallback(fragment)
        )
        // The constructor received the view model's current value; this sets the emitted request
        // on the task, so that request is the one it starts with.
        task.requestParams = requestParams
        task.start()
    }
}
