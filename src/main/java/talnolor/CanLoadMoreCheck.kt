/*
 * Returns true only while the list state has loaded fewer than limit entries and is not loading.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class CanLoadMoreCheck(val listState: ListLoadState, val limit: Int) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        val state = listState
        return state.loadedCount() < limit && !state.isLoading()
    }

}
