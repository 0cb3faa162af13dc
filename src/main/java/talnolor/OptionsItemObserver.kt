/*
 * On each emission, passes the fragment's current menuItem value to its activity's
 * onOptionsItemSelected.
 */
package talnolor

import androidx.lifecycle.Observer

class OptionsItemObserver(val fragment: MapScreenFragment) : Observer<Unit> {
    override fun onChanged(unit: Unit) {
        fragment.requireActivity().onOptionsItemSelected(
            fragment.menuItem.value
        )
    }
}
