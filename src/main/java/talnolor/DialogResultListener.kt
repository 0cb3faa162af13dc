/*
 * On a dialog result, opens a station search with the fragment's context and lifecycle scope,
 * passing the chosen location; index goes unused.
 */
package talnolor

class DialogResultListener(val fragment: MapScreenFragment) :
    DialogListener {
    override fun onDialogResult(index: Int, location: Location) {
        val context = fragment.requireContext()
        StationSearchCallbacks(
            context,
            fragment.lifecycleScope,
            MapCallbackLambda(fragment, 0),
        ).show(290882, location)
    }
}
