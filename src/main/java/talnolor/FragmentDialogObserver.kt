/*
 * Each change notification opens a new MapOverlayDialogFragment that reuses this fragment's
 * arguments and is shown through its child fragment manager.
 */
package talnolor

class FragmentDialogObserver(private val fragment: MapScreenFragment) : Observer2<Unit> {

    override fun onChanged(unit: Unit) {
        MapOverlayDialogFragment().apply {
            arguments = fragment.requireArguments()
        }.show(fragment.getChildFragmentManager(), null)
    }
}
