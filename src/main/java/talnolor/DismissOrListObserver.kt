/*
 * Acts according to kind. Kind 0 dismisses a FavoriteLocationDialog whenever any value arrives.
 * Any other kind hands a ProductFilter list to the LocationInfoFragment's productsAdapter and
 * reloads it.
 */
package talnolor

import androidx.fragment.app.Fragment
import de.talnolor.data.ProductFilter

class DismissOrListObserver(@JvmField val target: Fragment, @JvmField val kind: Int) : Observer2<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val event = value as Unit
                val dlg = target as FavoriteLocationDialog
                dlg.dismiss()
            }
            else -> {
                val frag = target as LocationInfoFragment
                @Suppress("UNCHECKED_CAST")
                val products = value as List<ProductFilter>
                val adapter = frag.productsAdapter!!
                // Assigning the list and reloading happen under the adapter's lock, so other code
                // locking on the adapter never sees one step without the other.
                synchronized(adapter) {
                    adapter.serverProducts = products
                    adapter.reloadProducts()
                }
            }
        }
    }
}

/** The observer under the name the location info hands the server's product filters to (kind 1). */
typealias ScreenContentObserver = DismissOrListObserver
