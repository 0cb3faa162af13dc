/*
 * Two-argument function that forwards index and query to the callback's onItem, always with 0 as
 * the first argument, and returns its result.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ItemCallbackLambda(
    val callback: ItemLayout.Callback
) : Lambda<Any?>(2),
    Function2<Int, RequestQuery, Any?> {
    override fun invoke(index: Int, query: RequestQuery): Any? =
        (callback.onItem(
            0,
            index,
            query
        ))
}
