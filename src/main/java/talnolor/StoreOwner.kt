/*
 * Keeps view-model entries, each a store plus a flow, keyed in insertion order.
 */
package talnolor

import androidx.lifecycle.ViewModelStore

internal class StoreOwner : CloseableViewModel() {
    class ViewModelEntry(
        val viewModelStore: ViewModelStore,
        val keepAliveFlow: qga<*>,
    )

    val viewModels = LinkedHashMap<Any, ViewModelEntry>()
}
