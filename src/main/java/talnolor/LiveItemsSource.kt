/*
 * Wraps a LiveItemList as an always-active BaseLiveData source whose transform returns each input
 * unchanged, so items pass through as they are.
 */
package talnolor

import android.content.Context

class LiveItemsSource<T>(private val liveItems: LiveItemList) : BaseLiveData<T, T>() {
    val active: Boolean = true

    override fun isActive(): Boolean {
        return active
    }

    override suspend fun transform(input: T, context: Context): T {
        return input
    }

    override fun getLiveItems(): ObservableItems<List<T>> {
        return liveItems
    }
}
