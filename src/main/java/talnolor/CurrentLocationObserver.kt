package talnolor

import androidx.lifecycle.Observer

/** Shows the lines of the place the location info loaded (its products list follows the place). */
class CurrentLocationObserver(private val fragment: LocationInfoFragment) : Observer<Location> {
    override fun onChanged(value: Location) {
        fragment.productsAdapter?.run {
            location = value
            reloadProducts()
        }
    }
}
