/*
 * Callback that turns off the loading indicator, then puts the live map view model back into Idle.
 */
package talnolor

class ResetViewStateAction(val viewModel: LiveMapViewModel, val loader: LoadingController) : Function0<Unit> {

    override fun invoke() {
        loader.setLoading(false)
        viewModel.state.value = LiveMapViewModel.State.Idle
    }
}
