package talnolor

import androidx.lifecycle.Observer
import de.talnolor.data.ProductFilter

/**
 * Hands the server's product filters (SharedContentProvider) to a screen's list. Kind 1: the
 * location info's products list, which groups the place's lines by them.
 */
class ScreenContentObserver(private val fragment: LocationInfoFragment, private val kind: Int) : Observer<List<ProductFilter>> {
    override fun onChanged(value: List<ProductFilter>) {
        if (kind == 1) {
            fragment.productsAdapter?.run {
                serverProducts = value
                reloadProducts()
            }
        }
    }
}
