package talnolor

import androidx.fragment.app.f

class DismissOrListObserver(@JvmField val target: f, @JvmField val kind: Int) : Observer2<Any?> {
    override fun onChanged(value: Any?) {
        // kind 0 expects a FavoriteLocationDialog; any other kind expects a LocationInfoFragment.
        when (kind) {
            0 -> {
                val event = value as Signal
                val dlg = target as FavoriteLocationDialog
                dlg.dismiss()
            }
            else -> {
                val frag = target as LocationInfoFragment
                val products = value as List<*>
                val adapter = frag.productsAdapter
                // Setting and reloading under the adapter lock keeps them paired.
                synchronized(adapter) {
                    adapter.serverProducts = products
                    adapter.reloadProducts()
                }
            }
        }
    }
}
